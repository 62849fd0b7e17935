/*
 * Shows the user's ticket for one event as a web page inside a WebView. loadEvent first fetches
 * the event when only its id is known, then sets up the toolbar, the web view and the action
 * icons, and calls renderTicket. renderTicket waits until the user has arrived from MeViewModel.
 * It then either reuses a single-sign-on cookie younger than three hours or asks SSO for a signed
 * URI and caches the cookie that comes back. The web view client clears that cookie on a sign-in
 * redirect or a load error, so the next render signs in again, and it sends links to other pages
 * outside the app and closes the activity.
 */
package com.caldaro.android.azuki.tickets.webviewticket;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ShortcutManager;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.util.Pair;
import androidx.lifecycle.ViewModelProvider;

import com.caldaro.android.azuki.CaldaroWeb;
import com.caldaro.android.azuki.R;
import com.caldaro.android.azuki.base.BaseActivity;
import com.caldaro.android.azuki.data.controller.EventController;
import com.caldaro.android.azuki.data.models.Event;
import com.caldaro.android.azuki.data.models.User;
import com.caldaro.android.azuki.data.models.UserEventProfile;
import com.caldaro.android.azuki.peatixenvironment.Polyfill;
import com.caldaro.android.azuki.tickets.transfer.view.TransferableTicketActivity_IntentBuilder;
import com.caldaro.android.azuki.ticketsell.SellTicketsActivity_;
import com.caldaro.android.azuki.utils.SSO;
import com.caldaro.android.azuki.view.model.LiveDataModel;
import com.caldaro.android.azuki.viewmodel.MeViewModel;

import java.util.Calendar;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;
import timber.log.Timber;

public class WebviewTicketActivity extends BaseActivity {

    ProgressBar progressBar;
    WebView webView;

    Toolbar toolbar;
    TextView titleView;
    ImageView shortcutIcon;

    ImageView ticketIcon;

    /**
     * The event is either passed in ready-made or fetched by loadEvent from eventId; eventId is
     * only used when it is positive.
     */
    Event event;
    User user;
    int eventId;

    boolean fromEventActivity;
    /**
     * Cached SSO cookie and the time it was stored, set and cleared as a pair; renderTicket reuses
     * the cookie only while both are set and the time falls within the last three hours.
     */
    Calendar cookieSavedTime;
    String cookie;

    private int pendingCount = 0;

    /**
     * Loading a blank page drops the ticket that is showing; reloadTicket and onBackPressed call
     * this before rendering again or leaving.
     */
    private void clearWebView() {
        webView.loadUrl("about:blank");
    }

    /**
     * When only an id is known this runs in two passes: the fetched event is stored and loadEvent
     * calls itself, which then takes the setup path. With neither an event nor a positive id it
     * does nothing.
     */
    void loadEvent() {
        if (event == null && eventId > 0) {
            crossfadeFrom(webView, progressBar, true, 0.5f);
            // The fetch runs on the io scheduler and its callbacks run on the main thread because
            // they touch views; the subscription is kept in disposables with the activity's other
            // subscriptions.
            disposables.add(EventController.fetchEvent(eventId, null)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<Pair<Event, UserEventProfile>>() {
                        @Override
                        public void accept(Pair<Event, UserEventProfile> event) {
                            WebviewTicketActivity.this.event = event.first;

                            crossfade(webView, progressBar, false);
                            loadEvent();
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) {
                            crossfade(webView, progressBar, false);
                            // A failed fetch leaves nothing to show, so the activity closes.
                            finish();
                        }
                    }));
            return;
        } else if (event == null) {
            return;
        }
        // toolbar and titleView are looked up by id and may be absent from the layout, hence the
        // null checks.
        if (toolbar != null) {
            setSupportActionBar(toolbar);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        }
        if (titleView != null) {
            titleView.setText(event.getName());
        }
        // The web view clients must be installed before renderTicket starts loading, otherwise the
        // first page would miss the sign-in and link handling.
        setupWebView();
        renderTicket();

        // Resale takes priority. An event with both resale and split tickets enabled shows only
        // shortcutIcon, which opens selling. ticketIcon, which opens transfer, appears only for
        // events with split tickets but no resale.
        if (event.isResaleEnabled()) {
            ticketIcon.setVisibility(View.GONE);
            shortcutIcon.setVisibility(View.VISIBLE);
        } else if (event.isSplitTicketsEnabled()) {
            ticketIcon.setVisibility(View.VISIBLE);
            shortcutIcon.setVisibility(View.GONE);
        } else {
            ticketIcon.setVisibility(View.GONE);
            shortcutIcon.setVisibility(View.GONE);
        }
    }

    /**
     * Installs new clients each time it is called, replacing any earlier ones.
     */
    void setupWebView() {
        webView.setWebChromeClient(new WebChromeClient() {
        });
        final WebviewTicketActivity context = this;
        webView.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Landing on a signin URL that carries signature= or login=1, e.g.
                // .../signin?login=1, means the signed link did not sign the user in, so the page
                // is hidden and an error dialog is shown.
                if (view != null && url.contains("/signin") && (url.contains("signature=") || url.contains("login=1"))) {
                    // Clear the cookie so the next attempt regenerates the SSO
                    cookie = null;
                    cookieSavedTime = null;
                    webView.setVisibility(View.INVISIBLE);
                    // Skipped while the activity is finishing, so no dialog is built for an
                    // activity that is already closing.
                    if (!context.isFinishing()) {
                        // Show an error dialog that will close the ticket view on "ok".
                        new AlertDialog.Builder(context) //
                                .setTitle(R.string.dialog_title_ticket_error) //
                                .setMessage(getString(R.string.dialog_message_ticket_sso_fail)) //
                                .setCancelable(false) //
                                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.cancel();
                                        context.finish();
                                    }
                                }) //
                                .create() //
                                .show();
                    }
                } else if (view != null && url.contains("/ticket")) {
                    // Only show the view if we're on the ticket page.
                    crossfade(webView, progressBar, false);
                }
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description,
                                        String failingUrl) {
                // Reverts the crossfade to its not-loading state so a failed load does not leave
                // the progress display up.
                super.onReceivedError(view, errorCode, description, failingUrl);
                crossfade(webView, progressBar, false);
                // Regenerate ticket on next try
                cookie = null;
                cookieSavedTime = null;
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // How SSL errors are handled is decided entirely by
                // Polyfill.WebViewClient.handleSslError.
                Polyfill.WebViewClient.handleSslError(view, handler, error);
            }

            // Only URLs whose last path segment is signin or ticket, in any letter case, stay in
            // the web view. Example: .../event/42/ticket stays, while .../event/42 ends in 42, so
            // it opens through an ACTION_VIEW intent, loading stops and the activity finishes. A
            // null URL, or one with no path segment, gets the default handling. Every branch
            // returns the superclass result.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (view != null && url != null) {
                    final Uri uri = Uri.parse(url);
                    if (uri != null && uri.getLastPathSegment() != null) {
                        if (!uri.getLastPathSegment().equalsIgnoreCase("signin")
                                && !uri.getLastPathSegment().equalsIgnoreCase("ticket")) {
                            final Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                            startActivity(intent);
                            view.stopLoading();
                            finish();
                            return super.shouldOverrideUrlLoading(view, url);
                        } else {
                            return super.shouldOverrideUrlLoading(view, url);
                        }
                    } else {
                        return super.shouldOverrideUrlLoading(view, url);
                    }
                } else {
                    return super.shouldOverrideUrlLoading(view, url);
                }
            }
        });
        // JavaScript and DOM storage are turned on for the ticket page; pinch zoom works but the
        // on-screen zoom buttons are hidden.
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setDisplayZoomControls(false);
        webView.getSettings().setJavaScriptEnabled(true);

        webView.setVerticalScrollbarOverlay(true);
    }

    void navigateBack() {
        onBackPressed();
    }

    /**
     * Returns to the previous screen when the activity was launched from the event screen;
     * otherwise it hands the current event to openEvent.
     */
    void handleCloseClick() {
        if (fromEventActivity) {
            navigateBack();
        } else {
            openEvent(event, "pf-app-event-ticket", -1, null, true);
        }
    }

    /**
     * Because renderTicket reuses a cookie under three hours old, a reload within that window does
     * not contact SSO.
     */
    public void reloadTicket() {
        clearWebView();
        renderTicket();
    }

    void openSellTickets() {
        new SellTicketsActivity_.IntentBuilder_(this).eventId(eventId).start();
    }

    /**
     * Blanks the page before the normal back handling, which the toolbar home button also reaches.
     */
    @Override
    public void onBackPressed() {
        clearWebView();
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The user arrives asynchronously through LiveData; renderTicket keeps polling the user
        // field until onUserLoaded has set it.
        new ViewModelProvider(this)
            .get(MeViewModel.class)
            .get()
            .observe(this, user -> onUserLoaded(user));

        // Reports the ticket shortcut as used, e.g. event 42 gives ticket_42. event and eventId
        // are already filled in here because WebviewTicketActivity_ reads the extras and saved
        // state before calling this method. Any exception from the report is swallowed.
        ShortcutManager shortcutManager = getSystemService(ShortcutManager.class);
        if (shortcutManager == null) {
            return;
        }
        try {
            if (event != null) {
                shortcutManager.reportShortcutUsed(String.format("ticket_%d", event.getId()));
            } else if (eventId > 0) {
                shortcutManager.reportShortcutUsed(String.format("ticket_%d", eventId));
            }
        } catch (Exception ex) {

        }
    }

    private void onUserLoaded(LiveDataModel<User> user) {
        // A null model or a null value leaves any earlier user in place.
        if (user == null || user.value == null) {
            return;
        }

        this.user = user.value;
    }

    /**
     * Needs both user and event to be non-null, or it throws.
     */
    void openTransfer() {
        startActivity(new TransferableTicketActivity_IntentBuilder(this)
            .withEventId(eventId)
            .withUserId(user.getId())
            .withEventName(event.getName())
            .get());
    }

    /**
     * Without an event it only logs to Crashlytics and returns.
     */
    void renderTicket() {
        if (event == null) {
            com.google.firebase.crashlytics.FirebaseCrashlytics.getInstance().log("RenderTicket without an event!");
            return;
        }

        // Until the user has loaded, it retries every second through a Handler on the current
        // thread's looper, with no retry limit.
        if (user == null) {
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    renderTicket();
                }
            }, 1000);
        } else {
            crossfade(webView, progressBar, true);

            // For event 42 the web path is event/42/ticket?contentonly=1&azkanrd=1, which
            // CaldaroWeb.buildWebUri turns into a URI.
            final Uri uri = CaldaroWeb.buildWebUri(String.format("event/%s/ticket?contentonly=1&azkanrd=1", event.getId()), true);
            // limit is now minus three hours. A cookie saved at 10:00 is reused at 12:30 (limit
            // 9:30) but not at 13:30 (limit 10:30), when a new signed URI is requested instead.
            Calendar limit = Calendar.getInstance();
            limit.add(Calendar.HOUR, -3);
            if (cookie != null && cookieSavedTime != null && cookieSavedTime.compareTo(limit) > 0) {
                final CookieSyncManager cookieSyncMngr = CookieSyncManager.createInstance(this);
                final CookieManager cookieManager = CookieManager.getInstance();

                // The cached cookie is set again for the ticket URL and synced before loading, so
                // the page request carries it.
                cookieManager.setCookie(uri.toString(), cookie);

                cookieSyncMngr.sync();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        webView.loadUrl(uri.toString());
                    }
                });
            } else {
                final WebviewTicketActivity host = this;
                SSO.SSOListener listener = new SSO.SSOListener() {
                    // The uri parameter here is the signed URI from SSO; it shadows the outer
                    // ticket URI and is the one that gets loaded.
                    @Override
                    public void onSignedUri(final String uri, String cookieValue) {
                        if (webView == null) {
                            // lifecycle mismatch. The UI is gone. Just return
                            return;
                        }
                        final CookieSyncManager cookieSyncMngr = CookieSyncManager.createInstance(host);
                        final CookieManager cookieManager = CookieManager.getInstance();

                        // save this cookie for later
                        cookieManager.setCookie(uri, cookieValue);

                        cookieSyncMngr.sync();
                        // Stored with the current time so renders within the next three hours
                        // reuse it.
                        cookie = cookieValue;
                        cookieSavedTime = Calendar.getInstance();
                        webView.loadUrl(uri);
                    }

                    // Only logs the message and hides the loading state; the cookie was already
                    // cleared before the request, so a reload tries SSO again.
                    @Override
                    public void onSignedUriError(int errorCode, String message) {
                        if (message != null) {
                            Timber.d(message);
                        }
                        crossfade(webView, progressBar, false);
                    }
                };

                // clear cookie so we regenerate sso
                cookie = null;
                cookieSavedTime = null;

                SSO.getSignedUriAsync(user, uri, listener);
            }
        }
    }
}
