/*
 * Robolectric tests of the photo grid and of the interstitial show logic. Each grid test builds a
 * fresh activity and compares thumbnails to their assets by first pixel, through awaitDrawable and
 * assetColour, which PhotoPagerTest reuses. The interstitial test switches one TestInterstitial
 * between states and counts how often the action runs.
 */
package com.ixlerel.dev19481.app718332;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.InputStream;

@RunWith(RobolectricTestRunner.class)
public class PhotoGalleryTest {

    /** Runs the main looper until the view's background decode has set a drawable on it. */
    static BitmapDrawable awaitDrawable(ImageView view) throws InterruptedException {
        // Up to 500 rounds of 10 ms, about five seconds: the sleep lets the background decode
        // finish, and idle() runs what it posted to the main looper. With no drawable by then,
        // null comes back and the caller's getBitmap throws.
        for (int i = 0; i < 500 && view.getDrawable() == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return (BitmapDrawable) view.getDrawable();
    }

    static int assetColour(String path) throws Exception {
        try (InputStream in = RuntimeEnvironment.getApplication().getAssets().open(path)) {
            // Only the top-left pixel is read, so comparisons check that pixel alone.
            return BitmapFactory.decodeStream(in).getPixel(0, 0);
        }
    }

    static ImageView thumbnail(RecyclerView recycler, int position) {
        // findViewHolderForAdapterPosition gives null for a position that is not laid out, which
        // throws here.
        return recycler.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.thumbnail);
    }

    private static RecyclerView startGrid() {
        return Robolectric.buildActivity(Photogallery_1588483600_6d010c9a48.class).setup().get().findViewById(R.id.recycler);
    }

    @Test
    public void gridShowsEachPhotoFromItsAsset() throws Exception {
        RecyclerView recycler = startGrid();
        String[] files = RuntimeEnvironment.getApplication().getResources()
                .getStringArray(R.array.Photogallery_1588483600_6d010c9a48_photo_index_files);
        assertEquals(3, recycler.getChildCount());
        for (int i = 0; i < files.length; i++) {
            Bitmap bitmap = awaitDrawable(thumbnail(recycler, i)).getBitmap();
            // Cell i must show the asset named by files[i] in the gallery folder.
            assertEquals(assetColour("Photogallery_1588483600_6d010c9a48/gallery_0/" + files[i]), bitmap.getPixel(0, 0));
        }
    }

    @Test
    public void spanCountAndCellSizeFollowTheScreen() {
        // Qualifiers apply to activities built afterwards. At mdpi one dp is one pixel, so 1080 px
        // over 3 spans gives 360 px cells.
        RuntimeEnvironment.setQualifiers("w1080dp-h1920dp-mdpi");
        RecyclerView portrait = startGrid();
        assertEquals(3, ((GridLayoutManager) portrait.getLayoutManager()).getSpanCount());
        assertEquals(360, thumbnail(portrait, 0).getLayoutParams().width);

        // Landscape: 1920 px over 6 spans gives 320 px cells.
        RuntimeEnvironment.setQualifiers("w1920dp-h1080dp-mdpi");
        RecyclerView landscape = startGrid();
        assertEquals(6, ((GridLayoutManager) landscape.getLayoutManager()).getSpanCount());
        assertEquals(320, thumbnail(landscape, 0).getLayoutParams().width);
    }

    @Test
    public void tappingACellOpensItsPhoto() {
        RecyclerView recycler = startGrid();
        recycler.findViewHolderForAdapterPosition(1).itemView.performClick();

        Intent started = shadowOf((Activity) recycler.getContext()).getNextStartedActivity();
        assertEquals(Photogallery_1588483600_6d010c9a48_Content.class.getName(), started.getComponent().getClassName());
        // The -1 fallback makes a missing extra fail the check rather than pass it.
        assertEquals(1, started.getIntExtra("index_position", -1));
    }

    @Test
    public void recyclerDropsItsAdapterOnceDetached() {
        RecyclerView removed = startGrid();
        assertNotNull(removed.getAdapter());
        ((ViewGroup) removed.getParent()).removeView(removed);
        // Detaching the recycler from its window is expected to clear its adapter, and so is
        // destroying the activity below.
        assertNull(removed.getAdapter());

        ActivityController<Photogallery_1588483600_6d010c9a48> controller =
                Robolectric.buildActivity(Photogallery_1588483600_6d010c9a48.class).setup();
        RecyclerView destroyed = controller.get().findViewById(R.id.recycler);
        controller.pause().stop().destroy();
        assertNull(destroyed.getAdapter());
    }

    /** An interstitial whose state and loaded ad the test sets. */
    static final class TestInterstitial extends InterstitialHelperBase {
        int state;
        /**
         * One flag drives isLoaded, canShow and canShowFrom together, switching between a showable
         * ad and none.
         */
        boolean loaded = true;

        @Override protected void load() { }
        @Override protected boolean isLoading() { return false; }
        @Override protected boolean isLoaded() { return loaded; }
        @Override protected boolean canShow() { return loaded; }
        @Override protected boolean canShowFrom(Activity activity) { return loaded; }
        @Override protected int getState() { return state; }
    }

    @Test
    public void interstitialRunsItsActionOnceAtThePointItsStateNames() {
        // An array, so the anonymous Runnable can increment a count the method reads.
        final int[] runs = new int[1];
        Runnable action = new Runnable() {
            @Override
            public void run() {
                runs[0]++;
            }
        };
        TestInterstitial ad = new TestInterstitial();

        // BEFORE_SHOW: show returns true and the action has run once by the close.
        ad.state = AdState.BEFORE_SHOW;
        assertTrue(ad.show(action));
        ad.onClosed();
        assertEquals(1, runs[0]);

        // AFTER_SHOW likewise runs it once per show, taking the count from 1 to 2.
        ad.state = AdState.AFTER_SHOW;
        ad.show(action);
        ad.onClosed();
        assertEquals(2, runs[0]);

        // ON_CLOSE ignores the error and runs only on the first close, so the count stays 3 after
        // the second close.
        ad.state = AdState.ON_CLOSE;
        ad.show(action);
        ad.onError();
        assertEquals(2, runs[0]);
        ad.onClosed();
        ad.onClosed();
        assertEquals(3, runs[0]);

        // ON_CLOSE_OR_ERROR does not run on show; the error runs it (4) and the later close adds
        // nothing.
        ad.state = AdState.ON_CLOSE_OR_ERROR;
        ad.show(action);
        assertEquals(3, runs[0]);
        ad.onError();
        ad.onClosed();
        assertEquals(4, runs[0]);

        // With no loaded ad, show returns false and runs the action at once (5); the later close
        // must not repeat it.
        ad.state = AdState.ON_CLOSE;
        ad.loaded = false;
        assertFalse(ad.show(action));
        assertEquals(5, runs[0]);
        ad.onClosed();
        assertEquals(5, runs[0]);
    }
}
