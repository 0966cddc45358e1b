/*
 * Robolectric tests that start Custompage_1588556272_792bf96e7f, optionally with a navigation
 * page, and then call its WebViewClient, WebChromeClient and download listener directly, as the
 * WebView would. Results are read back from the activity's next started intent, the latest toast
 * or dialog, and the web view's shadow. Turning on checkActivities makes startActivity fail when
 * nothing resolves, which drives each fallback path.
 */
package com.ixlerel.dev19481.app718332;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.view.KeyEvent;
import android.webkit.GeolocationPermissions;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CustomPageTest {
    /**
     * The page's asset folder; index.html is loaded when no navigation page is given.
     */
    private static final String ASSETS = "file:///android_asset/Custompage_1588556272_792bf96e7f";

    private final Application app = RuntimeEnvironment.getApplication();

    private static Custompage_1588556272_792bf96e7f start(String navigationPage) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Custompage_1588556272_792bf96e7f.class);
        if (navigationPage != null) {
            // The same key that IntentUtils.openAppUri writes: the package name plus
            // .NAVIGATION_PAGE.
            intent.putExtra("com.ixlerel.dev19481.app718332.NAVIGATION_PAGE", navigationPage);
        }
        // setup() runs the activity through create, start and resume, so its web view is built and
        // has loaded its first URL.
        return Robolectric.buildActivity(Custompage_1588556272_792bf96e7f.class, intent).setup().get();
    }

    private static WebViewClient client(Custompage_1588556272_792bf96e7f page) {
        // Reads the client that the page installed on its web view, so the tests can call its
        // callbacks directly.
        return shadowOf(page.webView).getWebViewClient();
    }

    /** Installs a browser: an app for ACTION_VIEW on http links of no type. */
    static void installBrowser() {
        Application app = RuntimeEnvironment.getApplication();
        ComponentName browser = new ComponentName("app.browser", "app.browser.Browser");
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        // Implicit startActivity intents always carry CATEGORY_DEFAULT, so without it the filter
        // would match nothing.
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        // Only a scheme and no MIME type, so a typed intent such as application/pdf does not
        // resolve to this browser.
        filter.addDataScheme("http");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(browser);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(browser, filter);
    }

    @Test
    public void loadsTheContentPageOrTheNavigationPage() {
        assertEquals(ASSETS + "/index.html", shadowOf(start(null).webView).getLastLoadedUrl());
        // The navigation page is appended to the asset folder as it is, so it starts with a slash.
        assertEquals(ASSETS + "/about.html", shadowOf(start("/about.html").webView).getLastLoadedUrl());
    }

    @Test
    public void schemeLinksStartTheirAppOrShowTheirMessage() {
        Custompage_1588556272_792bf96e7f page = start(null);
        // A tel link becomes ACTION_DIAL with the same number, and the client returns true because
        // it handled the link.
        assertTrue(client(page).shouldOverrideUrlLoading(page.webView, "tel:123"));
        Intent dial = shadowOf(page).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:123", dial.getDataString());

        String[][] links = {
                {"mailto:a@b.c", "No email clients are configured"},
                {"geo:1,2", "No app found to open the map location"},
                {"market://details?id=x", "No app found to open the store link"},
                {"vnd.youtube:abc", "No app found to open the link"}};
        // With activity checks off every startActivity is recorded, so each link's ACTION_VIEW
        // intent can be read.
        for (String[] link : links) {
            assertTrue(client(page).shouldOverrideUrlLoading(page.webView, link[0]));
            Intent view = shadowOf(page).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, view.getAction());
            assertEquals(link[0], view.getDataString());
        }

        // Now nothing resolves these links, so the page catches each failure and shows the link's
        // own message from link[1].
        shadowOf(app).checkActivities(true);
        for (String[] link : links) {
            assertTrue(client(page).shouldOverrideUrlLoading(page.webView, link[0]));
            assertEquals(link[1], ShadowToast.getTextOfLatestToast());
        }
    }

    @Test
    public void linksStayInThePageOrOpenTheBrowserOrTheAppsScreen() {
        Custompage_1588556272_792bf96e7f page = start(null);
        // A page inside the asset folder returns false, leaving the WebView to load it, and starts
        // nothing.
        assertFalse(client(page).shouldOverrideUrlLoading(page.webView, ASSETS + "/about.html"));
        assertNull(shadowOf(page).getNextStartedActivity());

        assertTrue(client(page).shouldOverrideUrlLoading(page.webView, "http://example.com/a"));
        Intent browser = shadowOf(page).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("http://example.com/a", browser.getDataString());

        // The host names the screen class and the path becomes its navigation page, as
        // IntentUtils.openAppUri builds it.
        assertTrue(client(page).shouldOverrideUrlLoading(page.webView, "andromo://Custompage_1588556272_792bf96e7f/about.html"));
        Intent screen = shadowOf(page).getNextStartedActivity();
        assertEquals(Custompage_1588556272_792bf96e7f.class.getName(), screen.getComponent().getClassName());
        assertEquals("/about.html", screen.getStringExtra("com.ixlerel.dev19481.app718332.NAVIGATION_PAGE"));

        // An unknown screen still counts as handled: nothing starts, and a toast names the link.
        assertTrue(client(page).shouldOverrideUrlLoading(page.webView, "andromo://NoSuchScreen"));
        assertNull(shadowOf(page).getNextStartedActivity());
        assertEquals("Failed to open andromo://NoSuchScreen", ShadowToast.getTextOfLatestToast());
    }

    @Test
    @SuppressWarnings("deprecation")
    public void aFailedPageLoadOffersRetryAndAFailedImageDoesNot() {
        Custompage_1588556272_792bf96e7f page = start(null);
        String url = ASSETS + "/index.html";
        // Starts a load of index.html, so the errors below arrive during it.
        client(page).onPageStarted(page.webView, url, null);

        // An error for another URL, such as an image inside the page, shows no dialog.
        client(page).onReceivedError(page.webView, WebViewClient.ERROR_HOST_LOOKUP, "failed", ASSETS + "/photo.png");
        assertNull(ShadowDialog.getLatestDialog());

        client(page).onReceivedError(page.webView, WebViewClient.ERROR_HOST_LOOKUP, "failed", url);
        // The failed main page is replaced with about:blank before the dialog appears.
        assertEquals("about:blank", shadowOf(page.webView).getLastLoadedUrl());
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("No Internet connection", ((TextView) dialog.findViewById(android.support.v7.appcompat.R.id.alertTitle)).getText().toString());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Runs the work posted by the click before checking that the retry loaded the original URL
        // again.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(url, shadowOf(page.webView).getLastLoadedUrl());
    }

    @Test
    public void refreshReloadsTheCurrentPageWhileTheIndicatorShows() {
        Custompage_1588556272_792bf96e7f page = start(null);
        // Runs posted main-thread work so that the options menu, and with it refreshMenuItem,
        // exists.
        shadowOf(Looper.getMainLooper()).idle();
        String url = ASSETS + "/about.html";
        client(page).onPageStarted(page.webView, url, null);
        // The refresh item's action view is expanded while a page loads and collapsed when it
        // finishes.
        assertTrue(page.refreshMenuItem.isActionViewExpanded());
        client(page).onPageFinished(page.webView, url);
        assertFalse(page.refreshMenuItem.isActionViewExpanded());

        page.webView.loadUrl("about:blank");
        // Refresh reloads the URL recorded at onPageStarted, not about:blank, which was loaded
        // last.
        shadowOf(page).clickMenuItem(R.id.refresh);
        assertEquals(url, shadowOf(page.webView).getLastLoadedUrl());
    }

    /** Presses and releases Back through the activity's window, as the device does. */
    private static void pressBack(Custompage_1588556272_792bf96e7f page) {
        // Both halves are needed, because Back is acted on when the key is released.
        page.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        page.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    }

    @Test
    public void backStepsThroughTheHistoryBeforeLeaving() {
        Custompage_1588556272_792bf96e7f page = start(null);
        shadowOf(page.webView).setCanGoBack(true);
        pressBack(page);
        // With history, Back goes back one page and the activity stays open.
        assertEquals(1, shadowOf(page.webView).getGoBackInvocations());
        assertFalse(page.isFinishing());

        shadowOf(page.webView).setCanGoBack(false);
        pressBack(page);
        // Without history, no further goBack call is made and the activity finishes.
        assertEquals(1, shadowOf(page.webView).getGoBackInvocations());
        assertTrue(page.isFinishing());

        // After the renderer dies the web view is gone, and Back leaves.
        Custompage_1588556272_792bf96e7f gone = start(null);
        // Returning true tells the WebView that the loss was handled, so the app process is not
        // killed.
        assertTrue(client(gone).onRenderProcessGone(gone.webView, null));
        pressBack(gone);
        assertTrue(gone.isFinishing());
    }

    @Test
    public void downloadsGoToAnAppForTheTypeElseTheBrowser() {
        Custompage_1588556272_792bf96e7f page = start(null);
        String url = "http://example.com/f.pdf";
        // The arguments are the URL, user agent, content disposition, MIME type and content
        // length.
        shadowOf(page.webView).getDownloadListener().onDownloadStart(url, "agent", "", "application/pdf", 10);
        // With activity checks off the first try is recorded: the file's type and URL together.
        Intent typed = shadowOf(page).getNextStartedActivity();
        assertEquals("application/pdf", typed.getType());
        assertEquals(url, typed.getDataString());

        shadowOf(app).checkActivities(true);
        installBrowser();
        // No app takes application/pdf now, so the page falls back to an untyped view intent that
        // installBrowser's filter resolves.
        shadowOf(page.webView).getDownloadListener().onDownloadStart(url, "agent", "", "application/pdf", 10);
        Intent browser = shadowOf(page).getNextStartedActivity();
        assertNull(browser.getType());
        assertEquals(url, browser.getDataString());
    }

    @Test
    public void geolocationPromptsAreDenied() {
        Custompage_1588556272_792bf96e7f page = start(null);
        // An array gives the anonymous callback somewhere to store what it is told.
        final Object[] answer = new Object[2];
        shadowOf(page.webView).getWebChromeClient().onGeolocationPermissionsShowPrompt("http://example.com", new GeolocationPermissions.Callback() {
            @Override
            public void invoke(String origin, boolean allow, boolean retain) {
                answer[0] = origin;
                answer[1] = allow;
            }
        });
        assertEquals("http://example.com", answer[0]);
        // allow arrives boxed as a Boolean, so it is compared with a boxed false.
        assertEquals(false, answer[1]);
    }
}
