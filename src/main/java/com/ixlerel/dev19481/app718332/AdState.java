/*
 * Plain int constants numbered 0 to 3. Being compile-time constants, their values are copied into
 * the code that uses them, so changing one means rebuilding that code too.
 */
package com.ixlerel.dev19481.app718332;

/**
 * When an interstitial runs the action passed to show(): before the ad, after it, on close, or on
 * close or error.
 */
public final class AdState {
    public static final int BEFORE_SHOW = 0;
    public static final int AFTER_SHOW = 1;
    public static final int ON_CLOSE = 2;
    public static final int ON_CLOSE_OR_ERROR = 3;
}
