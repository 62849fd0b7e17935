/*
 * Shows an event's ticket page in a WebView behind an SSO session and links to ticket resale and
 * transfer. onCreate observes MeViewModel for the current user and reports use of a launcher
 * shortcut. renderEvent fetches the event when only eventId is known, then sets up the toolbar,
 * title and WebView and calls loadTicket. loadTicket waits for a user, then reuses a cookie under
 * three hours old or asks SSO for a new signed URL. The WebView client treats a sign-in page as an
 * ended session and hands links that are neither sign-in nor ticket pages to other apps.
 */
package com.caldaro.android.Azuki.Activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ShortcutManager;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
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
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.caldaro.android.azuki.base.BaseActivity;
import com.caldaro.android.azuki.data.controller.EventController;
import com.caldaro.android.azuki.data.models.Event;
import com.caldaro.android.azuki.data.models.User;
import com.caldaro.android.azuki.data.models.UserEventProfile;
import com.caldaro.android.azuki.peatixenvironment.Polyfill;
import com.caldaro.android.azuki.CaldaroWeb;
import com.caldaro.android.azuki.utils.SSO;
import com.caldaro.android.azuki.view.model.LiveDataModel;
import com.caldaro.android.azuki.viewmodel.MeViewModel;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.Calendar;

public class WebviewTicketActivity extends BaseActivity {

    WebView webView;

    ProgressBar progressBar;

    TextView titleView;

    Toolbar toolbar;

    ImageView primaryIcon;

    ImageView secondaryIcon;

    /**
     * Moment the cookie was stored; loadTicket reuses the cookie only while this is less than
     * three hours in the past.
     */
    Calendar cookieSavedTime;

    String cookie;

    /**
     * Consulted when event is null: renderEvent fetches the event by this id, and a value of zero
     * or less means no fetch.
     */
    int eventId;

    Event event;

    User user;

    /**
     * When true, up navigation behaves like back; otherwise it opens the event page.
     */
    boolean finishOnBack;

    @Override
    public void onBackPressed() {
        clearWebView();
        super.onBackPressed();
    }

    private void clearWebView() {
        webView.loadUrl("about:blank");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Null wrappers and null values are ignored, so user keeps its last value; loadTicket
        // polls once a second until this observer has set it.
        ViewModelProviders.of(this).get(MeViewModel.class).get()
                .observe(this, new Observer<LiveDataModel<User>>() {
                    @Override
                    public void onChanged(LiveDataModel<User> user) {
                        if (user != null && user.value != null) {
                            WebviewTicketActivity.this.user = user.value;
                        }
                    }
                });

        // Runs on API levels above N, that is 25 and up, where ShortcutManager exists. Shortcut
        // ids are "ticket_" plus the event id, so event 42 gives "ticket_42"; the event object
        // wins over eventId when both are set, and an exception while reporting is caught and
        // ignored.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N ) {
            ShortcutManager shortcutManager = getSystemService(ShortcutManager.class);
            if(shortcutManager == null)return;
            try {
                if (event !=null ) {
                    shortcutManager.reportShortcutUsed(String.format("ticket_%d", event.getId()));
                } else if (eventId > 0) {
                    shortcutManager.reportShortcutUsed(String.format("ticket_%d", eventId));
                }
            } catch (Exception e) {

            }
        }
    }

    void goBack() {
        onBackPressed();
    }

    void handleBackNavigation() {
        if(finishOnBack){
            goBack();
        } else {
            // Without finishOnBack, up opens the event page for the current event instead of
            // leaving.
            openEvent(event, "pf-app-event-ticket", -1, null, true);
        }
    }

    void setupWebView(){

        // Captured so the anonymous client can show a dialog on this activity and finish it.
        final WebviewTicketActivity ticketActivity = this;

        webView.setWebChromeClient(new WebChromeClient(){});
        webView.setWebViewClient(new WebViewClient(){
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);

                // the session expired and the site shows its login form
                if(view != null && url.contains("/signin") && (url.contains("signature=")  || url.contains("login=1"))){
                    // reset the cookie
                    cookie = null;
                    cookieSavedTime = null;
                    // The sign-in form is hidden, and the dialog's only button, OK, closes the
                    // activity, so the user cannot sign in inside this WebView.
                    webView.setVisibility(View.INVISIBLE);
                    // No dialog is attached to an activity that is already finishing.
                    if (!ticketActivity.isFinishing()) {
                        AlertDialog d = new AlertDialog.Builder(ticketActivity)
                                .setTitle(2131886188)
                                .setMessage(getString(2131886091))
                                .setCancelable(false)
                                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.cancel();
                                        ticketActivity.finish();
                                    }
                                }).create();
                        d.show();
                    }
                }else if(view != null && url.contains("/ticket")) {
                    crossfade(webView, progressBar, false);
                }
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                crossfade(webView, progressBar, false);
                // Dropping the cookie makes the next loadTicket ask SSO again rather than reuse a
                // session that may have failed.
                cookie = null;
                cookieSavedTime = null;
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                Polyfill.WebViewClient.handleSslError(view, handler, error);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if(view == null) return super.shouldOverrideUrlLoading(view, url);
                if(url == null) return super.shouldOverrideUrlLoading(view, url);

                // The choice rests on the last path segment: "signin" or "ticket", in any case,
                // stay in the WebView, while anything else is opened with ACTION_VIEW, loading
                // stops and this activity finishes. For example, a URL ending in /event/42/ticket
                // stays, but one ending in /event/42 leaves. A null view, URL, parse result or
                // last segment falls through to the default.
                Uri uri = Uri.parse(url);
                if(uri == null) return super.shouldOverrideUrlLoading(view, url);
                if(uri.getLastPathSegment() == null) return super.shouldOverrideUrlLoading(view, url);

                if(uri.getLastPathSegment().equalsIgnoreCase("signin") ||
                        uri.getLastPathSegment().equalsIgnoreCase("ticket")){
                    return super.shouldOverrideUrlLoading(view, url);
                } else {
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(intent);
                    view.stopLoading();
                    finish();
                }
                // Every path returns the default WebViewClient result; in the external case,
                // stopLoading and finish are what end the load.
                return super.shouldOverrideUrlLoading(view, url);
            }
        });

        // DOM storage and JavaScript are enabled for the ticket page; pinch zoom is allowed while
        // the on-screen zoom buttons stay hidden.
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setDisplayZoomControls(false);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setVerticalScrollbarOverlay(true);
    }

    void renderEvent(){
        // Two-pass flow: with only an id, the event is fetched on the io scheduler and the result
        // is handled on the main thread, where renderEvent is called again and now passes the null
        // check. A fetch error hides the progress bar and finishes the activity.
        if(event == null && eventId > 0){
            crossfadeFrom(webView, progressBar, true, 0.5f);
            Disposable d = EventController.fetchEvent(eventId, null)
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<Pair<Event, UserEventProfile>>() {
                        @Override
                        public void accept(Pair<Event, UserEventProfile> data) {
                            event = data.first;
                            crossfade(webView, progressBar, false);
                            renderEvent();
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) {
                            crossfade(webView, progressBar, false);
                            finish();
                        }
                    });
            disposables.add(d);

            return;
        }

        // Neither an event nor a positive id, so there is nothing to render.
        if(event == null)  return;

        if(toolbar != null) {
            setSupportActionBar(toolbar);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        }

        if(titleView != null) {
            titleView.setText(event.getName());
        }

        setupWebView();
        loadTicket();

        // Resale takes priority: primaryIcon shows when resale is on, secondaryIcon shows only
        // when resale is off and split tickets are on, and neither shows otherwise.
        if(event.isResaleEnabled()){
            secondaryIcon.setVisibility(View.GONE);
            primaryIcon.setVisibility(View.VISIBLE);
        } else if(event.isSplitTicketsEnabled()){
            secondaryIcon.setVisibility(View.VISIBLE);
            primaryIcon.setVisibility(View.GONE);
        } else {
            secondaryIcon.setVisibility(View.GONE);
            primaryIcon.setVisibility(View.GONE);
        }
    }

    /**
     * Blanks the page and then goes through loadTicket, which may reuse the cookie or sign a new
     * URL.
     */
    public void reloadTicket(){
        clearWebView();
        loadTicket();
    }

    void openSellTickets(){
        new SellTicketsActivity_.IntentBuilder_(this)
                .withEvent(event).start();
    }

    void openTransfer() {
        // The transfer screen receives user and event as extras; user is still null here if the
        // MeViewModel observer has not set it yet.
        new TicketTransferActivity_.IntentBuilder_(this)
                .setUser(user)
                .setEvent(event)
                .start();
    }

    void loadTicket() {
        if(event == null){
            FirebaseCrashlytics.getInstance().log("RenderTicket without an event!");
            return;
        }

        // Retries once a second until the user arrives; each retry posts a new callback through a
        // Handler on the calling thread's looper.
        if(user == null) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    loadTicket();
                }
            }, 1000l);
            return;
        }

        crossfade(webView, progressBar, true);

        // Example: event id 42 gives the path "event/42/ticket?contentonly=1&azkanrd=1", which
        // buildWebUri turns into a full URI.
        String path = String.format("event/%s/ticket?contentonly=1&azkanrd=1", event.getId());
        final Uri url = CaldaroWeb.buildWebUri(path, true);

        // Example: with a cookie saved at 10:00 and the time now 12:30, the cutoff is 9:30 and the
        // cookie is reused; at 13:30 the cutoff is 10:30, the saved time is not later, and SSO is
        // asked for a new URL.
        Calendar threeHoursAgo = Calendar.getInstance();
        threeHoursAgo.add(Calendar.HOUR, -3);

        // reuse the saved session cookie while it is less than three hours old
        if(cookie != null && cookieSavedTime != null  && cookieSavedTime.compareTo(threeHoursAgo) > 0){
            // The cookie is set for the ticket URL and synced before the load so the request
            // carries the session.
            final CookieSyncManager cookieSyncManager = CookieSyncManager.createInstance(this);
            CookieManager cookieManager = CookieManager.getInstance();
            cookieManager.setCookie(url.toString(), cookie);
            cookieSyncManager.sync();
            // WebView methods must run on the UI thread; runOnUiThread runs this at once when
            // already on it and posts it otherwise.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    webView.loadUrl(url.toString());
                }
            });
            return;
        }


        final WebviewTicketActivity ticketActivity = this;

        SSO.SSOListener listener = new SSO.SSOListener() {
            @Override
            public void onSignedUri(String url, String cookie) {
                // The callback can arrive after the views are gone; a null webView skips storing
                // the cookie and loading.
                if(webView == null) return;
                CookieSyncManager cookieSyncManager = CookieSyncManager.createInstance(ticketActivity);
                CookieManager cookieManager = CookieManager.getInstance();
                cookieManager.setCookie(url, cookie);
                cookieSyncManager.sync();

                // The new cookie and its time feed the three-hour reuse check on later loadTicket
                // calls.
                WebviewTicketActivity.this.cookie = cookie;
                cookieSavedTime = Calendar.getInstance();

                webView.loadUrl(url);
            }

            @Override
            public void onSignedUriError(int statusCode, String message) {
                if(message != null) {
                    timber.log.Timber.d(message);
                }

                crossfade(webView, progressBar, false);
            }
        };

        // Cleared before asking SSO, so a failed request leaves no old cookie for the three-hour
        // check to reuse.
        cookie = null;
        cookieSavedTime = null;

        SSO.getSignedUriAsync(user, url, listener);

    }


}
