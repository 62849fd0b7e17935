/*
 * Loads one event's ticket page into a WebView and swaps the progress bar and WebView around each
 * load. setupTicketViews runs once the fields are filled. loadTicket is the only loading path,
 * used both at setup and by the ticket action. It either reuses the stored cookie or asks SSO for
 * a signed URL, and that callback stores cookie and cookieSaved for the next load.
 */
package com.caldaro.android.Azuki.Activity;

import android.net.Uri;
import android.support.v7.widget.Toolbar;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.caldaro.android.Azuki.Model.Event;
import com.caldaro.android.azuki.CaldaroWeb;
import com.caldaro.android.azuki.utils.SSO;

import java.util.Calendar;

/**
 * The drawer-era ticket page: the event's ticket page in a WebView, signed in through SSO, a
 * session cookie younger than three hours being reused. Written from TicketActivity_, which fills
 * event/cookie/cookieSaved from the extras and saved state, binds the views, then calls
 * setupTicketViews; the ticket button calls onTicketAction and Up calls closeTicket. The tab-era
 * WebviewTicketActivity shows the same page.
 */
public class TicketActivity extends BaseActivity {

    Event event;

    /**
     * Time the cookie was stored; loadTicket compares it with now minus three hours.
     */
    Calendar cookieSaved;

    String cookie;

    Toolbar toolbar;

    TextView titleView;

    ProgressBar progressBar;

    WebView webView;

    void setupTicketViews() {
        if (toolbar != null) {
            setSupportActionBar(toolbar);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        }
        // Without an event there is no ticket to show.
        if (event == null) {
            finish();
            return;
        }
        if (titleView != null) {
            titleView.setText(event.getName());
        }
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                // Any finished page ends the loading state that loadTicket starts with the true
                // call.
                crossFadeViews(webView, progressBar, false);
            }
        });
        loadTicket();
    }

    /** The ticket button: the ticket page again, from the server. */
    void onTicketAction() {
        loadTicket();
    }

    void closeTicket() {
        finish();
    }

    void loadTicket() {
        crossFadeViews(webView, progressBar, true);
        // For an event whose getId() is 42, the path is event/42/ticket?contentonly=1.
        final Uri uri = CaldaroWeb.buildWebUri(String.format("event/%s/ticket?contentonly=1", event.getId()), true);
        Calendar limit = Calendar.getInstance();
        // limit is now minus three hours. A cookie saved at 10:00 is reused while now is before
        // 13:00, because after() is strict; after that SSO is asked again.
        limit.add(Calendar.HOUR, -3);
        if (cookie != null && cookieSaved != null && cookieSaved.after(limit)) {
            // The cookie is set for the ticket URL before loadUrl so the request carries it.
            CookieManager.getInstance().setCookie(uri.toString(), cookie);
            webView.loadUrl(uri.toString());
            return;
        }
        // The signed-in user comes from MeService; runWhenUserReady retries this call until it is
        // there, and gives up without an account.
        if (!runWhenUserReady(this::loadTicket)) {
            // runWhenUserReady returned false, so the loading state begun above is undone.
            crossFadeViews(webView, progressBar, false);
            return;
        }
        // The call was accepted but user is not there yet; the loading state stays on and the
        // retry is left to runWhenUserReady.
        if (user == null) {
            return;
        }
        SSO.getSignedUriAsync(user, uri, new SSO.SSOListener() {
            @Override
            public void onSignedUri(String url, String cookieValue) {
                // If webView is null when the signed URL arrives, nothing is loaded and the cookie
                // fields are left unchanged.
                if (webView == null) {
                    return;
                }
                CookieManager.getInstance().setCookie(url, cookieValue);
                cookie = cookieValue;
                // Stamping now starts the three-hour reuse window checked at the top of
                // loadTicket.
                cookieSaved = Calendar.getInstance();
                webView.loadUrl(url);
            }

            @Override
            public void onSignedUriError(int errorCode, String message) {
                // On error nothing is loaded and the cookie fields stay as they were; only the
                // loading state is cleared.
                crossFadeViews(webView, progressBar, false);
            }
        });
    }
}
