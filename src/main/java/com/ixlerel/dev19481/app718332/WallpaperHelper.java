/*
 * Decides how a photo becomes the wallpaper and shows a notice when the device forbids it;
 * WallpaperManager is reached through the application singleton.
 */
package com.ixlerel.dev19481.app718332;

import android.app.Activity;
import android.app.WallpaperManager;
import android.widget.Toast;

public final class WallpaperHelper {
    /**
     * A wallpaper is set through the "set as" chooser where the platform has one.
     */
    public static boolean useChooser() {
        return true;
    }

    /**
     * With no app for the chooser, the photo is set directly, unless the device does not let this
     * app set wallpapers: then the user is told how to set it by hand.
     */
    public static boolean shouldShowNoChooserNotice() {
        WallpaperManager manager = WallpaperManager.getInstance(AndromoApplication.getInstance());
        // True when the device has no wallpaper at all or a policy blocks this app from setting
        // one.
        return !manager.isWallpaperSupported() || !manager.isSetWallpaperAllowed();
    }

    public static void showNoChooserNotice(Activity activity) {
        Toast.makeText(activity, R.string.no_wallpaper_chooser, Toast.LENGTH_LONG).show();
    }
}
