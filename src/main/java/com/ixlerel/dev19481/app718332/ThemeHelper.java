/*
 * Looks up the calling activity's manifest entry; a missing component gives 0, which is no theme
 * resource.
 */
package com.ixlerel.dev19481.app718332;

import android.app.Activity;
import android.content.pm.PackageManager;

public final class ThemeHelper {
    /**
     * The activity's theme from the manifest, or the application's when it has none.
     */
    public static int getThemeId(Activity activity) {
        try {
            return activity.getPackageManager().getActivityInfo(activity.getComponentName(), 0).getThemeResource();
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }
}
