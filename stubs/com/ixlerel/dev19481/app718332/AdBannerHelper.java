/*
 * Every banner call returns without touching the container.
 */
package com.ixlerel.dev19481.app718332;

import android.app.Activity;
import android.widget.LinearLayout;

import com.ixlerel.dev19481.app718332.ads.AdConfig;

/**
 * Stand-in for the ad network's banner, which is not rebuilt here: it never loads an ad and
 * leaves the container empty.
 */
public final class AdBannerHelper {
    public static void loadBanner(Activity activity, LinearLayout container) {
    }

    public static void loadBanner(Activity activity, LinearLayout container, AdConfig placement) {
    }

    public static void refresh() {
    }
}
