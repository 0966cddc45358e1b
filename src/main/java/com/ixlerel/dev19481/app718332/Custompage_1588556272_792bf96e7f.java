/*
 * Shows one web page in a WebView under a toolbar and decides, for each link the page follows,
 * whether the WebView loads it or another app opens it. onCreate sets up the WebView and attaches
 * PageWebViewClient, which tracks page loads, offers a retry dialog on errors and routes URLs by
 * scheme. It also attaches PageChromeClient, which grows web database quota and handles page
 * geolocation requests. The clients share state with the activity: currentUrl and isPageLoading
 * drive the refresh menu item, and pendingGeoCallback with pendingGeoOrigin carry a geolocation
 * request across the runtime permission prompt to onRequestPermissionsResult. Lifecycle callbacks
 * pass pause and resume on to the WebView and start or stop cookie syncing.
 */
package com.ixlerel.dev19481.app718332;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.DownloadListener;
import android.webkit.GeolocationPermissions;
import android.webkit.RenderProcessGoneDetail;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebStorage;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import com.ixlerel.dev19481.app718332.ads.AdConfig;

import java.lang.reflect.InvocationTargetException;

public class Custompage_1588556272_792bf96e7f extends AndromoActivity {
    /**
     * Requested together with request code 1. onRequestPermissionsResult matches on that code and
     * counts the pair as granted only if every result is granted.
     */
    private static String[] locationPermissions = {
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION
    };
    /**
     * Static, so all instances share it. isParentReachable asks it whether the parent screen can
     * be reached, passing the string shown.
     */
    private static AndromoActivity.ParentReachabilityChecker parentChecker = new AndromoActivity.ParentReachabilityChecker();
    /**
     * Set in onCreateOptionsMenu and null until the menu exists, so loading-indicator calls check
     * it first. Its action view is expanded while a page loads and collapsed when the load
     * finishes.
     */
    MenuItem refreshMenuItem;
    WebView webView;
    /**
     * -1 means not yet resolved; onCreate fills it from ThemeHelper only in that case.
     */
    int themeId = -1;
    private int defaultIndex = -1;
    /**
     * Last URL a load started with, except about:blank. The blank page that replaces a failed load
     * therefore does not overwrite it, and Refresh and the error dialog's Retry reload it.
     */
    private String currentUrl;

    /**
     * Starts true. When true, handleUrlScheme sends every link that is not internal to an outside
     * browser, and the sms/smsto branch does not apply.
     */
    private boolean isExternalLinks = true;
    /**
     * True between onResume and onPause; showLoadError shows its dialog only while this is true
     * and the activity is not finishing.
     */
    private boolean isResumed;

    /**
     * Set by onPageStarted and cleared by onPageFinished; onCreateOptionsMenu reads it to show the
     * indicator when the menu is built mid-load.
     */
    private boolean isPageLoading = false;
    /**
     * When false, geolocation stays off in the WebView settings, and PageChromeClient refuses
     * every page request at once without asking for Android permissions.
     */
    private boolean geolocationEnabled = false;
    /**
     * onCreate applies it to built-in zoom, zoom support, overview mode and wide viewport
     * together; the on-screen zoom buttons stay hidden either way.
     */
    private boolean zoomEnabled = true;

    /**
     * Held while a runtime permission prompt or rationale dialog is open;
     * onRequestPermissionsResult answers it and clears both fields. Only one request is kept, so a
     * newer prompt replaces an older unanswered one.
     */
    private GeolocationPermissions.Callback pendingGeoCallback = null;
    private String pendingGeoOrigin = null;

    /**
     * Receives the WebView's navigation and load events. It keeps the activity's currentUrl and
     * loading state current and decides, URL by URL, whether the WebView loads it.
     */
    final class PageWebViewClient extends WebViewClient {
        /**
         * Last URL seen by link handling, starting empty. When the page navigates to about:blank
         * while isExternalLinks is false, this is the URL reloaded or re-dispatched in its place.
         */
        String lastUrl = "";

        @Override
        public final boolean onRenderProcessGone(WebView view, RenderProcessGoneDetail detail) {
            // Properly destroy used webview instance
            if (webView != null) {
                // Returning true reports the renderer crash as handled; returning false lets the
                // system end the app. webView is set to null, so the refresh, state-saving, Back and
                // pause/resume paths check it before use.
                webView.destroy();
                webView = null;
            }

            return true;
        }

        @Override
        public final void onLoadResource(WebView view, String url) {
        }

        @Override
        public final void onPageStarted(WebView view, String url, Bitmap favicon) {
            // showLoadError loads about:blank after a failure. Skipping it here keeps currentUrl
            // on the page that failed, so Retry and Refresh target that page.
            if (!url.equals("about:blank")) {
                Custompage_1588556272_792bf96e7f.this.currentUrl = url;
            }
            // Kept as a flag because the menu may not exist yet; onCreateOptionsMenu replays the
            // indicator from it.
            isPageLoading = true;
            showLoadingIndicator();
        }

        @Override
        public final void onPageFinished(WebView view, String url) {
            Custompage_1588556272_792bf96e7f.this.isPageLoading = false;
            if (Custompage_1588556272_792bf96e7f.this.refreshMenuItem != null) {
                // Collapses the action view expanded by showLoadingIndicator, which ends the
                // loading indicator.
                android.support.v4.view.MenuItemCompat.collapseActionView(Custompage_1588556272_792bf96e7f.this.refreshMenuItem);
            }
            // Writes cookies from this load to storage at once instead of waiting for the periodic
            // sync started in onResume.
            CookieSyncManager.getInstance().sync();
            // Clearing history once the blank error page has loaded means Back leaves the activity
            // rather than stepping back into the failed load.
            if (url.equals("about:blank")) {
                view.clearHistory();
            }
        }

        private void showLoadError(WebView view, String failingUrl) {
            if (currentUrl == null || !currentUrl.equals(failingUrl)) {
                return;
            }
            // Replaces the broken page with about:blank; onPageStarted skips that URL, so
            // currentUrl still names the failed page.
            view.loadUrl("about:blank");
            // No dialog appears while the activity is paused or finishing; the user then sees only
            // the blank page.
            if (isResumed && !isFinishing()) {
                AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(Custompage_1588556272_792bf96e7f.this);
                dialogBuilder.setTitle("No Internet connection");
                dialogBuilder.setMessage("Please check your connection and try again.");
                dialogBuilder.setPositiveButton("Retry", new DialogInterface.OnClickListener() {
                    @Override
                    public final void onClick(DialogInterface dialog, int which) {
                        if (Custompage_1588556272_792bf96e7f.this.currentUrl != null) {
                            // Retry reloads the failed page, which currentUrl still holds after
                            // the blank page loaded.
                            view.loadUrl(Custompage_1588556272_792bf96e7f.this.currentUrl);
                        }
                    }
                });
                dialogBuilder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    @Override
                    public final void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                dialogBuilder.create().show();
            }
        }

        /**
         * Older form of the error callback; both forms pass the failing URL as a string to
         * showLoadError.
         */
        @Override
        public final void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            showLoadError(view, failingUrl);
        }

        @TargetApi(Build.VERSION_CODES.N)
        @Override
        public final void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            showLoadError(view, request.getUrl().toString());
        }

        @Override
        public final WebResourceResponse shouldInterceptRequest(WebView view, String url) {
            // Defers to the default, so no request is intercepted.
            return super.shouldInterceptRequest(view, url);
        }

        @Override
        public final boolean shouldOverrideUrlLoading(WebView view, String urlString) {
            // A null or empty URL is swallowed: returning true stops the WebView from loading it,
            // and lastUrl records it.
            if (urlString == null || urlString.equals("")) {
                this.lastUrl = urlString;
                return true;
            }

            return handleUrlScheme(view, Uri.parse(urlString));
        }

        @TargetApi(Build.VERSION_CODES.N)
        @Override
        public final boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            // Both overloads share handleUrlScheme; this form already has a parsed Uri and skips
            // the empty check.
            return handleUrlScheme(view, request.getUrl());
        }

        /**
         * Starts an activity for the action and pendingUri and returns true if it started. On any
         * failure it shows the given message, unless the id is 0, and returns false.
         * handleUrlScheme ignores the result and reports the URL as handled either way.
         */
        private boolean launchIntentForUri(String action, Uri pendingUri, int messageResourceId) {
            this.lastUrl = pendingUri.toString();
            try {
                Intent intent = new Intent(action, pendingUri);
                startActivity(intent);
                return true;
            } catch (Exception e) {
                if (messageResourceId != 0)
                    Toast.makeText(Custompage_1588556272_792bf96e7f.this.getApplicationContext(), messageResourceId, Toast.LENGTH_SHORT).show();
                return false;
            }
        }

        /**
         * Works like launchIntentForUri, but builds the intent with IntentUtils.createSmsIntent
         * from the uri and its scheme and always shows the no-app message on failure.
         */
        private boolean launchIntentForScheme(Uri uri, String scheme) {
            lastUrl = uri.toString();
            try {
                Intent intent = IntentUtils.createSmsIntent(uri, scheme);
                startActivity(intent);
                return true;
            } catch (Exception e) {
                Toast.makeText(Custompage_1588556272_792bf96e7f.this.getApplicationContext(), R.string.no_app_found_to_open_url, Toast.LENGTH_SHORT).show();
                return false;
            }
        }

        /**
         * Returning true tells the WebView not to load the URL; returning false lets it load.
         * Checks run in this order: app URIs, tel, sms/smsto (only with external links off),
         * mailto, geo, market and vnd.youtube, each handed to another app. Then, with external
         * links on, internal URIs load in place and all others go to a browser. With external
         * links off, the asset directory and ordinary URLs load in place, and about:blank is
         * handled specially.
         */
        private boolean handleUrlScheme(WebView view, Uri uri) {
            String scheme = uri.getScheme();
            String urlString = uri.toString();
            if (UriClassifier.isAppUri(uri)) {
                // If the app URI cannot be opened, a toast shows its display form. The URL still
                // counts as handled, so the WebView does not load it.
                if (!IntentUtils.openAppUri(Custompage_1588556272_792bf96e7f.this, uri)) {
                    Toast.makeText(Custompage_1588556272_792bf96e7f.this.getApplicationContext(),
                            Custompage_1588556272_792bf96e7f.this.getString(R.string.failed_to_open_url,
                                    UriClassifier.getDisplayUrl(uri)),
                            Toast.LENGTH_SHORT).show();
                }
                this.lastUrl = uri.toString();
                return true;
            }

            if ("tel".equals(scheme)) {
                // Uses the dial action, which opens the dialer with the number filled in and needs
                // no call permission. UriClassifier.toDialUri converts the URI and UriTagger tags
                // it before launch.
                launchIntentForUri(Intent.ACTION_DIAL, UriTagger.tag(UriClassifier.toDialUri(uri), 5432), R.string.dialer_not_available);
                return true;
            }

            // sms and smsto go through the SMS intent builder only when external links are off;
            // with them on, these URIs fall through to the external-link branch below.
            if (!isExternalLinks && ("sms".equals(scheme) || "smsto".equals(scheme))) {
                launchIntentForScheme(UriTagger.tag(uri, 5432), scheme);
                return true;
            }

            if ("mailto".equals(scheme)) {
                launchIntentForUri(Intent.ACTION_VIEW, UriTagger.tag(uri, 5418), R.string.no_email_clients_configured);
                return true;
            }

            if ("geo".equals(scheme)) {
                launchIntentForUri(Intent.ACTION_VIEW, UriTagger.tag(uri, 5418), R.string.no_app_found_to_open_map_location);
                return true;
            }

            if ("market".equals(scheme)) {
                launchIntentForUri(Intent.ACTION_VIEW, UriTagger.tag(uri, 5432), R.string.no_app_found_to_open_market_link);
                return true;
            }

            if ("vnd.youtube".equals(scheme)) {
                launchIntentForUri(Intent.ACTION_VIEW, UriTagger.tag(uri, 5383), R.string.no_app_found_to_open_url);
                return true;
            }

            // With external links on, any URI that UriClassifier counts as internal loads in the
            // WebView. Every other URI is converted by UriTagger.toExternalUri and opened in a
            // browser.
            if (isExternalLinks) {
                Uri browserUri = null;
                String browserUrlString = null;
                try {
                    if (UriClassifier.isInternalUri(uri)) {
                        this.lastUrl = urlString;
                        return false;
                    }

                    browserUri = UriTagger.toExternalUri(uri);
                    browserUrlString = browserUri.toString();

                    // A missing browser only shows a toast. The URL still counts as handled, and
                    // lastUrl becomes the converted URL.
                    try {
                        IntentUtils.openInBrowser(view.getContext(), browserUrlString);
                    } catch (ActivityNotFoundException e) {
                        Toast.makeText(Custompage_1588556272_792bf96e7f.this.getApplicationContext(), R.string.no_app_found_to_open_url, Toast.LENGTH_SHORT).show();
                    }
                    this.lastUrl = browserUrlString;
                    return true;
                } catch (Exception e) {
                    // Intentionally empty
                }

                // Reached when the classify, convert or open steps threw something other than
                // ActivityNotFoundException. The toast shows the formatted display URL for an
                // internal URI, else the converted browser URI if one was made, else the original.
                // In every case the WebView does not load the URL.
                if (UriClassifier.isInternalUri(uri)) {
                    Toast.makeText(Custompage_1588556272_792bf96e7f.this.getApplicationContext(),
                            Custompage_1588556272_792bf96e7f.this.getString(R.string.failed_to_open_url,
                                    UriClassifier.formatDisplayUrl(UriClassifier.getDisplayUrl(uri))),
                            Toast.LENGTH_SHORT).show();
                    this.lastUrl = urlString;
                } else if (browserUri != null) {
                    Toast.makeText(Custompage_1588556272_792bf96e7f.this.getApplicationContext(),
                            Custompage_1588556272_792bf96e7f.this.getString(R.string.failed_to_open_url,
                                    UriClassifier.getDisplayUrl(browserUri)),
                            Toast.LENGTH_SHORT).show();
                    this.lastUrl = browserUrlString;
                } else {
                    Toast.makeText(Custompage_1588556272_792bf96e7f.this.getApplicationContext(),
                            Custompage_1588556272_792bf96e7f.this.getString(R.string.failed_to_open_url,
                                    UriClassifier.getDisplayUrl(uri)),
                            Toast.LENGTH_SHORT).show();
                    this.lastUrl = urlString;
                }
                return true;
            }

            // The WebView asset directory URL loads in place.
            if ("file:///android_asset/webkit/".equals(urlString)) {
                return false;
            } else if ("about:blank".equalsIgnoreCase(urlString)) {
                Uri uriFromLastUrl = Uri.parse(this.lastUrl);
                boolean supportedNavigationUri = false;
                if (uriFromLastUrl != null) {
                    String uriFromLastUrlScheme = uriFromLastUrl.getScheme();
                    supportedNavigationUri = "andromo".equals(uriFromLastUrlScheme)
                            || "tel".equals(uriFromLastUrlScheme)
                            || "mailto".equals(uriFromLastUrlScheme)
                            || "geo".equals(uriFromLastUrlScheme)
                            || "market".equals(uriFromLastUrlScheme)
                            || "vnd.youtube".equals(uriFromLastUrlScheme)
                            || "sms".equals(uriFromLastUrlScheme)
                            || "smsto".equals(uriFromLastUrlScheme);
                }


                if (supportedNavigationUri) {
                    handleUrlScheme(view, uriFromLastUrl);
                } else {
                    view.loadUrl(this.lastUrl);
                }
                return true;
            } else {
                // Any other URL loads in the WebView, and lastUrl keeps it for the about:blank
                // case.
                this.lastUrl = urlString;
                return false;
            }
        }
    }

    /**
     * Handles browser-level requests from the page: growing web database quota and answering
     * geolocation permission prompts.
     */
    final class PageChromeClient extends WebChromeClient {

        @Override
        public final void onExceededDatabaseQuota(String url, String databaseIdentifier, long quota, long estimatedDatabaseSize, long totalQuota, WebStorage.QuotaUpdater quotaUpdater) {
            // Grants twice the estimated database size each time the quota is exceeded. Example:
            // an estimate of 5 MB gives a new quota of 10 MB.
            quotaUpdater.updateQuota(estimatedDatabaseSize * 2);
        }

        @Override
        public final void onGeolocationPermissionsShowPrompt(final String origin, final GeolocationPermissions.Callback callback) {
            if (geolocationEnabled) {

                // Both fine and coarse location must already be granted for the origin to be
                // allowed at once. The last false argument tells the WebView not to remember the
                // decision.
                if (ContextCompat.checkSelfPermission(Custompage_1588556272_792bf96e7f.this,
                                Manifest.permission.ACCESS_FINE_LOCATION)
                        == PackageManager.PERMISSION_GRANTED
                        && ContextCompat.checkSelfPermission(Custompage_1588556272_792bf96e7f.this,
                        Manifest.permission.ACCESS_COARSE_LOCATION)
                        == PackageManager.PERMISSION_GRANTED) {

                    callback.invoke(origin, true, false);
                } else {
                    // Stored so the answer can be given after the asynchronous permission flow,
                    // from onRequestPermissionsResult or the rationale dialog.
                    pendingGeoCallback = callback;
                    pendingGeoOrigin = origin;
                    // If the permission is not granted, then an explanation should be shown if necessary
                    if (!ActivityCompat.shouldShowRequestPermissionRationale(Custompage_1588556272_792bf96e7f.this,
                                    Manifest.permission.ACCESS_FINE_LOCATION)
                            && !ActivityCompat.shouldShowRequestPermissionRationale(Custompage_1588556272_792bf96e7f.this,
                            Manifest.permission.ACCESS_COARSE_LOCATION)) {

                        // No explanation needed, we can request the permission.
                        ActivityCompat.requestPermissions(Custompage_1588556272_792bf96e7f.this, locationPermissions, 1);

                    } else {
                        // Show an explanation to the user
                        String message = Custompage_1588556272_792bf96e7f.this.getString(R.string.location_permission_request);

                        // OK asks for the permissions again, and the result arrives in
                        // onRequestPermissionsResult. Cancel denies the page at once.
                        DialogInterface.OnClickListener permissionDialogClickListener = new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                switch (which) {
                                    case DialogInterface.BUTTON_POSITIVE:
                                        // User accepted, request the permissions again
                                        ActivityCompat.requestPermissions(Custompage_1588556272_792bf96e7f.this, locationPermissions, 1);
                                        break;
                                    case DialogInterface.BUTTON_NEGATIVE:
                                        // User declined permission request, we're calling 'invoke' with 'false'
                                        // to pass it to geolocation API method
                                        pendingGeoCallback.invoke(pendingGeoOrigin, false, false);
                                        break;
                                }
                            }
                        };
                        // Dismissing the dialog without a button, for example with Back or by
                        // touching outside it, denies the request the same way Cancel does.
                        DialogInterface.OnCancelListener cancelListener = new DialogInterface.OnCancelListener() {
                            @Override
                            public void onCancel(DialogInterface dialog) {
                                // User declined permission request, we're calling 'invoke' with 'false'
                                // to pass it to geolocation API method
                                pendingGeoCallback.invoke(pendingGeoOrigin, false, false);
                            }
                        };
                        // Both buttons share one listener, which tells them apart by the which
                        // value.
                        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(Custompage_1588556272_792bf96e7f.this)
                                .setMessage(message)
                                .setPositiveButton(android.R.string.ok, permissionDialogClickListener)
                                .setNegativeButton(android.R.string.cancel, permissionDialogClickListener);
                        dialogBuilder.setOnCancelListener(cancelListener);
                        dialogBuilder.create().show();
                    }
                }
            } else {
                // With geolocation disabled, every origin is refused without involving Android
                // permissions.
                callback.invoke(origin, false, false);
            }
        }
    }

    @Override
    protected boolean isParentReachable() {
        return parentChecker.isReachable(this, "material");
    }

    /**
     * The parent class names come from a string-array resource.
     */
    @Override
    public String[] getParentClassNamesArray() {
        return getResources().getStringArray(R.array.activity_000_classes);
    }

    @Override
    protected boolean isDetailActivity() {
        return false;
    }

    @Override
    protected String getActivityTypeForAnalytics() {
        return "Custom Page";
    }

    @Override
    protected String getActivityTitleForAnalytics() {
        return getString(R.string.Custompage_1588556272_792bf96e7f_activity_title);
    }

    @Override
    protected boolean isToolbarEnabled() {
        return true;
    }

    @Override
    protected boolean getHandleCustomWindowColor() {
        return false;
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.webview_main);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (themeId == -1) {
            themeId = ThemeHelper.getThemeId(this);
        }

        setToolbarTitle(R.string.Custompage_1588556272_792bf96e7f_activity_title);

        // CookieSyncManager must exist before onPageFinished, onPause or onResume call getInstance
        // on it, so it is created before the WebView is used.
        CookieSyncManager.createInstance(this);
        webView = findViewById(R.id.webView1);
        // Clients and settings are applied before any loadUrl or restoreState below, so the first
        // page already uses them.
        webView.setWebChromeClient(new PageChromeClient());
        if (geolocationEnabled) {
            webView.getSettings().setGeolocationEnabled(true);
        }
        webView.setWebViewClient(new PageWebViewClient());
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.getSettings().setLightTouchEnabled(true);
        webView.getSettings().setDatabaseEnabled(true);
        // Web databases are kept in the app's private databases directory.
        webView.getSettings().setDatabasePath("/data/data/" + getPackageName() + "/databases/");
        webView.getSettings().setDomStorageEnabled(true);
        // Mixed content mode and third-party cookie settings exist only from Lollipop on, hence
        // the version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
            CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true);
        }
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ECLAIR_MR1) {
            webView.getSettings().setPluginState(WebSettings.PluginState.ON);
        }
        // Every zoom-related setting follows zoomEnabled, while the display zoom controls stay off
        // so pinch zoom works without on-screen buttons.
        webView.getSettings().setBuiltInZoomControls(zoomEnabled);
        webView.getSettings().setDisplayZoomControls(false);
        webView.getSettings().setSupportZoom(zoomEnabled);
        webView.getSettings().setLoadWithOverviewMode(zoomEnabled);
        webView.getSettings().setUseWideViewPort(zoomEnabled);

        // Downloads go to an app registered for the URL and MIME type; if none exists, IntentUtils
        // opens the URL in a browser instead.
        webView.setDownloadListener(new DownloadListener() {
            public void onDownloadStart(final String url, String userAgent, String contentDisposition, final String mimetype, long contentLength) {
                // Build download request
                Intent downloadIntent = new Intent(Intent.ACTION_VIEW);
                downloadIntent.setDataAndType(Uri.parse(url), mimetype);
                // Trying to trigger download with already installed
                // third party app for handling such kind of downloads
                try {
                    startActivity(downloadIntent);
                }
                // If there is no such app (ActivityNotFound exception), we're going to open a browser
                catch (ActivityNotFoundException e) {
                    IntentUtils.openInBrowser(webView.getContext(), url);
                }
            }
        });

        // A navigation extra names a path inside this page's asset folder. Without one, the
        // activity restores saved WebView state or, on first launch, loads the page's configured
        // content string.
        String url = "";
        Intent intent = getIntent();
        if (intent != null) {
            url = intent.getStringExtra("com.ixlerel.dev19481.app718332.NAVIGATION_PAGE");
        }
        if ((url == null) || url.equals("")) {
            if (savedInstanceState != null) {
                // restoreState brings back the back-forward list and current page after the
                // activity is recreated, for example on rotation.
                webView.restoreState(savedInstanceState);
            } else {
                webView.loadUrl(getString(R.string.Custompage_1588556272_792bf96e7f_webview_content));
            }
        } else {
            url = "file:///android_asset/Custompage_1588556272_792bf96e7f".concat(url);
            webView.loadUrl(url);
        }

        // The banner loads after the content is set up; onDelayedAdLoad repeats the same call.
        AdBannerHelper.loadBanner(this, findViewById(R.id.contentAdLayout), AdConfig.contentBanner);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // The null check covers a WebView destroyed when its renderer went away.
        if (webView != null) {
            webView.saveState(outState);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String permissions[], int[] grantResults) {
        boolean isFullyPermitted = true;

        // Any other request code, or a result with no pending geolocation request, goes to the
        // superclass.
        if (requestCode != 1 || pendingGeoCallback == null || pendingGeoOrigin == null) {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
            return;
        }

        // Verifying that all required permissions are allowed
        // If not, isFullyPermitted flag is set to false
        if (grantResults.length > 0) {
            // One denied entry is enough to refuse. Example: fine granted and coarse denied gives
            // false.
            for (int result : grantResults) {
                if (result != PackageManager.PERMISSION_GRANTED) {
                    isFullyPermitted = false;
                    break;
                }
            }
        } else {
            // An empty result array, which Android sends when the request is interrupted, counts
            // as denied.
            isFullyPermitted = false;
        }

        // The page gets the answer without the decision being retained. The pending fields are
        // cleared, so a later result with code 1 goes to the superclass.
        pendingGeoCallback.invoke(pendingGeoOrigin, isFullyPermitted, false);
        pendingGeoCallback = null;
        pendingGeoOrigin = null;
    }

    /**
     * Expands the refresh item's action view as the loading indicator; it does nothing before the
     * menu exists.
     */
    protected final void showLoadingIndicator() {
        if (this.refreshMenuItem != null) {
            android.support.v4.view.MenuItemCompat.expandActionView(this.refreshMenuItem);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back steps through WebView history first, and leaves the activity only when there is
        // none left or the web view is gone with its renderer.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webView != null && webView.canGoBack()) {
            webView.goBack();
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.webview_options_menu, menu);
        // Kept so the page-load callbacks can expand and collapse it later.
        refreshMenuItem = menu.findItem(R.id.refresh);

        // Replays the indicator when the menu is built after a load has already started.
        if (isPageLoading) {
            showLoadingIndicator();
        }

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.refresh) {
            if (webView != null) {
                // Reloading currentUrl rather than calling reload() retries the failed page after
                // an error instead of the blank page. reload() is used only before any page has
                // started.
                if (currentUrl != null) {
                    webView.loadUrl(currentUrl);
                } else {
                    webView.reload();
                }
            }

            // The refresh item is consumed even when the WebView is gone.
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        super.onPause();
        invokeWebViewMethod("onPause");

        // Stops periodic cookie syncing while the activity is in the background; onResume starts
        // it again.
        CookieSyncManager.getInstance().stopSync();
        isResumed = false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resumes the WebView only after the superclass has resumed, the reverse of the order in
        // onPause.
        invokeWebViewMethod("onResume");

        CookieSyncManager.getInstance().startSync();
        isResumed = true;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onDelayedAdLoad() {
        super.onDelayedAdLoad();
        // Repeats the banner load made at the end of onCreate, after the superclass handling.
        AdBannerHelper.loadBanner(this, findViewById(R.id.contentAdLayout), AdConfig.contentBanner);
    }

    /**
     * Calls a public no-argument WebView method by name through reflection. A missing method, an
     * access error or an exception thrown inside the method is ignored, so these failures do not
     * reach the lifecycle callbacks.
     */
    private void invokeWebViewMethod(String methodName) {
        if (webView != null) {
            try {
                WebView.class.getMethod(methodName).invoke(webView);
            } catch (NoSuchMethodException e) {
                // Do nothing
            } catch (IllegalAccessException e) {
                // Do nothing
            } catch (InvocationTargetException e) {
                // Do nothing
            }
        }
    }
}
