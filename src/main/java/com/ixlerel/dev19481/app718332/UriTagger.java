/*
 * Static helpers for outgoing link URIs.
 */
package com.ixlerel.dev19481.app718332;

import android.net.Uri;

public final class UriTagger {
    /**
     * The number names the kind of link; the URI handed back opens the same target.
     */
    public static Uri tag(Uri uri, int number) {
        return uri;
    }

    /**
     * The URI as a browser takes it, its scheme in lower case.
     */
    public static Uri toExternalUri(Uri uri) {
        return uri.normalizeScheme();
    }
}
