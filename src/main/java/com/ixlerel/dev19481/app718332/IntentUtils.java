/*
 * Static helpers behind link handling: the store checks read resources through the application
 * singleton, store links try the store's app and then its web page, and app links map to a screen
 * class by name and open through ActivityLauncher. The helpers that read resources need
 * AndromoApplication to have run onCreate.
 */
package com.ixlerel.dev19481.app718332;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

public final class IntentUtils {
    public static boolean isWallpaperDisabled() {
        return AndromoApplication.getInstance().getResources().getBoolean(R.bool.wallpaper_disabled);
    }

    /**
     * The store that the app is built for, set in R.string.app_store.
     */
    private static String getStore() {
        return AndromoApplication.getInstance().getString(R.string.app_store);
    }

    public static boolean isAmazonStore() {
        return "amazon".equals(getStore());
    }

    public static boolean isCustomStore() {
        return "custom".equals(getStore());
    }

    /**
     * The id of a link such as details?id=x, or "" when it has none.
     */
    public static String getAmazonProductId(String link) {
        String id = Uri.parse(link).getQueryParameter("id");
        return id == null ? "" : id;
    }

    /**
     * The custom store's page for the link's product, or "" when either is unknown.
     */
    public static String getCustomStoreUrl(Context context, String link) {
        String storeUrl = context.getString(R.string.custom_store_url);
        String id = getAmazonProductId(link);
        return storeUrl.isEmpty() || id.isEmpty() ? "" : storeUrl + id;
    }

    /**
     * Opens the store's app at storeUrl, else the store's web page.
     */
    public static void openMarketLink(Context context, String storeUrl, String webUrl) {
        try {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(storeUrl)));
        } catch (ActivityNotFoundException e) {
            try {
                // With no app for the store scheme the web page is tried next, and the toast
                // appears only when neither opens.
                openInBrowser(context, webUrl);
            } catch (ActivityNotFoundException e2) {
                Toast.makeText(context, R.string.unable_to_open_market_link, Toast.LENGTH_SHORT).show();
            }
        }
    }

    public static void openInBrowser(Context context, String url) {
        // Throws ActivityNotFoundException when nothing handles the URL; openMarketLink catches
        // it, and other callers must too.
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    public static Intent createSmsIntent(Uri uri, String scheme) {
        return new Intent(Intent.ACTION_SENDTO, uri);
    }

    /**
     * Opens the app's screen named by the URI's host, handing on its path as the page to show.
     * Returns false when no such screen exists.
     */
    public static boolean openAppUri(Activity activity, Uri uri) {
        try {
            Intent intent = new Intent(activity, Class.forName(activity.getPackageName() + "." + uri.getHost()));
            intent.putExtra(activity.getPackageName() + ".NAVIGATION_PAGE", uri.getPath());
            ActivityLauncher.launch(activity, intent);
            return true;
        } catch (ClassNotFoundException | ActivityNotFoundException e) {
            return false;
        }
    }
}
