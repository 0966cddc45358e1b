/*
 * Shared base for interstitial ad helpers. Subclasses report whether an ad is loaded and a timing
 * value from getState, and show() keeps a caller action that runs either at once or when the ad
 * closes or fails. Each show call replaces the pending action, and runPendingAction clears it
 * after running. The nested receiver and the static fields hold audio playback state shared by all
 * helpers.
 */
package com.ixlerel.dev19481.app718332;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public abstract class InterstitialHelperBase {
    boolean isEnabled = true;
    private Runnable pendingAction;

    static android.support.v4.content.LocalBroadcastManager broadcastManager;
    static Context appContext;
    static AudioItem pendingAudioItem;
    static AudioServiceReceiver audioServiceReceiver;
    static boolean audioPending;

    public static class AudioServiceReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(final Context context, final Intent intent) {
            if (intent != null) {
                if ("".equals(intent.getAction())) {
                    final String playbackState = intent.getStringExtra("");
                    switch (AudioPlaybackService.PlaybackState.valueOf(playbackState)) {
                        case Stopped: {
                            break;
                        }
                        case Preparing: {
                            break;
                        }
                        case Playing: {
                            break;
                        }
                        case Paused: {
                            // Only the first Paused broadcast after audioPending is set captures
                            // the item; clearing the flag keeps later pauses from overwriting it.
                            if (audioPending) {
                                pendingAudioItem = intent.getParcelableExtra("");
                                audioPending = false;
                            }
                            break;
                        }
                    }
                }
            }
        }
    }

    protected abstract void load();
    protected abstract boolean isLoading();
    protected abstract boolean isLoaded();
    protected abstract boolean canShow();
    protected abstract boolean canShowFrom(final Activity activity);
    protected void onActivityResumed(final Activity activity) {}
    protected void onActivityPaused(final Activity activity) {}
    protected void onReset() {}
    protected abstract int getState();

    public String getPlacementName() {
        return "developer_forgot_about_this_one";
    }

    /**
     * When no ad is loaded the action runs straight away, so the caller never waits. When an ad is
     * loaded and the state is neither BEFORE_SHOW nor AFTER_SHOW, the action waits for onClosed or
     * onError. The return value only says whether an ad was loaded.
     */
    public final boolean show(Runnable run) {
        pendingAction = run;
        if (getState() == AdState.BEFORE_SHOW) {
            runPendingAction();
            AdBannerHelper.refresh();
        }

        boolean canShow = isLoaded();

        if (canShow) {
            if (getState() == AdState.AFTER_SHOW) {
                runPendingAction();
                AdBannerHelper.refresh();
            }
        } else {
            runPendingAction();
            AdBannerHelper.refresh();
        }

        return canShow;
    }

    /**
     * Clearing the field after running means repeated calls in one show, as with BEFORE_SHOW, run
     * the action only once.
     */
    private void runPendingAction() {
        if (pendingAction != null) {
            pendingAction.run();
            pendingAction = null;
        }
    }

    protected final void onClosed() {
        if (getState() == AdState.ON_CLOSE) {
            runPendingAction();
        } else if (getState() == AdState.ON_CLOSE_OR_ERROR) {
            runPendingAction();
        }

        AdBannerHelper.refresh();
    }

    /**
     * With state ON_CLOSE an error does not run the action; it stays pending until onClosed, or
     * until the next show call replaces it.
     */
    protected final void onError() {
        if (getState() == AdState.ON_CLOSE_OR_ERROR) {
            runPendingAction();
        }

        AdBannerHelper.refresh();
    }
}
