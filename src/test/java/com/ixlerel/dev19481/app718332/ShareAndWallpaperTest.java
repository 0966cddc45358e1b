/*
 * Robolectric tests of sharing a photo and setting it as wallpaper, from both the grid and the
 * pager. MediaStandIn is registered under the media authority before each test, so rows the app
 * inserts land in its path list. sharedStream pulls the stream from the chooser's ACTION_SEND, and
 * setsWallpaperOnceGranted runs the whole permission and wallpaper flow against a trigger that
 * each activity supplies. Every test uses photo 1, whose asset bytes are the reference for copies
 * and streams.
 */
package com.ixlerel.dev19481.app718332;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.WallpaperManager;
import android.content.ContentProvider;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.provider.OpenableColumns;
import android.support.v7.widget.RecyclerView;
import android.view.ContextMenu;
import android.view.MenuItem;

import com.android.internal.view.menu.ContextMenuBuilder;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ShareAndWallpaperTest {
    /**
     * Grid position 1 and pager index 1 both map to this asset.
     */
    private static final String PHOTO_1 = "Photogallery_1588483600_6d010c9a48/gallery_0/photo_1.jpg";

    /** Stand-in for the host's media provider: one row per inserted file path. */
    public static final class MediaStandIn extends ContentProvider {
        /**
         * A row's id is its list position plus one; a duplicate path is added again, while query
         * finds its first entry.
         */
        final List<String> paths = new ArrayList<>();

        @Override public boolean onCreate() { return true; }
        @Override public String getType(Uri uri) { return null; }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.Images.Media._ID});
            // args[0] is taken as the file path to look up; null args would throw.
            if (paths.contains(args[0])) {
                cursor.addRow(new Object[]{paths.indexOf(args[0]) + 1});
            }
            return cursor;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            paths.add(values.getAsString(MediaStore.Images.Media.DATA));
            // The appended id is the new list size, so the first insert yields id 1, the uri the
            // ATTACH_DATA check expects.
            return Uri.withAppendedPath(uri, String.valueOf(paths.size()));
        }
    }

    private Application app;
    private MediaStandIn media;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Registering under MediaStore.AUTHORITY routes the app's media queries and inserts here,
        // with a fresh provider for each test.
        media = Robolectric.setupContentProvider(MediaStandIn.class, MediaStore.AUTHORITY);
    }

    private static byte[] read(InputStream in) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        // Reads 4096-byte chunks until the end of the stream, then closes it.
        for (int n; (n = in.read(buf)) != -1; ) {
            out.write(buf, 0, n);
        }
        in.close();
        return out.toByteArray();
    }

    private byte[] asset(String path) throws Exception {
        return read(app.getAssets().open(path));
    }

    /** The stream of the share intent inside the chooser that the activity started. */
    private static Uri sharedStream(Activity activity) {
        // Each call removes one intent from the started queue, so it reads the share that the
        // preceding action started.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        return share.getParcelableExtra(Intent.EXTRA_STREAM);
    }

    /** Builds the grid cell's long-press menu and selects its item of the given group. */
    private static void selectGridContextItem(Photogallery_1588483600_6d010c9a48 grid, int position, int group) {
        RecyclerView recycler = grid.findViewById(R.id.recycler);
        // createContextMenu calls the cell's context-menu listener to fill this builder; the first
        // item with the group is selected, and the test fails if there is none.
        ContextMenu menu = new ContextMenuBuilder(grid);
        recycler.findViewHolderForAdapterPosition(position).itemView.createContextMenu(menu);
        for (int i = 0; i < menu.size(); i++) {
            MenuItem item = menu.getItem(i);
            if (item.getGroupId() == group) {
                assertTrue(grid.onContextItemSelected(item));
                return;
            }
        }
        fail("no context menu item of group " + group);
    }

    @Test
    public void gridSharesTheAssetThroughFileAssetProvider() throws Exception {
        Photogallery_1588483600_6d010c9a48 grid = Robolectric.buildActivity(Photogallery_1588483600_6d010c9a48.class).setup().get();
        // Group 3 on cell 1 is the share entry.
        selectGridContextItem(grid, 1, 3);
        Uri stream = sharedStream(grid);
        // The uri is the provider's authority followed by the asset path.
        assertEquals("content://com.ixlerel.dev19481.app718332.provider.FileAssetProvider/" + PHOTO_1, stream.toString());

        ContentResolver resolver = app.getContentResolver();
        try (Cursor cursor = resolver.query(stream, null, null, null, null)) {
            assertTrue(cursor.moveToFirst());
            // The metadata is checked against the asset itself: its file name and its byte length.
            assertEquals("photo_1.jpg", cursor.getString(cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME)));
            assertEquals(asset(PHOTO_1).length, cursor.getLong(cursor.getColumnIndex(OpenableColumns.SIZE)));
            assertEquals("image/jpeg", cursor.getString(cursor.getColumnIndex(MediaStore.MediaColumns.MIME_TYPE)));
        }
        // The descriptor's stream must yield the asset byte for byte.
        assertArrayEquals(asset(PHOTO_1), read(resolver.openAssetFileDescriptor(stream, "r").createInputStream()));

        Uri missing = Uri.parse("content://com.ixlerel.dev19481.app718332.provider.FileAssetProvider/none.jpg");
        try (Cursor cursor = resolver.query(missing, null, null, null, null)) {
            // A missing asset gives a cursor without a SIZE column, and opening it throws
            // FileNotFoundException naming the uri.
            assertEquals(-1, cursor.getColumnIndex(OpenableColumns.SIZE));
        }
        try {
            resolver.openAssetFileDescriptor(missing, "r");
            fail("a missing asset opened");
        } catch (FileNotFoundException e) {
            assertEquals("Unable to open file " + missing, e.getMessage());
        }
    }

    @Test
    public void detailSharesACopyThroughFileProviderWrapper() throws Exception {
        Photogallery_1588483600_6d010c9a48_Content detail = PhotoPagerTest.startPager(1).get();
        shadowOf(detail).clickMenuItem(R.id.share);
        Uri stream = sharedStream(detail);
        // The detail share goes through the other provider authority and serves a copy with the
        // same bytes as the asset.
        assertEquals("com.ixlerel.dev19481.app718332.provider", stream.getAuthority());
        assertArrayEquals(asset(PHOTO_1), read(app.getContentResolver().openInputStream(stream)));

        // When the copy cannot be written (the files directory is a plain file), nothing is shared.
        File files = detail.getFilesDir();
        // File.delete fails on a non-empty directory, so the direct children go first; listFiles
        // lists one level only, so nested folders would make this assertion fail.
        for (File file : files.listFiles()) {
            assertTrue(file.delete());
        }
        assertTrue(files.delete() && files.createNewFile());
        shadowOf(detail).clickMenuItem(R.id.share);
        // A failed copy must start no chooser.
        assertNull(shadowOf(detail).getNextStartedActivity());
    }

    private static File copy(String name) {
        // Copies are expected in this subfolder of the public Pictures directory.
        return new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                "Night City Wallpapers/" + name);
    }

    /**
     * Set as wallpaper, started by the trigger: asked for the permission, then applied once it is
     * granted through the ATTACH_DATA chooser, and directly when no app takes the chooser.
     */
    private void setsWallpaperOnceGranted(Activity activity, Runnable trigger) throws Exception {
        ShadowActivity shadow = shadowOf(activity);
        trigger.run();
        // The trigger must request WRITE_EXTERNAL_STORAGE with request code 2, which the results
        // below reuse.
        assertEquals(2, shadow.getLastRequestedPermission().requestCode);
        assertArrayEquals(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, shadow.getLastRequestedPermission().requestedPermissions);
        // Robolectric records a permission request as a started activity with this action; nothing
        // else may start, and no file is written yet.
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadow.getNextStartedActivity().getAction());
        assertNull(shadow.getNextStartedActivity());
        assertFalse(copy("wallpaper.jpg").exists());

        String[] permissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
        // A denial starts nothing and writes nothing.
        activity.onRequestPermissionsResult(2, permissions, new int[]{PackageManager.PERMISSION_DENIED});
        assertNull(shadow.getNextStartedActivity());
        assertFalse(copy("wallpaper.jpg").exists());

        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Once granted, the result copies the asset to wallpaper.jpg, inserts its path as media
        // row 1 and starts a chooser wrapping ATTACH_DATA for that row.
        activity.onRequestPermissionsResult(2, permissions, new int[]{PackageManager.PERMISSION_GRANTED});
        assertArrayEquals(asset(PHOTO_1), read(new FileInputStream(copy("wallpaper.jpg"))));
        Intent attach = shadow.getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_ATTACH_DATA, attach.getAction());
        assertEquals(Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "1"), attach.getData());
        assertEquals(copy("wallpaper.jpg").getAbsolutePath(), media.paths.get(0));

        // With activity checks on, the chooser finds no handler, so the second trigger must set
        // the wallpaper directly, with its copy expected as wallpaper1.jpg beside the first.
        shadowOf(app).checkActivities(true);
        trigger.run();
        assertTrue(copy("wallpaper1.jpg").exists());
        assertNotNull(shadowOf(WallpaperManager.getInstance(app)).getBitmap(WallpaperManager.FLAG_SYSTEM));
        // Setting the wallpaper alone shows no toast; the toast shows when
        // ACTION_WALLPAPER_CHANGED is delivered, which idle() does.
        assertNull(ShadowToast.getTextOfLatestToast());
        app.sendBroadcast(new Intent(Intent.ACTION_WALLPAPER_CHANGED));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Wallpaper set successfully", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void gridSetsThePhotoAsWallpaper() throws Exception {
        final Photogallery_1588483600_6d010c9a48 grid = Robolectric.buildActivity(Photogallery_1588483600_6d010c9a48.class).setup().get();
        setsWallpaperOnceGranted(grid, new Runnable() {
            @Override
            public void run() {
                // Group 1 on cell 1 is the set-as-wallpaper entry.
                selectGridContextItem(grid, 1, 1);
            }
        });
    }

    @Test
    public void detailSetsThePhotoAsWallpaper() throws Exception {
        final Photogallery_1588483600_6d010c9a48_Content detail = PhotoPagerTest.startPager(1).get();
        setsWallpaperOnceGranted(detail, new Runnable() {
            @Override
            public void run() {
                shadowOf(detail).clickMenuItem(R.id.set_as_wallpaper);
            }
        });
    }

    @Test
    public void aWallpaperChangeTheAppDidNotCauseShowsNoToast() {
        // Both activities are alive, but neither has set a wallpaper, so the broadcast must not
        // raise the success toast.
        Robolectric.buildActivity(Photogallery_1588483600_6d010c9a48.class).setup();
        PhotoPagerTest.startPager(0);
        app.sendBroadcast(new Intent(Intent.ACTION_WALLPAPER_CHANGED));
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(ShadowToast.getTextOfLatestToast());
    }
}
