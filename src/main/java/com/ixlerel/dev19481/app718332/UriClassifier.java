/*
 * Checks and conversions on link URIs that need no Context.
 */
package com.ixlerel.dev19481.app718332;

import android.net.Uri;

public final class UriClassifier {
    /**
     * A link to one of the app's own screens, such as andromo://Photogallery_1588483600_6d010c9a48.
     */
    public static boolean isAppUri(Uri uri) {
        return "andromo".equals(uri.getScheme());
    }

    /**
     * A page bundled in the app's assets.
     */
    public static boolean isInternalUri(Uri uri) {
        return uri.toString().startsWith("file:///android_asset/");
    }

    public static String getDisplayUrl(Uri uri) {
        return Uri.decode(uri.toString());
    }

    /**
     * The last segment of a display URL: the page's file name.
     */
    public static String formatDisplayUrl(String displayUrl) {
        // For .../about.html this gives about.html; a string with no slash comes back whole, and
        // one ending in a slash gives an empty string.
        return displayUrl.substring(displayUrl.lastIndexOf('/') + 1);
    }

    public static Uri toDialUri(Uri uri) {
        // For tel:123 the scheme-specific part is 123, and fromParts rebuilds tel:123 with the
        // number encoded.
        return Uri.fromParts("tel", uri.getSchemeSpecificPart(), null);
    }
}
