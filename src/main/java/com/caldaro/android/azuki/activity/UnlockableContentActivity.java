/*
 * Opens one unlockable content page in a WebView through an SSO-signed URL, and falls back to the
 * unsigned URL. setupContentViews sets up the action bar, title and hostUri, then starts the first
 * request. requestContent allows one SSO request at a time through isRequestContentURL, which both
 * callbacks clear. hostUri is shared by the request, the fallback and the image tap.
 */
package com.caldaro.android.Azuki.Activity;

import android.content.Intent;
import android.net.Uri;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.caldaro.android.Azuki.Model.UnlockableContent;
import com.caldaro.android.azuki.utils.SSO;

import java.util.Calendar;

/**
 * One unlocked content (the base UnlockableContentActivity_ binds): its name over the content
 * page, which is opened signed in through SSO as the other web pages are (the cookie is kept with
 * the time it came); the image opens the page in the browser; up closes the screen.
 */
public class UnlockableContentActivity extends BaseActivity {

    UnlockableContent unlockableContent;
    Uri hostUri;
    Calendar cookieSaved;
    String cookie;
    /**
     * True while an SSO request is outstanding; requestContent returns early until a callback
     * resets it.
     */
    boolean isRequestContentURL;

    ProgressBar progressBar;
    Toolbar toolbar;
    WebView webView;
    TextView titleView;
    ImageView imageView;

    void setupContentViews() {
        if (toolbar != null) {
            setSupportActionBar(toolbar);
        }
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowTitleEnabled(false);
        }
        // With no content the screen stays open, showing no title and loading nothing.
        if (unlockableContent == null) {
            return;
        }
        if (titleView != null) {
            titleView.setText(unlockableContent.getName());
        }
        if (unlockableContent.getUri() != null) {
            // Going through toString makes hostUri an android.net.Uri, whatever type getUri
            // returns.
            hostUri = Uri.parse(unlockableContent.getUri().toString());
        }
        // Loading needs both a WebView and a host. If either is missing, no client is set and no
        // request is made.
        if (webView != null && hostUri != null) {
            webView.setWebViewClient(new WebViewClient() {
                @Override
                public void onPageFinished(WebView view, String url) {
                    // This only hides the bar; isRequestContentURL is handled by the SSO
                    // callbacks.
                    progressBar.setVisibility(View.GONE);
                }
            });
            requestContent();
        }
    }

    void requestContent() {
        if (isRequestContentURL) {
            return;
        }
        isRequestContentURL = true;
        progressBar.setVisibility(View.VISIBLE);
        SSO.getSignedUriAsync(user, hostUri, new SSO.SSOListener() {
            @Override
            public void onSignedUri(String url, String signedCookie) {
                // The flag is cleared first so a later requestContent can start a new request.
                isRequestContentURL = false;
                CookieManager.getInstance().setCookie(url, signedCookie);
                cookie = signedCookie;
                cookieSaved = Calendar.getInstance();
                webView.loadUrl(url);
            }

            @Override
            public void onSignedUriError(int code, String message) {
                isRequestContentURL = false;
                // On SSO failure the unsigned host URL is loaded, so the page still opens without
                // the signed cookie.
                webView.loadUrl(hostUri.toString());
            }
        });
    }

    void onImageClick() {
        if (hostUri != null) {
            // ACTION_VIEW lets the system choose the app for hostUri. Before setup sets hostUri, a
            // tap does nothing.
            startActivity(new Intent(Intent.ACTION_VIEW, hostUri));
        }
    }

    boolean closeContent() {
        // The true result lets the caller treat the action as handled.
        setResult(RESULT_CANCELED);
        finish();
        return true;
    }
}
