/*
 * Shows a stream page in a WebView after SSO turns the given URI into a signed URL. initViews runs
 * once the views are bound; it hides the action bar, configures the WebView and calls loadStream,
 * and pull-to-refresh calls loadStream again. loadStream clears the saved cookie and asks SSO for
 * a signed URL; on success the returned cookie goes into the CookieManager and into cookie and
 * cookieSavedTime before the URL is loaded. A finished page or a load error hides the progress
 * bar, and an error also drops the saved cookie.
 */
package com.caldaro.android.Azuki.Activity;

import android.net.Uri;
import android.net.http.SslError;
import android.webkit.CookieManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.caldaro.android.azuki.base.BaseActivity;
import com.caldaro.android.azuki.data.models.Event;
import com.caldaro.android.azuki.data.models.User;
import com.caldaro.android.azuki.CaldaroConstants;
import com.caldaro.android.azuki.peatixenvironment.Polyfill;
import com.caldaro.android.azuki.utils.SSO;

import java.util.Calendar;

public class WatchStreamWebviewActivity extends BaseActivity{
    WebView webView;

    ProgressBar progressBar;

    SwipeRefreshLayout refreshLayout;

    User user;

    String cookie;

    Calendar cookieSavedTime;


    Event event;

    Uri uri;


    /**
     * Returns before any setup when event or uri is missing, so in that case neither the WebView
     * nor the refresh listener is configured.
     */
    void initViews(){
        if(event == null) return;
        if(uri == null) return;
        getSupportActionBar().hide();
        if(webView != null){
            // Compatibility mode lets the page load some http resources even when the page itself
            // is served over https.
            webView.getSettings().setMixedContentMode(
                    WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
            initWebView();
            loadStream();
        }
        refreshLayout.setColorSchemeResources(CaldaroConstants.getRefreshColors());
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadStream();
            }
        });
    }

    void initWebView(){
        webView.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                crossfade(webView, progressBar, false);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                crossfade(webView, progressBar, false);
                // Forgetting the cookie and its time on a failed load makes the next loadStream
                // start from a fresh signed URL.
                cookieSavedTime = null;
                cookie = null;
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // SSL errors are passed on unchanged to Polyfill.WebViewClient.handleSslError.
                Polyfill.WebViewClient.handleSslError(view, handler, error);
            }
        });

        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setVerticalScrollbarOverlay(true);
    }

    /**
     * Requires an event with a non-zero id and a user; when either is missing the activity logs
     * the case to Crashlytics and finishes.
     */
    void loadStream() {
        // Stops the pull-to-refresh spinner, since loading progress is shown by the crossfade to
        // the progress bar instead.
        if(refreshLayout != null)
            refreshLayout.setRefreshing(false);

        if(event == null || event.getId() == 0) {
            FirebaseCrashlytics.getInstance().log("WatchStream WebView called without event!");
            finish();
            return;
        }
        if(user == null){
            FirebaseCrashlytics.getInstance().log("WatchStream WebView called without user!");
            finish();
            return;
        }
        crossfade(webView, progressBar, true);

        SSO.SSOListener listener = new SSO.SSOListener() {
            @Override
            public void onSignedUri(String url, String cookie) {
                // The callback can arrive after the views are gone; a null webView skips storing
                // the cookie and loading.
                if(webView == null) return;
                CookieManager cookieManager = CookieManager.getInstance();
                cookieManager.setCookie(url, cookie);

                WatchStreamWebviewActivity.this.cookie = cookie;
                WatchStreamWebviewActivity.this.cookieSavedTime = Calendar.getInstance();

                WatchStreamWebviewActivity.this.webView.loadUrl(url);
            }

            @Override
            public void onSignedUriError(int statusCode, String message) {
                if(message != null) {
                    timber.log.Timber.d(message);
                }
                crossfade(webView, progressBar, false);
            }
        };

        // Cleared before the async request so that a failed request leaves no stale cookie behind.
        cookieSavedTime = null;
        cookie = null;

        SSO.getSignedUriAsync(user, uri, listener);
    }
}
