/*
 * Opens an event's page in a WebView after signing its URL through SSO. initViews runs once views
 * are bound and user, event and uri are set. It hides the action bar, configures the WebView and
 * starts loadSsoPage, which pull-to-refresh also calls. loadSsoPage checks event and user, then
 * asks SSO for a signed URL and a cookie. The listener hands the cookie to CookieManager and loads
 * the URL. The WebViewClient ends the loading state on finish or error, and it forgets the cookie
 * on error.
 */
package com.caldaro.android.azuki.ticketcheckin.watchstream;

import android.content.res.Configuration;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.webkit.CookieManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.caldaro.android.azuki.CaldaroConstants;
import com.caldaro.android.azuki.base.BaseActivity;
import com.caldaro.android.azuki.data.models.Event;
import com.caldaro.android.azuki.data.models.User;
import com.caldaro.android.azuki.peatixenvironment.Polyfill;
import com.caldaro.android.azuki.utils.SSO;

import java.util.Calendar;

import logging.Logger;

public class WatchStreamWebviewActivity extends BaseActivity {
    User user;

    Event event;

    Uri uri;

    WebView webView;

    ProgressBar progressBar;

    SwipeRefreshLayout swipeRefresh;

    /**
     * The last SSO cookie and the time it arrived; both are null while no cookie is held.
     */
    String cookie;
    Calendar cookieSavedTime;

    void initViews() {
        // Without an event or a URI nothing is set up, not even pull-to-refresh.
        if (event == null) {
            return;
        }
        if (uri == null) {
            return;
        }
        getSupportActionBar().hide();

        if (webView != null) {
            // Allow HTTPS pages to load passive sub resources such as images and video over plain HTTP
            WebSettings ws = webView.getSettings();
            ws.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);

            initWebView();
            loadSsoPage();
        }

        // event refresh handler
        swipeRefresh.setColorSchemeResources(CaldaroConstants.getRefreshColors());
        // A refresh requests a newly signed URL and cookie rather than reloading the current page.
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadSsoPage();
            }
        });
    }

    void initWebView() {
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // crossfade is called with false once loading ends, matching the true call made
                // before each SSO request.
                crossfade(webView, progressBar, false);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                crossfade(webView, progressBar, false);

                // Forget the saved cookie
                cookieSavedTime = null;
                cookie = null;
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Whether the page may go on after an SSL error is left to
                // Polyfill.WebViewClient.handleSslError.
                Polyfill.WebViewClient.handleSslError(view, handler, error);
            }
        });

        // Embed full screen video
        webView.setWebChromeClient(new WatchStreamWebChromeClient(this));

        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
    }

    void loadSsoPage() {
        // The pull-to-refresh spinner stops at once; loading is shown from here through crossfade.
        if (swipeRefresh != null) swipeRefresh.setRefreshing(false);

        // An id of 0 counts as no event; the gap is logged to Crashlytics and the activity closes.
        if (event == null || event.getId() == 0) {
            FirebaseCrashlytics.getInstance().log("WatchStream WebView called without event!");
            finish();
            return;
        }

        if (user == null) {
            FirebaseCrashlytics.getInstance().log("WatchStream WebView called without user!");
            finish();
            return;
        }

        crossfade(webView, progressBar, true);

        SSO.SSOListener listener = new SSO.SSOListener() {
            @Override
            public void onSignedUri(String uri, String cookie) {
                // The result is ignored when no WebView is bound.
                if (webView == null) return;

                // Supply cookie
                CookieManager.getInstance().setCookie(uri, cookie);
                // The cookie was handed to CookieManager for this URL before loadUrl, so the first
                // request carries it; it is also kept with its arrival time for instance-state
                // saving.
                WatchStreamWebviewActivity.this.cookie = cookie;
                WatchStreamWebviewActivity.this.cookieSavedTime = Calendar.getInstance();

                // Load page
                webView.loadUrl(uri);
            }

            @Override
            public void onSignedUriError(int responseCode, String errorBody) {
                if (errorBody != null) Logger.log(errorBody);

                // On failure only the loading state ends; the WebView keeps whatever it showed
                // before.
                crossfade(webView, progressBar, false);
            }
        };

        // Forget the saved cookie until a new one is received
        cookieSavedTime = null;
        cookie = null;

        // The request runs asynchronously, and its result or error comes back through the listener
        // above.
        SSO.getSignedUriAsync(user, uri, listener);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The WebView's own state is written into the same bundle as the activity's state, so
        // webView must already be bound here.
        webView.saveState(outState);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Reads back the WebView state written by onSaveInstanceState.
        webView.restoreState(savedInstanceState);
    }
}
