/*
 * Robolectric tests of the photo pager activity. startPager builds it with or without an index
 * extra. page reaches a page's view through the adapter's fragment references after idling the
 * main looper, so each test moves to a page before reading it.
 */
package com.ixlerel.dev19481.app718332;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class PhotoPagerTest {

    static ActivityController<Photogallery_1588483600_6d010c9a48_Content> startPager(Integer index) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Photogallery_1588483600_6d010c9a48_Content.class);
        // With a null index no extra is put, and the tests expect the pager to open on item 0.
        if (index != null) {
            intent.putExtra("index_position", index);
        }
        return Robolectric.buildActivity(Photogallery_1588483600_6d010c9a48_Content.class, intent).setup();
    }

    static View page(Photogallery_1588483600_6d010c9a48_Content activity, int index) {
        // Idling first runs pending fragment work, so the page's view exists.
        shadowOf(Looper.getMainLooper()).idle();
        // Only fragments the pager has created are reachable; with the default offscreen limit of
        // one, reaching page 2 from page 0 needs setCurrentItem first.
        return activity.pagerAdapter.fragmentRefs.get(index).get().getView();
    }

    static int captionsVisibility(Photogallery_1588483600_6d010c9a48_Content activity, int index) {
        return page(activity, index).findViewById(R.id.captions).getVisibility();
    }

    @Test
    public void opensOnTheGivenPhotoWithItsTitleAndCaption() throws Exception {
        Photogallery_1588483600_6d010c9a48_Content activity = startPager(2).get();
        assertEquals(2, activity.viewPager.getCurrentItem());
        View page = page(activity, 2);
        assertEquals("Skyline at Dusk", ((TextView) page.findViewById(R.id.title)).getText().toString());
        assertEquals("The towers in blue after sunset.", ((TextView) page.findViewById(R.id.caption)).getText().toString());
        // The photo is compared by its top-left pixel against photo_2.jpg, the asset for index 2.
        assertEquals(PhotoGalleryTest.assetColour("Photogallery_1588483600_6d010c9a48/gallery_0/photo_2.jpg"),
                PhotoGalleryTest.awaitDrawable((ImageView) page.findViewById(R.id.photo)).getBitmap().getPixel(0, 0));

        assertEquals(0, startPager(null).get().viewPager.getCurrentItem());
    }

    @Test
    public void captionsItemTogglesTheCaptionsOnEveryPage() {
        Photogallery_1588483600_6d010c9a48_Content activity = startPager(null).get();
        assertEquals(View.VISIBLE, captionsVisibility(activity, 0));

        shadowOf(activity).clickMenuItem(R.id.captions);
        // Hiding must reach every page, including page 2, which is created after the toggle.
        assertEquals(View.GONE, captionsVisibility(activity, 0));
        activity.viewPager.setCurrentItem(2, false);
        assertEquals(View.GONE, captionsVisibility(activity, 2));

        // A second click makes the captions visible again.
        shadowOf(activity).clickMenuItem(R.id.captions);
        assertEquals(View.VISIBLE, captionsVisibility(activity, 2));
    }

    @Test
    public void captionStateSurvivesRecreation() {
        ActivityController<Photogallery_1588483600_6d010c9a48_Content> controller = startPager(null);
        shadowOf(controller.get()).clickMenuItem(R.id.captions);

        // recreate() saves instance state and rebuilds the activity, so the hidden setting must be
        // saved and restored and then reach pages made afterwards.
        controller.recreate();
        Photogallery_1588483600_6d010c9a48_Content activity = controller.get();
        activity.viewPager.setCurrentItem(2, false);
        assertEquals(View.GONE, captionsVisibility(activity, 2));
    }
}
