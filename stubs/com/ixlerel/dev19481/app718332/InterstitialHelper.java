/*
 * One shared instance reports no ad and the AFTER_SHOW state, and loads nothing.
 */
package com.ixlerel.dev19481.app718332;

import android.app.Activity;

/**
 * Stand-in for the ad network's interstitial, which is not rebuilt here: it never loads an ad, so
 * show() runs its action at once.
 */
public final class InterstitialHelper extends InterstitialHelperBase {
    private static final InterstitialHelper instance = new InterstitialHelper();

    public static InterstitialHelper getInstance() {
        return instance;
    }

    @Override
    protected void load() {
    }

    @Override
    protected boolean isLoading() {
        return false;
    }

    @Override
    protected boolean isLoaded() {
        return false;
    }

    @Override
    protected boolean canShow() {
        return false;
    }

    @Override
    protected boolean canShowFrom(Activity activity) {
        return false;
    }

    @Override
    protected int getState() {
        return AdState.AFTER_SHOW;
    }
}
