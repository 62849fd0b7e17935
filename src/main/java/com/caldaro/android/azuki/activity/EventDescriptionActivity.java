/*
 * Displays an event's description page in a WebView, loading it again on each resume and sending
 * any tapped link to an ACTION_VIEW intent. setupViews sets up the action bar and a WebViewClient
 * for whichever views are non-null. onResume shows the progress bar, computes a top margin from a
 * dimension resource and loads the page for eventId. When the page finishes, the client's
 * onPageFinished fades the progress bar back out.
 */
package com.caldaro.android.Azuki.Activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.caldaro.android.azuki.CaldaroWeb;

import java.util.Locale;

/**
 * Shows an event's description page, built by CaldaroWeb.buildUri, in a WebView.
 */
public class EventDescriptionActivity extends SoilActivity {

    Toolbar toolbar;
    WebView webView;
    ProgressBar progressBar;
    /**
     * This is the event whose description page is requested. If it is never assigned, it stays at
     * Java's default of 0.
     */
    int eventId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        animateFinish = true;
    }

    void setupViews() {
        if (toolbar != null) {
            setSupportActionBar(toolbar);
            getSupportActionBar().setDisplayHomeAsUpEnabled(false);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }

        if (webView != null) {
            webView.setWebViewClient(new WebViewClient() {

                // Links tapped in the description open outside the app.
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, final String url) {
                    boolean result;

                    // With a null view or url, the default handling applies. Otherwise the WebView
                    // never navigates by itself, and each link becomes an ACTION_VIEW intent.
                    if (view != null && url != null) {
                        Uri uri = Uri.parse(url);

                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);

                        startActivity(intent);
                        result = true;
                    } else {
                        result = super.shouldOverrideUrlLoading(view, url);
                    }

                    return result;
                }

                @Override
                public void onPageFinished(WebView view, String url) {
                    super.onPageFinished(view, url);

                    // This false call reverses the true call made in onResume.
                    crossFadeViews(webView, progressBar, false);
                }
            });
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        crossFadeViews(webView, progressBar, true);
        float topPadding = getResources().getDimension(2131296262);
        float pixelsToDp = getResources().getDisplayMetrics().density;
        // The dimension is converted from pixels to dp by dividing by density, then 36 is
        // subtracted. For example, 96px at density 2.0 gives 48 − 36 = 12.
        final float topMarginInEm = topPadding / pixelsToDp - 36;

        // The %.0f format rounds to a whole number, so 12.0 appears as 12px in the query.
        // Locale.US keeps the digits and the decimal handling independent of the device locale.
        Uri uri = CaldaroWeb.buildWebUri(String.format(Locale.US, "event/%d/description?top_margin=%.0fpx", eventId, topMarginInEm), false);
        webView.loadUrl(uri.toString());
    }

    boolean navigateUp() {
        // This finishes the activity instead of opening a parent, and returning true marks the
        // selection as handled.
        finish();
        return true;
    }
}
