/*
 * Robolectric tests of the app's entry points: the launcher, found through the manifest as a
 * device finds it, the photo gallery's Up button, and Glide's module declared in the manifest.
 */
package com.ixlerel.dev19481.app718332;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.support.v7.app.ActionBar;
import android.view.ViewGroup;
import android.widget.ListView;

import com.bumptech.glide.module.GlideModule;
import com.bumptech.glide.module.ManifestParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /** Starts the activity that the manifest's MAIN/LAUNCHER filter names, as a device would. */
    static Activity startLauncher() throws Exception {
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        // setPackage limits the query to this app, and exactly one launcher entry is expected.
        List<ResolveInfo> found = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(main, 0);
        assertEquals(1, found.size());
        Class<? extends Activity> launcher = Class.forName(found.get(0).activityInfo.name).asSubclass(Activity.class);
        // The MAIN intent is passed in so the activity starts as the home screen would start it.
        return Robolectric.buildActivity(launcher, main).setup().get();
    }

    static ListView entries(Activity launcher) {
        // MainActivity passes its ListView straight to setContentView, so the list is the first
        // child of the content frame.
        return (ListView) ((ViewGroup) launcher.findViewById(android.R.id.content)).getChildAt(0);
    }

    /** Taps the launcher's entry and returns the intent that it started, or null. */
    static Intent tap(Activity launcher, int position) {
        shadowOf(entries(launcher)).performItemClick(position);
        // The click runs the launcher's listener, which goes through MainActivity.open; null comes
        // back when nothing was started.
        return shadowOf(launcher).getNextStartedActivity();
    }

    @Test
    public void launcherListsTheFourEntriesAndOpensTheCustomPage() throws Exception {
        Activity launcher = startLauncher();
        ListView list = entries(launcher);
        // The titles array has four entries, and the first two are checked by name.
        assertEquals(4, list.getAdapter().getCount());
        assertEquals("Photo Gallery", list.getAdapter().getItem(0));
        assertEquals("Custom Page", list.getAdapter().getItem(1));
        System.out.println("Launcher entries: " + list.getAdapter().getItem(0) + ", " + list.getAdapter().getItem(1)
                + ", " + list.getAdapter().getItem(2) + ", " + list.getAdapter().getItem(3));

        // Position 1 must hold the custom page in both the titles array and the class array.
        Intent started = tap(launcher, 1);
        assertEquals(Custompage_1588556272_792bf96e7f.class.getName(), started.getComponent().getClassName());
    }

    @Test
    public void upFromThePhotoGalleryReturnsToTheLauncher() {
        Photogallery_1588483600_6d010c9a48 gallery = Robolectric.buildActivity(Photogallery_1588483600_6d010c9a48.class).setup().get();
        // The Up flag must be on for the home item to be offered.
        assertTrue((gallery.getSupportActionBar().getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP) != 0);

        shadowOf(gallery).clickMenuItem(android.R.id.home);

        Intent started = shadowOf(gallery).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());
        // Up starts the launcher instead of only finishing, and the gallery closes as well.
        assertTrue(gallery.isFinishing());
    }

    @Test
    public void glideFindsTheConfigurationThroughTheManifest() {
        // ManifestParser reads the modules declared as meta-data in the manifest; exactly one,
        // GlideConfiguration, must be there.
        List<GlideModule> modules = new ManifestParser(RuntimeEnvironment.getApplication()).parse();
        assertEquals(1, modules.size());
        assertTrue(modules.get(0) instanceof GlideConfiguration);
    }
}
