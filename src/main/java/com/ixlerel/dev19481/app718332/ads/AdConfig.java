/*
 * An enum with the single placement contentBanner.
 */
package com.ixlerel.dev19481.app718332.ads;

/**
 * The app's ad placements.
 */
public enum AdConfig {
    contentBanner
}
