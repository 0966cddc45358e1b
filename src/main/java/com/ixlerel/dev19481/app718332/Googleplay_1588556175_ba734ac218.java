/*
 * Sends the user to the store page in its own string resource. Amazon gets a product id link, a
 * custom store gets the URL that IntentUtils returns, and Google Play is the default, tried as a
 * market link first.
 */
package com.ixlerel.dev19481.app718332;

import android.content.Context;
import android.widget.Toast;

public class Googleplay_1588556175_ba734ac218 {
    public void runIntent(final Context context) {
        final Context applicationContext = context.getApplicationContext();
        final String uriData = applicationContext.getResources()
                .getString(R.string.Googleplay_1588556175_ba734ac218_sublink);
        if (IntentUtils.isAmazonStore()) {
            final String productId = IntentUtils.getAmazonProductId(uriData);
            if (productId.length() > 0) {
                IntentUtils.openMarketLink(context, "amzn://apps/" + productId, "http://www.amazon.com/gp/mas/dl/" + productId);
            } else {
                Toast.makeText(context, R.string.unable_to_open_market_link, Toast.LENGTH_SHORT).show();
            }
        } else if (IntentUtils.isCustomStore()) {
            final String url = IntentUtils.getCustomStoreUrl(context, uriData);
            if (url != null && !url.equals(""))
                IntentUtils.openMarketLink(context, url, url);
        } else {
            IntentUtils.openMarketLink(context, "market://" + uriData, (uriData.startsWith("details?") || uriData.startsWith("developer?")) ? "http://play.google.com/store/apps/" + uriData : uriData.startsWith("dev?") ? "https://play.google.com/store/apps/" + uriData : "http://play.google.com/store/" + uriData);
        }
    }
}
