/*
 * Shows a gallery of bundled asset images as a swipeable pager of photo fragments, with toggleable
 * captions, sharing and setting the current photo as wallpaper. The pager adapter builds each page
 * from three parallel string arrays and keeps weak references to live fragments, so the caption
 * toggle can reach them while pages created later read the shared captionsVisible flag. Sharing
 * copies the asset into internal storage and exposes it through a file provider. Setting a
 * wallpaper needs the external-storage write permission. It then either hands a MediaStore URI to
 * a system chooser or streams the asset into WallpaperManager, and a broadcast receiver confirms
 * the change with a toast.
 */
package com.ixlerel.dev19481.app718332;

import android.app.WallpaperManager;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.res.AssetFileDescriptor;
import android.content.res.Resources;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.ContextMenu;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.ixlerel.dev19481.app718332.ads.AdConfig;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

public class Photogallery_1588483600_6d010c9a48_Content extends AndromoActivity implements ViewPager.OnPageChangeListener {

    /**
     * Static, so one checker is shared by every instance of this activity; isParentReachable asks
     * it with the key "material".
     */
    private static AndromoActivity.ParentReachabilityChecker reachabilityChecker = new AndromoActivity.ParentReachabilityChecker();

    PhotoPagerAdapter pagerAdapter;
    PhotoViewPager viewPager;

    int lastPosition = -1;

    /**
     * Set to 2 before a permission request so the rationale dialog's callback asks with the same
     * code that onRequestPermissionsResult handles.
     */
    private int permissionRequestCode;
    /**
     * Always true here, so onCreate always honours the "index_position" extra when it is present.
     */
    private boolean applyIntentIndex = true;

    /**
     * Read once per instance; when false, the wallpaper menu entries are removed and both
     * wallpaper paths return early.
     */
    private boolean wallpaperEnabled = !IntentUtils.isWallpaperDisabled();
    private boolean shareEnabled = true;
    private boolean captionsAllowed = true;

    private final BroadcastReceiver wallpaperReceiver = new WallpaperSetReceiver();
    /**
     * Set just before this activity changes the wallpaper itself, so the receiver toasts only for
     * changes it started and not for changes made elsewhere.
     */
    private boolean wallpaperPending = false;

    /**
     * Starts from captionsAllowed, and onCreate or onRestoreInstanceState overwrite it from the
     * saved "CaptionState" entry.
     */
    private boolean captionsVisible = captionsAllowed;
    private ViewerSettings viewerSettings = null;

    @SuppressWarnings("ConstantConditions")
    final class WallpaperSetReceiver extends BroadcastReceiver {

        @Override
        public final void onReceive(Context context, Intent intent) {
            // The flag is cleared after the first toast, so a second wallpaper broadcast for the
            // same change shows nothing.
            if (wallpaperPending) {
                Toast.makeText(context, R.string.wallpaper_set_successfully, Toast.LENGTH_LONG).show();
                wallpaperPending = false;
            }
        }
    }

    /*
    -------------------------------------------------------------------------------------------
    Activity Methods
    -------------------------------------------------------------------------------------------
     */

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setToolbarTitle(R.string.Photogallery_1588483600_6d010c9a48_activity_title);

        // A saved state without the key falls back to visible (true), not to captionsAllowed.
        if (savedInstanceState != null) {
            captionsVisible = savedInstanceState.getBoolean("CaptionState", true);
        } else {
            captionsVisible = captionsAllowed;
        }

        viewerSettings = ViewerSettings.getInstance(this);

        IntentFilter intentFilter = new IntentFilter(Intent.ACTION_WALLPAPER_CHANGED);
        // Registered here and unregistered in onDestroy, so the pair spans the whole life of the
        // activity.
        registerReceiver(wallpaperReceiver, intentFilter);

        pagerAdapter = new PhotoPagerAdapter(getSupportFragmentManager());

        viewPager = findViewById(R.id.pager);
        // Converts 16dp to pixels for the gap between pages; for example, a display density of 2.0
        // gives 32 px.
        int marginPx = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, getResources().getDisplayMetrics());
        viewPager.setPageMargin(marginPx);
        viewPager.setAdapter(pagerAdapter);
        viewPager.setOnPageChangeListener(this);

        if (applyIntentIndex) {
            Bundle extras = getIntent().getExtras();
            int index = -1;
            if (extras != null) {
                index = extras.getInt("index_position", -1);
            }
            // -1 means no extra or no key, and the pager then stays on page 0. Jumping without
            // animation avoids scrolling through every earlier page.
            if (index != -1) {
                viewPager.setCurrentItem(index, false);
            }
        }

        // Loaded again in onDelayedAdLoad, into the same layout and with the same banner config.
        AdBannerHelper.loadBanner(this, findViewById(R.id.contentAdLayout), AdConfig.contentBanner);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterReceiver(wallpaperReceiver);
    }

    /*
    -------------------------------------------------------------------------------------------
    Ad Override Methods
    -------------------------------------------------------------------------------------------
     */

    @Override
    public void onDelayedAdLoad() {
        super.onDelayedAdLoad();
        AdBannerHelper.loadBanner(this, findViewById(R.id.contentAdLayout), AdConfig.contentBanner);
    }

    /*
    -------------------------------------------------------------------------------------------
    Menu Methods
    -------------------------------------------------------------------------------------------
     */

    private Intent createShareIntent(int index) {
        // Returns null when sharing is off, when the position has no asset, or on any copy or
        // provider failure; callers treat null as "do nothing".
        if (!shareEnabled) {
            return null;
        }

        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("image/*");

        String photoPath = getPhotoPath(index);
        if (!photoPath.isEmpty()) {
            // copy the asset into internal storage so it can be shared through the file provider
            String extension = photoPath.substring(photoPath.lastIndexOf("."));
            // The asset's extension is kept and the name is the current time in milliseconds, for
            // example "<millis>.jpg", so each share writes a fresh file in getFilesDir().
            String fileName = System.currentTimeMillis() + extension;
            File fileToSend = new File(getFilesDir(), fileName);

            try {
                InputStream in = getAssets().open(photoPath);
                int length;
                byte[] buffer = new byte[1024];
                FileOutputStream outputStream = new FileOutputStream(fileToSend);

                while ((length = in.read(buffer, 0, buffer.length)) > 0) {
                    outputStream.write(buffer, 0, length);
                }

                outputStream.close();
                in.close();

                // The authority is the package name plus ".provider" and must match the provider
                // declared for this app. The read-grant flag below lets the receiving app open the
                // content URI.
                Uri stream = FileProviderWrapper.getUriForFile(getApplicationContext(),
                        getPackageName() + ".provider", fileToSend);

                shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                shareIntent.putExtra(Intent.EXTRA_STREAM, stream);
                return shareIntent;
            } catch (Exception ex) {
                return null;
            }
        }

        return null;
    }

    private Intent createShareChooser(int index) {
        if (!shareEnabled) {
            return null;
        }

        Intent shareIntent = createShareIntent(index);

        if (shareIntent != null) {
            // Wraps the send intent in a system chooser titled with share_using, so the user picks
            // the target app each time.
            return Intent.createChooser(shareIntent, getString(R.string.share_using));
        } else {
            return null;
        }
    }

    /**
     * Maps a pager position to an asset path, for example item "a.jpg" at position 0 becomes
     * "Photogallery_1588483600_6d010c9a48/gallery_0/a.jpg". An out-of-range position or an empty
     * array entry gives "", which every caller checks with isEmpty().
     */
    private String getPhotoPath(int position) {
        String[] photoAssets = getResources().getStringArray(R.array.Photogallery_1588483600_6d010c9a48_photo_files);

        if (position >= 0 && position < photoAssets.length) {
            String item = photoAssets[position];
            if (!item.isEmpty()) {
                return AssetExplorer.ASSET_BASE + "/" + AssetExplorer.gallery_0 + "/" + item;
            }
        }
        return "";
    }

    private void setFragmentState(int index, boolean state, boolean animated) {
        // instantiateItem returns the fragment the adapter already holds for that position, or
        // creates one. The bounds check stops index + 1 from onPageScrolled reaching past the last
        // page.
        if (index >= 0 && index < pagerAdapter.getCount()) {
            PhotoViewerFragment fragment = (PhotoViewerFragment) pagerAdapter.instantiateItem(viewPager, index);
            if (fragment != null) {
                fragment.setCaptionsVisible(state, animated);
            }
        }
    }

    @Override
    public final void onPageScrolled(int index, float positionOffset, int offsetPixels) {
        // While swiping, both the left page (index) and the page coming in (index + 1) are
        // visible, so both get the current caption state without animation.
        setFragmentState(index, captionsVisible, false);
        setFragmentState(index + 1, captionsVisible, false);
    }

    @Override
    public final void onPageSelected(int position) {
        // The pager's pendingPage field is cleared on every selection before the newly selected
        // page gets the caption state.
        viewPager.pendingPage = null;
        setFragmentState(position, captionsVisible, false);
    }

    @Override
    public final void onPageScrollStateChanged(int state) {
        // Unused, but required by interface listener.
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.photo_viewer_options_menu, menu);

        if (menu != null) {
            // The menu resource contains the captions and wallpaper items, and they are removed
            // here when their feature is off. The share item is added in code.
            if (!captionsAllowed) {
                menu.removeItem(R.id.captions);
            }

            if (!wallpaperEnabled) {
                menu.removeItem(R.id.set_as_wallpaper);
            }
        }

        if (shareEnabled) {
            MenuItem item = menu.add(Menu.NONE, R.id.share, Menu.NONE, R.string.options_menu_share);
            if (item != null) {
                item.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);

                if (item != null) {
                    item.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
                    item.setIcon(R.drawable.ic_share_black_24dp);
                }
            }
        }

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.captions: {
                // Only the current page animates. The loop then updates every other fragment that
                // is still alive through its weak reference, and pages created later read
                // captionsVisible in getItem.
                captionsVisible = !captionsVisible;
                int currentItem = viewPager.getCurrentItem();
                setFragmentState(currentItem, captionsVisible, true);

                for (int i = 0; i < pagerAdapter.getCount(); i++) {
                    Fragment fragment = null;
                    WeakReference<Fragment> ref = pagerAdapter.fragmentRefs.get(i);
                    if (ref != null) {
                        fragment = ref.get();
                    }
                    PhotoViewerFragment f = (PhotoViewerFragment) fragment;
                    if ((i != currentItem) && (f != null)) {
                        f.setCaptionsVisible(captionsVisible, false);
                    }
                }
                return true;
            }
            case R.id.share: {
                // Shares the page currently shown; a null chooser (sharing off or copy failed) is
                // ignored silently.
                Intent chooser = createShareChooser(viewPager.getCurrentItem());
                if (chooser != null) {
                    startActivity(chooser);
                }
                return true;
            }
            case R.id.set_as_wallpaper: {
                requestSetWallpaper();
                return true;
            }
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    private void requestSetWallpaper() {
        permissionRequestCode = 2;
        int permissionCheck = ContextCompat.checkSelfPermission(this, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if (permissionCheck != PackageManager.PERMISSION_GRANTED) {
            // The rationale dialog passes one listener to both buttons, and the listener requests
            // the permission only for BUTTON_POSITIVE, so Cancel just closes the dialog.
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, android.Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                showPermissionRationale(getString(R.string.file_save_permission_request),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int button) {
                                if (button == DialogInterface.BUTTON_POSITIVE) {
                                    ActivityCompat.requestPermissions(Photogallery_1588483600_6d010c9a48_Content.this,
                                            new String[]{
                                                    android.Manifest.permission.WRITE_EXTERNAL_STORAGE
                                            },
                                            permissionRequestCode);
                                }
                            }
                        }
                );
            } else {
                ActivityCompat.requestPermissions(this, new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE}, 2);
            }
        } else {
            // With the permission already granted, the wallpaper is applied at once. Otherwise
            // applyWallpaper runs only from onRequestPermissionsResult after a grant.
            applyWallpaper(viewPager.getCurrentItem());
        }
    }

    /**
     * Builds a two-button dialog and gives the same listener to OK and Cancel, so the listener
     * must tell them apart by the button argument.
     */
    private void showPermissionRationale(String message, DialogInterface.OnClickListener positiveOnClickListener) {
        android.support.v7.app.AlertDialog.Builder alertBuilder = new android.support.v7.app.AlertDialog.Builder(this);
        alertBuilder.setMessage(message)
                .setPositiveButton(android.R.string.ok, positiveOnClickListener)
                .setNegativeButton(android.R.string.cancel, positiveOnClickListener)
                .create()
                .show();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            // Request code 2 belongs to the wallpaper permission request. A denial or an empty
            // result (cancelled request) does nothing, and the wallpaper is applied to the page
            // showing at the time of the callback.
            case 2: {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    applyWallpaper(viewPager.getCurrentItem());
                }
            }
            break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        super.onCreateContextMenu(menu, v, menuInfo);
        menu.setHeaderTitle(R.string.photo_context_menu_title);

        if (wallpaperEnabled) {
            // Items are told apart by group id (1 for wallpaper, 3 for share), and
            // onContextItemSelected switches on the same ids.
            menu.add(1, 0, 0, R.string.photo_context_menu_wallpaper);
        }

        if (shareEnabled) {
            menu.add(3, 0, 0, R.string.photo_context_menu_share);
        }
    }

    @SuppressWarnings("deprecation")
    @Override
    public boolean onContextItemSelected(MenuItem item) {
        // Context actions apply to the page currently shown, not to the view that opened the menu.
        int index = viewPager.getCurrentItem();

        if (index == -1) {
            return super.onContextItemSelected(item);
        }

        switch (item.getGroupId()) {
            case 1: // wallpaper
                if (wallpaperEnabled) {
                    requestSetWallpaper();
                }
                return true;
            case 2:
                return true;
            case 3: { // share
                if (shareEnabled) {
                    Intent intent = createShareChooser(index);

                    if (intent != null) {
                        startActivity(intent);
                    }
                }
                return true;
            }
        }
        return super.onContextItemSelected(item);
    }

    @SuppressWarnings("deprecation")
    private void applyWallpaper(int galleryPosition) {
        if (!wallpaperEnabled) {
            return;
        }

        // On GINGERBREAD or newer, or when WallpaperHelper asks for a chooser, the system chooser
        // is used. Only older devices without a chooser stream the asset straight into
        // WallpaperManager.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD ||
                WallpaperHelper.useChooser()) {
            setWallpaperViaIntent(galleryPosition);
        } else {
            String photoPath = getPhotoPath(galleryPosition);

            if (!photoPath.isEmpty()) {
                try {
                    // reset by the wallpaper-changed receiver once the change is reported
                    wallpaperPending = true;

                    InputStream in = getResources().getAssets().open(photoPath);
                    WallpaperManager manager = WallpaperManager.getInstance(this);
                    manager.setStream(in);
                    in.close();
                } catch (IOException ioe) {
                    // Clearing the flag on failure stops a later, unrelated wallpaper broadcast
                    // from showing the success toast.
                    wallpaperPending = false;
                    Toast.makeText(this, R.string.failed_to_set_wallpaper,
                            Toast.LENGTH_LONG).show();
                }
            }
        }
    }

    private void setWallpaperViaIntent(int position) {
        if (!wallpaperEnabled) {
            return;
        }

        String photoPath = getPhotoPath(position);

        if (!photoPath.isEmpty()) {

            // Copies the asset into the public Pictures folder under a name starting with
            // "wallpaper", so that MediaStore can index it and return a content URI that other
            // apps can open.
            Uri path = copyPhotoToPictures(position, wallpaperEnabled);

            Uri wallpaperUri = findOrInsertMediaUri(this, new File(path.getPath()));

            if (wallpaperUri != null) {
                Intent intent = new Intent(Intent.ACTION_ATTACH_DATA);
                intent.setDataAndType(wallpaperUri, "image/*");
                intent.putExtra("mimeType", "image/*");
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION |
                        Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                Intent chooserIntent = Intent.createChooser(intent, getString(R.string.set_as_chooser_title));
                // NEW_TASK starts the chooser in its own task; the URI grants let the chosen app
                // read the image.
                chooserIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                try {
                    startActivity(chooserIntent);
                } catch (ActivityNotFoundException anfe) {
                    // When no app accepts ACTION_ATTACH_DATA, WallpaperHelper either shows a
                    // notice or the asset is streamed straight into WallpaperManager, as in
                    // applyWallpaper's older-device branch.
                    if (WallpaperHelper.shouldShowNoChooserNotice()) {
                        WallpaperHelper.showNoChooserNotice(this);
                    } else {
                        try {
                            if (!photoPath.isEmpty()) {
                                try {
                                    // reset by the wallpaper-changed receiver once the change is reported
                                    wallpaperPending = true;

                                    InputStream in = getResources().getAssets().open(photoPath);
                                    WallpaperManager manager = WallpaperManager.getInstance(this);
                                    manager.setStream(in);
                                    in.close();
                                } catch (IOException ioe) {
                                    wallpaperPending = false;
                                    Toast.makeText(this, R.string.failed_to_set_wallpaper,
                                            Toast.LENGTH_LONG).show();
                                }
                            }
                        } catch (NullPointerException npe) {
                            // silently fail
                        }
                    }
                }
            }
        }
    }

    /**
     * Looks up the image row whose DATA column equals the file's absolute path and returns its
     * content URI, for example row id 42 becomes EXTERNAL_CONTENT_URI + "/42". With no row, it
     * inserts one for an existing file, and it returns null for a missing file. The cursor is
     * closed in every case.
     */
    private static Uri findOrInsertMediaUri(Context context, File file) {
        String filePath = file.getAbsolutePath();
        Cursor cursor = context.getContentResolver().query(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{ MediaStore.Images.ImageColumns._ID },
                MediaStore.Images.ImageColumns.DATA + "=? ",
                new String[] { filePath }, null);

        try {
            if (cursor != null && cursor.moveToFirst()) {
                int id = cursor.getInt(cursor.getColumnIndex(MediaStore.MediaColumns._ID));
                return Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, String.valueOf(id));
            } else if (file.exists()) {
                ContentValues values = new ContentValues();
                values.put(MediaStore.Images.ImageColumns.DATA, filePath);
                return context.getContentResolver().insert(
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            } else {
                return null;
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    private Uri copyPhotoToPictures(int position, boolean forWallpaper) {
        String photoPath = getPhotoPath(position);

        if (!photoPath.isEmpty()) {
            Uri path = Uri.parse(photoPath);

            if (path != null) {
                String fileName = path.getLastPathSegment();
                String fileExtension = fileName.substring(fileName.lastIndexOf("."));

                if (forWallpaper) {
                    if (fileName != null && !"".equals(fileName)) {
                        fileExtension = fileName.substring(fileName.lastIndexOf("."));
                        fileName = "wallpaper";
                    } else {
                        fileExtension = ".jpg";
                        fileName = "wallpaper";
                    }
                } else {
                    if (fileName == null || "".equals(fileName)) {
                        fileExtension = ".jpg";
                        fileName = "image";
                    }
                }

                File pictureDirectory;
                // FROYO and newer use the platform's public Pictures directory; older versions
                // build the same location under external storage by hand.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
                    pictureDirectory = new File(Environment.getExternalStoragePublicDirectory(
                            Environment.DIRECTORY_PICTURES),
                            File.separator + "Night City Wallpapers");
                } else {
                    pictureDirectory = new File(Environment.getExternalStorageDirectory()
                            + File.separator + "Pictures"
                            + File.separator + "Night City Wallpapers");
                }

                if (!pictureDirectory.exists()) {
                    // mkdirs creates the subfolder and any missing parents; its result is not
                    // checked, so a failure shows up later as an IOException during the copy.
                    pictureDirectory.mkdirs();
                }

                String pictureDirectoryPath = pictureDirectory.getAbsolutePath();
                String downloadedWallpaperPathString = null;
                if (pictureDirectoryPath != null) {
                    downloadedWallpaperPathString = buildUniqueFileUri(pictureDirectoryPath, fileName, fileExtension);
                }

                Uri downloadedWallpaperPath = null;
                File pictureFile = null;
                if (downloadedWallpaperPathString != null) {
                    downloadedWallpaperPath = Uri.parse(downloadedWallpaperPathString);
                    if (downloadedWallpaperPath != null) {
                        pictureFile = new File(downloadedWallpaperPath.getPath());
                    }
                }

                if (pictureFile != null) {
                    try {
                        // openFd only works for assets stored uncompressed in the APK. Otherwise
                        // it throws, and the catch below logs it and tells the user.
                        AssetFileDescriptor assetFileDescriptor = getResources().getAssets().openFd(photoPath);
                        copyDescriptorToFile(assetFileDescriptor, pictureFile);
                        // The scan broadcast asks the media scanner to index the new file, so it
                        // appears in galleries.
                        Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, downloadedWallpaperPath);
                        sendBroadcast(mediaScanIntent);
                    } catch (IOException ioe) {
                        ioe.printStackTrace();
                        Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
                    }
                }

                return downloadedWallpaperPath;
            }
        }

        return null;
    }

    private static String buildUniqueFileUri(String directoryUri, String filename, String extension) {
        String uniqueName = filename + extension;
        File newFile = new File(directoryUri, uniqueName);
        int suffix = 0;
        while (newFile.exists()) {
            suffix++;
            uniqueName = filename + suffix + extension;
            newFile = new File(directoryUri, uniqueName);
        }
        return "file://" + directoryUri + File.separator + uniqueName;
    }

    /**
     * Copies in 8 KB chunks until read returns -1. Errors are printed and rethrown to the caller,
     * and both streams are closed in finally even when the copy fails.
     */
    private static void copyDescriptorToFile(AssetFileDescriptor descriptor, File file) throws IOException {
        BufferedInputStream in = null;
        BufferedOutputStream out = null;
        try {
            byte[] buf = new byte[8192];
            int len;
            in = new BufferedInputStream(descriptor.createInputStream());
            out = new BufferedOutputStream(new FileOutputStream(file));
            while ((len = in.read(buf)) != -1) {
                out.write(buf, 0, len);
            }
        } catch (IOException e) {
            e.printStackTrace();
            throw e;
        } finally {
            try {
                if(in != null) {
                    in.close();
                }
                if(out != null) {
                    out.close();
                }
            } catch(IOException e) {
                e.printStackTrace();
                throw e;
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /*
    -------------------------------------------------------------------------------------------
    Content Methods
    -------------------------------------------------------------------------------------------
     */

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (outState != null) {
            // Stored under the same "CaptionState" key that onCreate and onRestoreInstanceState
            // read.
            outState.putBoolean("CaptionState", captionsVisible);
        }
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            // The caption flag is restored before super, so it is set before the base class runs
            // its own restore.
            captionsVisible = savedInstanceState.getBoolean("CaptionState", true);
        }
        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected int getDetailOverridesResId() {
        int resId = super.getDetailOverridesResId();
        // Detail screens always use the pinned style: each unpinned variant maps to its pinned
        // counterpart, and any other style id passes through unchanged.
        if (resId == R.style.DetailOverrides_UnpinnedWithBackgroundImage) {
            resId = R.style.DetailOverrides_PinnedWithBackgroundImage;
        } else if (resId == R.style.DetailOverrides_UnpinnedNoImage) {
            resId = R.style.DetailOverrides_PinnedNoImage;
        }
        return resId;
    }

    @Override
    public String[] getParentClassNamesArray() {
        // The class names of activities that can act as this screen's parent come from a
        // string-array resource.
        return getResources().getStringArray(R.array.activity_000_classes);
    }

    @Override
    protected boolean isParentReachable() {
        return reachabilityChecker.isReachable(this, "material");
    }

    @Override
    protected String getActivityTitleForAnalytics() {
        return getString(R.string.Photogallery_1588483600_6d010c9a48_activity_title);
    }

    @Override
    protected String getActivityTypeForAnalytics() {
        return "Photo";
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.photo_main);
    }

    @Override
    protected boolean getHandleCustomWindowColor() {
        return false;
    }

    @Override
    protected boolean isDetailActivity() {
        return true;
    }

    @Override
    protected boolean isToolbarEnabled() {
        return true;
    }
    /*
    -------------------------------------------------------------------------------------------
    Asset Explorer
    -------------------------------------------------------------------------------------------
    */

    private static class AssetExplorer {

        private static final String ASSET_BASE = "Photogallery_1588483600_6d010c9a48";
        private static final String gallery_0 = "gallery_0";

    }

    /*
    -------------------------------------------------------------------------------------------
    PhotoPagerAdapter
    -------------------------------------------------------------------------------------------
     */

    @SuppressWarnings("deprecation")
    public final class PhotoPagerAdapter extends FragmentStatePagerAdapter {

        /**
         * Keyed by page position. Weak references let the caption toggle reach live fragments
         * without keeping destroyed pages in memory.
         */
        Map<Integer, WeakReference<Fragment>> fragmentRefs = new HashMap<>();

        public PhotoPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public final int getCount() {
            // The page count is the length of the photo-files array, read again on each call.
            String[] photo_files = getResources().getStringArray(R.array.Photogallery_1588483600_6d010c9a48_photo_files);
            return photo_files.length;
        }

        @Override
        public final Fragment getItem(int position) {
            // Titles and captions are taken at the same index as the file, so all three arrays
            // must be at least as long as the files array, or indexing throws.
            PhotoViewerFragment photoFragment = null;
            String photo = null;
            String title = null;
            String caption = null;
            Resources resources = getResources();

            if (resources != null) {
                String[] photo_files = resources.getStringArray(R.array.Photogallery_1588483600_6d010c9a48_photo_files);
                String[] photo_titles = resources.getStringArray(R.array.Photogallery_1588483600_6d010c9a48_photo_titles);
                String[] photo_captions = resources.getStringArray(R.array.Photogallery_1588483600_6d010c9a48_photo_captions);

                if (photo_files != null && photo_titles != null && photo_captions != null) {
                    photo = AssetExplorer.ASSET_BASE + "/" + AssetExplorer.gallery_0 + "/" + photo_files[position];
                    title = photo_titles[position];
                    caption = photo_captions[position];

                    // Each new fragment starts with the caption state current at creation time, so
                    // pages built after a toggle match it.
                    photoFragment = PhotoViewerFragment.newInstance(photo, title, caption, captionsVisible, viewerSettings);
                }
            }
            return photoFragment;
        }

        @Override
        public final void destroyItem(ViewGroup container, int position, Object object) {
            super.destroyItem(container, position, object);
            WeakReference<Fragment> ref = fragmentRefs.get(position);
            if (ref != null) {
                // Clears the reference but keeps the map entry; instantiateItem replaces it when
                // the page is rebuilt.
                ref.clear();
            }
        }

        @Override
        public final Object instantiateItem(ViewGroup container, int position) {
            // Any fragment returned by super is cast to PhotoViewerFragment, and a new weak
            // reference replaces the old one for that position.
            Object fragment = super.instantiateItem(container, position);
            if (fragment != null) {
                PhotoViewerFragment photoFragment = (PhotoViewerFragment)fragment;
                WeakReference<Fragment> ref = fragmentRefs.get(position);
                if (ref != null) {
                    ref.clear();
                }
                fragmentRefs.put(position, new WeakReference<>(photoFragment));
            }
            return fragment;
        }
    }
}
