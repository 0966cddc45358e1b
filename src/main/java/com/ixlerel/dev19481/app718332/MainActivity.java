/*
 * The two resource arrays are read in parallel: the list shows the titles, and a tap looks up the
 * class name at the same position, so both arrays must keep the same order and length. A tapped
 * name is loaded by reflection and opened either as an activity or as a link runner.
 */
package com.ixlerel.dev19481.app718332;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

/**
 * The launcher: lists the entries of R.array.activity_000_classes and opens the one tapped.
 */
public class MainActivity extends AndromoActivity {

    @Override
    protected void setContentView() {
        ListView list = new ListView(this);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1,
                getResources().getStringArray(R.array.activity_000_titles)));
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes the class array directly, so a titles array longer than the
                // class array would throw here.
                open(getParentClassNamesArray()[position]);
            }
        });
        setContentView(list);
    }

    /**
     * An activity opens through ActivityLauncher; a store link runs its intent.
     */
    void open(String className) {
        try {
            Class<?> clazz = Class.forName(className);
            if (Activity.class.isAssignableFrom(clazz)) {
                ActivityLauncher.launch(this, new Intent(this, clazz));
            } else {
                // A non-activity entry needs a public no-argument constructor and a public
                // runIntent(Context) method; each tap runs it on a fresh instance.
                clazz.getMethod("runIntent", Context.class).invoke(clazz.newInstance(), this);
            }
        } catch (ReflectiveOperationException e) {
            // Any reflective failure, such as a misspelled class name, crashes the tap rather than
            // being ignored.
            throw new IllegalStateException(e);
        }
    }

    @Override
    public String[] getParentClassNamesArray() {
        return getResources().getStringArray(R.array.activity_000_classes);
    }

    @Override
    protected boolean isParentReachable() {
        // The launcher is the root, so it has neither an Up button nor Up handling.
        return false;
    }

    @Override
    protected String getActivityTitleForAnalytics() {
        return getString(R.string.app_name);
    }

    @Override
    protected String getActivityTypeForAnalytics() {
        return "Launcher";
    }

    @Override
    protected boolean isDetailActivity() {
        return false;
    }

    @Override
    protected boolean isToolbarEnabled() {
        return true;
    }

    @Override
    protected boolean getHandleCustomWindowColor() {
        return false;
    }
}
