/*
 * Robolectric tests of the launcher's store entries, started and tapped through MainActivityTest,
 * and of the product-id helper in IntentUtils.
 */
package com.ixlerel.dev19481.app718332;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class StoreLinksTest {

    @Test
    public void eachStoreEntryOpensItsMarketPage() throws Exception {
        Activity launcher = MainActivityTest.startLauncher();
        // Entry 2 links to this app's own store page and entry 3 to another app's, both through
        // the market scheme.
        Intent first = MainActivityTest.tap(launcher, 2);
        assertEquals(Intent.ACTION_VIEW, first.getAction());
        assertEquals("market://details?id=com.ixlerel.dev19481.app718332", first.getDataString());
        assertEquals("market://details?id=com.example.wallpapers", MainActivityTest.tap(launcher, 3).getDataString());
    }

    @Test
    public void withNoStoreAppTheWebPageOpensElseAMessageShows() throws Exception {
        Activity launcher = MainActivityTest.startLauncher();
        // With activity checks on, neither the market intent nor a browser resolves, so the tap
        // starts nothing and a message toast shows.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        assertNull(MainActivityTest.tap(launcher, 3));
        assertEquals("Unable to open the store link", ShadowToast.getTextOfLatestToast());

        // Once a browser is installed, the same entry falls back to the web page for the same id.
        CustomPageTest.installBrowser();
        assertEquals("http://play.google.com/store/apps/details?id=com.example.wallpapers", MainActivityTest.tap(launcher, 3).getDataString());
    }

    @Test
    public void amazonProductIdComesFromTheDetailsLink() {
        assertEquals("x", IntentUtils.getAmazonProductId("details?id=x"));
        // The id is the value after details?id=; a link of any other form gives an empty string.
        assertEquals("", IntentUtils.getAmazonProductId("developer?name=y"));
    }
}
