/*
 * Hands the screen's start to the shared interstitial helper as a callback, so the activity opens
 * only when the helper runs it, not at the moment launch is called.
 */
package com.ixlerel.dev19481.app718332;

import android.app.Activity;
import android.content.Intent;

/**
 * Opens a screen through the interstitial, which starts it at the point its state names.
 */
public final class ActivityLauncher {
    public static void launch(final Activity activity, final Intent intent) {
        InterstitialHelper.getInstance().show(new Runnable() {
            @Override
            public void run() {
                activity.startActivity(intent);
            }
        });
    }
}
