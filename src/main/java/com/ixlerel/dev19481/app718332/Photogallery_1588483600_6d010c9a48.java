/*
 * Shows the gallery's bundled photo assets as square thumbnails in a grid (or a list), opens a
 * detail activity for a tapped position, and offers "set as wallpaper" and "share" through a
 * long-press context menu. The context menu carries the action in its group id and the adapter
 * position in its item id, and onContextItemSelected turns those back into an asset path through
 * getPhotoPath. Setting a wallpaper may first wait for a storage permission, remembering the
 * position in pendingPosition until onRequestPermissionsResult resumes it. applyWallpaper then
 * either copies the asset into the public Pictures folder, registers it with MediaStore and offers
 * an ATTACH_DATA chooser, or streams the asset straight into WallpaperManager. The
 * wallpaperPending flag links that direct path to WallpaperReceiver, which is registered in
 * onCreate and unregistered in onDestroy and shows the success toast.
 */
package com.ixlerel.dev19481.app718332;

import android.Manifest;
import android.app.WallpaperManager;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.res.AssetFileDescriptor;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ContextMenu;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * 'Photo Index' activity.
 */
public class Photogallery_1588483600_6d010c9a48 extends AndromoActivity implements PhotoClickListener {

    /**
     * Static so that the static nested PhotoViewHolder can read it when deciding whether to attach
     * a context menu and which entries to add.
     */
    private static boolean wallpaperEnabled = !IntentUtils.isWallpaperDisabled();

    /**
     * Read by the view holder, the context menu builder and the share handler; nothing shown
     * assigns it after initialisation.
     */
    private static boolean shareEnabled = true;

    /**
     * Shared by every instance of this activity, since it is a static field.
     */
    private static AndromoActivity.ParentReachabilityChecker parentReachabilityChecker = new AndromoActivity.ParentReachabilityChecker();

    /**
     * -1 means no theme has been resolved yet; onCreate fills it in only while it still holds that
     * value.
     */
    int themeId = -1;
    protected RecyclerView recyclerView;
    protected RecyclerView.LayoutManager layoutManager;
    PhotoAdapter photoAdapter;
    private int cachedIndex = -1;
    /**
     * Set to true just before an asset is streamed into WallpaperManager. It is cleared when that
     * stream fails or when WallpaperReceiver has shown its toast, so only changes this activity
     * started produce the message.
     */
    private boolean wallpaperPending = false;
    private final BroadcastReceiver wallpaperReceiver = new WallpaperReceiver();
    /**
     * Edge length in pixels of each square thumbnail, computed in onCreate from the screen size
     * and handed to the adapter.
     */
    private int itemSize = 0;
    /**
     * Number of grid columns, derived in onCreate together with itemSize.
     */
    private int spanCount = 0;
    // 0 = list, 1 = grid
    private int layoutMode = 1;
    /**
     * Always set to 2 before a request, which is the code onRequestPermissionsResult matches; the
     * rationale dialog's listener reads it later when the user confirms.
     */
    int permissionRequestCode;
    /**
     * Remembers which photo was long-pressed so that the wallpaper can still be applied after the
     * asynchronous permission callback returns.
     */
    private int pendingPosition;

    @Override
    protected boolean isParentReachable() {
        return parentReachabilityChecker.isReachable(this, "material");
    }

    @Override
    public String[] getParentClassNamesArray() {
        return getResources().getStringArray(R.array.activity_000_classes);
    }

    @Override
    protected String getActivityTitleForAnalytics() {
        return getString(R.string.Photogallery_1588483600_6d010c9a48_activity_title);
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.photo_index_main);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // register the wallpaper receiver
        final IntentFilter filter = new IntentFilter(Intent.ACTION_WALLPAPER_CHANGED);
        // Must stay paired with the unregisterReceiver call in onDestroy; without registration
        // here, WallpaperReceiver would never clear wallpaperPending or show its toast.
        registerReceiver(wallpaperReceiver, filter);

        if (themeId == -1) {
            themeId = ThemeHelper.getThemeId(this);
        }

        setToolbarTitle(R.string.Photogallery_1588483600_6d010c9a48_activity_title);

        recyclerView = findViewById(R.id.recycler);
        if (recyclerView != null) {
            WindowManager wm = (WindowManager) getSystemService(WINDOW_SERVICE);
            Display display = wm.getDefaultDisplay();
            final int screenWidth = display.getWidth();
            final int screenHeight = display.getHeight();
            // The smaller screen dimension fixes the cell size, so at least three cells fit across
            // in either orientation.
            int minScreenSize = Math.min(screenWidth, screenHeight);
            final int minSpanCount = 3;
            itemSize = minScreenSize / minSpanCount;
            // Example: at 1920x1080, itemSize = 1080/3 = 360 and 1920/360 = 5 columns, but 5 <
            // 5.33 adds a sixth. itemSize then becomes 1920/6 = 320, so the cells shrink to fill
            // the width instead of leaving a gap. At 1080x1920 the division is exact: 3 columns of
            // 360.
            spanCount = screenWidth / itemSize;
            if (spanCount < (double) screenWidth / itemSize)
                spanCount ++;
            //Update width by spans
            itemSize = screenWidth / spanCount;
            recyclerView.setHasFixedSize(true);
            // Any value other than 0 or 1 falls back to a single-column list.
            switch (layoutMode) {
                case 0:
                    layoutManager = new LinearLayoutManager(this);
                    break;
                case 1:
                    layoutManager = new GridLayoutManager(this, spanCount);
                    break;
                default:
                    layoutManager = new LinearLayoutManager(this);
            }
            recyclerView.setLayoutManager(layoutManager);
            // The adapter needs itemSize before any view holder exists, because each holder sizes
            // its thumbnail as an itemSize by itemSize square.
            photoAdapter = new PhotoAdapter(this, itemSize, this);

            if (layoutMode == 1) {
                // Spacing is only added in grid mode, where gaps between the columns are needed.
                recyclerView.addItemDecoration(new SpacingDecoration(this, 4.0F));
            }

            recyclerView.setAdapter(photoAdapter);
        }

        LinearLayout adContainer = findViewById(R.id.contentAdLayout);
        AdBannerHelper.loadBanner(this, adContainer);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Balances the registration in onCreate; a receiver left registered after destroy would
        // outlive the activity.
        unregisterReceiver(wallpaperReceiver);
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
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onDelayedAdLoad() {
        super.onDelayedAdLoad();

        // A delayed ad signal repeats the same banner load that onCreate performs.
        LinearLayout adContainer = findViewById(R.id.contentAdLayout);
        AdBannerHelper.loadBanner( this, adContainer);
    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        // menu item menu id is set to position on grid item
        // menu item group id is set to menu opt id, so we can distinguish
        int position = item.getItemId();
        // -1 is the position a holder reports when it is no longer bound to an adapter item, so
        // nothing valid can be acted on then.
        if (position != -1) {
            final String mediaPath;
            Intent intent = null;
            // Group ids match those added in PhotoViewHolder.onCreateContextMenu: 1 for wallpaper
            // and 3 for share.
            switch (item.getGroupId()) {
                case 1: // set as wallpaper
                    if (wallpaperEnabled) {
                        // Call private method to handle media set action.
                        permissionRequestCode = 2;
                        pendingPosition = position;
                        // When the permission is missing, the wallpaper is applied later from
                        // onRequestPermissionsResult; the break below skips the immediate call.
                        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                            // Should we show an explanation?
                            if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                                // Show an explanation to the user *asynchronously* -- don't block
                                // this thread waiting for the user's response! After the user
                                // sees the explanation, try again to request the permission.

                                DialogInterface.OnClickListener onClickListener = new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        if (which == DialogInterface.BUTTON_POSITIVE) {
                                            // Both buttons share this listener, so cancelling
                                            // simply drops the request and the wallpaper is never
                                            // set.
                                            ActivityCompat.requestPermissions(Photogallery_1588483600_6d010c9a48.this,
                                                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                                                    permissionRequestCode);
                                        }
                                    }
                                };

                                new android.support.v7.app.AlertDialog.Builder(this)
                                        .setMessage(getString(R.string.file_save_permission_request))
                                        .setPositiveButton(android.R.string.ok, onClickListener)
                                        .setNegativeButton(android.R.string.cancel, onClickListener)
                                        .create()
                                        .show();

                            } else {
                                // No explanation needed, we can request the permission.
                                ActivityCompat.requestPermissions(this,
                                        new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                                        2);
                            }
                            break;
                        }

                        // Reached only when the permission is already granted.
                        applyWallpaper(pendingPosition);
                    }
                    break;
                case 2:
                    // No menu entry with group 2 is created, yet this case still reports the item
                    // as handled.
                    break;
                case 3: // share
                    if (shareEnabled) {
                        // Call private method to handle media share action.
                        if (shareEnabled) {
                            intent = new Intent(Intent.ACTION_SEND);
                            intent.setType("image/jpeg");
                            // An empty entry in the photo array yields an empty path, and then no
                            // share intent is started.
                            mediaPath = getPhotoPath(position);
                            if (!mediaPath.isEmpty()) {
                                intent.putExtra(Intent.EXTRA_STREAM, Uri.parse("content://com.ixlerel.dev19481.app718332.provider.FileAssetProvider/" + mediaPath));
                                intent = Intent.createChooser(intent, getString(R.string.share_using));
                            } else {
                                intent = null;
                            }
                        }

                        if (intent != null) {
                            startActivity(intent);
                        }
                    }
                    break;
                default:
                    return super.onContextItemSelected(item);
            }
            // Returning true tells the framework that the selection was consumed, even when
            // nothing was started.
            return true;
        }

        return super.onContextItemSelected(item);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        // Only code 2, the wallpaper storage request, is handled here; any other code goes to the
        // base activity.
        switch (requestCode) {
            case 2: {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // permission was granted, do the storage related task
                    applyWallpaper(pendingPosition);
                }
                return;
            }
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }

    private String getPhotoPath(int position) {
        String photoPath;
        String photoPathRaw;
        // The array is read on every call. position indexes it directly, so it must lie within the
        // array's bounds.
        String[] photoFiles = this.getResources().getStringArray(R.array.Photogallery_1588483600_6d010c9a48_photo_files);
        photoPathRaw = photoFiles[position];

        // An empty entry maps to an empty path, which every caller treats as "no photo at this
        // position".
        if (!photoPathRaw.isEmpty()) {
            photoPath = "Photogallery_1588483600_6d010c9a48/gallery_0/" + photoPathRaw;
        } else {
            photoPath = "";
        }

        return photoPath;
    }

    private void applyWallpaper(int position) {
        if (wallpaperEnabled) {
            // On any device at Gingerbread or newer the intent path is taken, so the direct stream
            // branch below only runs on older releases where WallpaperHelper does not ask for the
            // chooser.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD || WallpaperHelper.useChooser()) {
                setWallpaperViaIntent(position);
            } else {
                final String photoPath;
                photoPath = getPhotoPath(position);
                if (!photoPath.isEmpty()) {
                    try {
                        // Set before setStream so that the ACTION_WALLPAPER_CHANGED broadcast
                        // raised by the change finds the flag true and shows the success toast.
                        wallpaperPending = true;
                        final InputStream stream = this.getResources().getAssets().open(photoPath);
                        final WallpaperManager manager = WallpaperManager.getInstance(this);
                        manager.setStream(stream);
                        stream.close();
                    } catch (IOException e) {
                        // Reset on failure, so a later wallpaper change from elsewhere does not
                        // show a success message.
                        wallpaperPending = false;
                        Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
                    }
                }

            }
        }
    }

    private void setWallpaperViaIntent(int position) {
        if (wallpaperEnabled) {
            final String photoPath = getPhotoPath(position);
            if (!photoPath.isEmpty()) {
                final Uri photoUri = copyPhotoToPictures(position, wallpaperEnabled);
                final File file = new File(photoUri.getPath());
                // Yields a MediaStore content URI for the copy; with a null result no chooser is
                // shown.
                final Uri uri = findOrInsertMediaUri(this, file);
                if (uri != null) {
                    final Intent intent = new Intent(Intent.ACTION_ATTACH_DATA);
                    intent.setDataAndType(uri, "image/*");
                    intent.putExtra("mimeType", "image/*");
                    // Grants the chosen app access to the content URI for this one intent.
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                    final Intent chooser = Intent.createChooser(intent, getString(R.string.set_as_chooser_title));
                    // Needed because the chooser is started with a new-task flag as requested
                    // here.
                    chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    try {
                        startActivity(chooser);
                    } catch (ActivityNotFoundException e) {
                        if (WallpaperHelper.shouldShowNoChooserNotice()) {
                            WallpaperHelper.showNoChooserNotice(this);
                        } else {
                            // no chooser available, set the wallpaper directly from the asset
                            try {
                                if (!photoPath.isEmpty()) {
                                    try {
                                        wallpaperPending = true;
                                        final InputStream stream = this.getResources().getAssets().open(photoPath);
                                        final WallpaperManager manager = WallpaperManager.getInstance(this);
                                        manager.setStream(stream);
                                        stream.close();
                                    } catch (IOException e1) {
                                        wallpaperPending = false;
                                        Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
                                    }
                                }
                            } catch (NullPointerException e1) {
                                // ignored
                            }
                        }
                    }
                }
            }
        }
    }

    private static Uri findOrInsertMediaUri(final Context context, final File file) {
        final String filePath = file.getAbsolutePath();
        final String[] imageColumns = new String[]{MediaStore.Images.Media._ID};
        final ContentResolver cr = context.getContentResolver();
        // Looks for an existing MediaStore row whose _data column equals the absolute path, which
        // avoids adding a duplicate row when the same file is set twice.
        final Cursor mediaRow = cr.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, imageColumns, "_data=? ", new String[]{filePath}, null);
        Uri result = null;
        if (mediaRow != null && mediaRow.moveToFirst()) {
            final int idIndex = mediaRow.getColumnIndex(MediaStore.Images.Media._ID);
            final int mediaId = mediaRow.getInt(idIndex);
            // Example: a matching row with _id 42 gives EXTERNAL_CONTENT_URI with "/42" appended.
            result = Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, Integer.toString(mediaId));
        } else if (file.exists()) {
            // Insert new row returning the uri
            final ContentValues values = new ContentValues();
            values.put(MediaStore.Images.Media.DATA, filePath);
            result = cr.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        }
        // The cursor is closed on both branches, including when no row matched.
        if (mediaRow != null) {
            mediaRow.close();
        }
        return result;
    }

    private Uri copyPhotoToPictures(int position, boolean forWallpaper) {
        final String photoPath = getPhotoPath(position);
        Uri result = null;
        if (!photoPath.isEmpty()) {
            // The asset path is parsed only to take its last segment. Example:
            // ".../gallery_0/a.jpg" gives fileName "a.jpg" and fileExt ".jpg".
            final Uri sourceUri = Uri.parse(photoPath);
            if (sourceUri != null) {
                String fileName = sourceUri.getLastPathSegment();
                // extension including the dot
                String fileExt = fileName.substring(fileName.lastIndexOf("."));
                // wallpaper copies are stored under the name "wallpaper"
                if (forWallpaper) {
                    if (fileName != null && !"".equals(fileName)) {
                        fileExt = fileName.substring(fileName.lastIndexOf("."));
                        fileName = "wallpaper";
                    } else {
                        fileExt = ".jpg";
                        fileName = "wallpaper";
                    }
                } else if (fileName == null || "".equals(fileName)) {
                    fileExt = ".jpg";
                    fileName = "image";
                }
                final File mediaDir;
                // From Froyo on, the public Pictures directory API is used; older devices build
                // the same location by hand from the storage root.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
                    // public pictures directory
                    mediaDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), File.separator + "Night City Wallpapers");
                } else {
                    mediaDir = new File(Environment.getExternalStorageDirectory() + File.separator + "Pictures" + File.separator + "Night City Wallpapers");
                }
                if (!mediaDir.exists()) {
                    mediaDir.mkdirs();
                }
                String imageName;
                final String parentDirPath = mediaDir.getAbsolutePath();
                if (parentDirPath != null) {
                    imageName = buildUniqueFileUri(parentDirPath, fileName, fileExt);
                } else {
                    imageName = null;
                }
                if (imageName != null) {
                    result = Uri.parse(imageName);
                }
                File destinationFile = null;
                // result is set before the copy starts, so it is returned even when the copy below
                // fails, and callers get the planned location either way.
                if (result != null) {
                    destinationFile = new File(result.getPath());
                }
                if (destinationFile != null) {
                    try {
                        // openFd works only for assets stored uncompressed in the package; for a
                        // compressed asset it throws, the copy is skipped and the user is told.
                        final AssetFileDescriptor sourceFileDescriptor = this.getResources().getAssets().openFd(photoPath);
                        copyDescriptorToFile(sourceFileDescriptor, destinationFile);
                        // Tell media scanner about the new file so that it is immediately available to the user.
                        final Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, result);
                        sendBroadcast(mediaScanIntent);
                    } catch (IOException e) {
                        e.printStackTrace();
                        Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
                    }
                }
            }
        }
        return result;
    }

    private static String buildUniqueFileUri(final String parentDirAbsPath, final String name, final String extension) {
        // Example: with "wallpaper.jpg" present, the loop tries "wallpaper1.jpg", then
        // "wallpaper2.jpg", and stops at the first name that does not exist.
        final StringBuilder nameBuilder = new StringBuilder(name);
        String newName = nameBuilder.append(extension).toString();
        File file = new File(parentDirAbsPath, newName);
        int counter = 0;
        while (file.exists()) {
            counter++;
            // The builder is reset to the base name on every pass, so counters replace each other
            // rather than piling up as "wallpaper12.jpg".
            nameBuilder.setLength(0);
            nameBuilder.append(name);
            newName = nameBuilder.append(counter).append(extension).toString();
            file = new File(parentDirAbsPath, newName);
        }
        return "file://" + parentDirAbsPath + File.separator + newName;
    }

    private static void copyDescriptorToFile(AssetFileDescriptor fileDescriptor, File dstFile) throws IOException {
        BufferedInputStream in = null;
        BufferedOutputStream out = null;
        try {
            // Copies in 8 KB chunks until read returns -1 at the end of the asset.
            byte[] buf = new byte[8192];
            int len;
            in = new BufferedInputStream(fileDescriptor.createInputStream());
            out = new BufferedOutputStream(new FileOutputStream(dstFile));
            while ((len = in.read(buf)) != -1) {
                out.write(buf, 0, len);
            }
        } catch (IOException e) {
            e.printStackTrace();
            // The exception is rethrown after logging, so copyPhotoToPictures still reaches its
            // failure toast.
            throw e;
        } finally {
            // Both streams are closed whether or not the copy succeeded; an error while closing is
            // logged and rethrown as well.
            try {
                if (in != null) {
                    in.close();
                }
                if (out != null) {
                    out.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
                throw e;
            }
        }
    }

    /**
     * The item count and the thumbnail paths come from the photo_index_files array, while the
     * context-menu actions resolve the same position through photo_files in getPhotoPath.
     */
    public static final class PhotoAdapter extends RecyclerView.Adapter {
        private final LayoutInflater inflater;
        private PhotoClickListener clickListener;
        Resources resources;
        String[] photoFiles;
        int photoIndexArrayId = R.array.Photogallery_1588483600_6d010c9a48_photo_index_files;
        private int itemSize;

        public static final class PhotoViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnCreateContextMenuListener {
            private PhotoClickListener clickListener;
            ImageView thumbnail = null;

            public PhotoViewHolder(View itemView, int itemSize, PhotoClickListener clickListener) {
                super(itemView);
                this.clickListener = clickListener;
                itemView.setOnClickListener(this);
                // The context menu is only attached when at least one action is enabled, so
                // long-press does nothing otherwise.
                if (wallpaperEnabled || shareEnabled) {
                    itemView.setOnCreateContextMenuListener(this);
                }
                thumbnail = itemView.findViewById(R.id.thumbnail);
                if (thumbnail != null) {
                    // Makes every thumbnail an itemSize by itemSize square; LinearLayout params
                    // are used for the thumbnail here.
                    thumbnail.setLayoutParams(new LinearLayout.LayoutParams(itemSize, itemSize));
                }
            }

            @Override
            public void onClick(View view) {
                if (clickListener != null) {
                    // Passes the holder's current adapter position, which onPhotoClick forwards to
                    // the detail activity unchanged.
                    clickListener.onPhotoClick(getAdapterPosition());
                }
            }

            @Override
            public void onCreateContextMenu(ContextMenu menu, View view, ContextMenu.ContextMenuInfo menuInfo) {
                int position = getAdapterPosition();
                menu.setHeaderTitle(R.string.photo_context_menu_title);
                if (wallpaperEnabled) {
                    // menu.add takes group, item id, order and title: the group carries the action
                    // and the item id carries the position, which is how onContextItemSelected
                    // decodes the choice.
                    menu.add(1, position, 0, R.string.photo_context_menu_wallpaper);
                }

                if (shareEnabled) {
                    menu.add(3, position, 0, R.string.photo_context_menu_share);
                }

            }
        }
        private ViewerSettings viewerSettings = null;
        public PhotoAdapter(Context context, int itemSize, PhotoClickListener clickListener) {

            // Cache the LayoutInflate to avoid asking for a new one each time.
            inflater = LayoutInflater.from(context);
            // Drawable loading and caching go through this shared ViewerSettings object rather
            // than through the adapter.
            viewerSettings = ViewerSettings.getInstance(context);
            resources = context.getResources();
            photoFiles = resources.getStringArray(photoIndexArrayId);
            this.itemSize = itemSize;
            this.clickListener = clickListener;
        }

        /**
         * Provides the number of images to return.
         *
         * @return The number of items available
         */
        @Override
        public int getItemCount() {
            return photoFiles.length;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.index_grid_entry, parent, false);
            return new PhotoViewHolder(view, itemSize, clickListener);
        }

        /**
         * Replaces the contents of a view (invoked by the layout manager)
         */
        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            PhotoViewHolder viewHolder = (PhotoViewHolder) holder;
            if (viewHolder != null && viewHolder.thumbnail != null) {
                // Uses the same folder prefix as getPhotoPath, but the file name comes from the
                // index array.
                String photoPath = "Photogallery_1588483600_6d010c9a48/gallery_0/" + photoFiles[position];
                ThumbnailTask task = new ThumbnailTask(viewHolder.thumbnail, photoPath);
                // The tag holds the path while a thumbnail may still be loading. When loadDrawable
                // returns a drawable at once, the image is set here and the tag cleared; when it
                // returns null the view is left untouched at this point.
                viewHolder.thumbnail.setTag(photoPath);
                BitmapDrawable drawable = viewerSettings.loadDrawable(photoPath, task);
                if (drawable != null) {
                    viewHolder.thumbnail.setImageDrawable(drawable);
                    viewHolder.thumbnail.setTag(null);
                }
            }
        }
    }

    /**
     * Click listener, we set into each RecyclerView item.
     */
    @Override
    public final void onPhotoClick(int position) {
        // open a detail activity
        Class<?> clazz = null;
        try {
            // The detail activity is looked up by name at run time; if the class is absent the
            // click is silently ignored.
            clazz = Class.forName("com.ixlerel.dev19481.app718332.Photogallery_1588483600_6d010c9a48_Content");
            Intent intent = new Intent(this, clazz);
            // CLEAR_TOP brings an existing detail activity instance forward instead of stacking
            // another one.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            // The detail activity receives the tapped position under the "index_position" key.
            intent.putExtra("index_position", position);
            ActivityLauncher.launch(this, intent);
        } catch (ClassNotFoundException ex) {
            // detail activity not available
        }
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
    protected String getActivityTypeForAnalytics() {
        return "Photo Index";
    }

    @Override
    protected boolean getHandleCustomWindowColor() {
        return false;
    }

    /**
     * An inner class, so it can read and clear the activity's wallpaperPending flag.
     */
    final class WallpaperReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Any ACTION_WALLPAPER_CHANGED broadcast while the flag is set triggers the toast,
            // whatever caused the change.
            if (wallpaperPending) {
                // display a toast now
                Toast.makeText(context, R.string.wallpaper_set_successfully, Toast.LENGTH_LONG).show();
                wallpaperPending = false;
            }
        }
    }

}
