/*
 * Wraps WebviewTicketActivity with its setup steps. Before the parent's onCreate runs, it reads
 * the event, eventId and fromEventActivity extras and restores saved state. Setting the layout
 * then triggers onViewChanged, which binds the views, attaches click handlers and starts
 * loadEvent. onSaveInstanceState keeps the event, the SSO cookie with its time and the launch
 * flag, so a recreated activity can reuse a cookie that is still fresh. IntentBuilder_ lets other
 * screens start it with an event id.
 */
package com.caldaro.android.azuki.tickets.webviewticket;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import com.caldaro.android.azuki.R;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class WebviewTicketActivity_ extends WebviewTicketActivity
    implements HasViews, OnViewChangedListener {
  /**
   * Builds the launch intent. startForResult uses a fragment if one is set, otherwise an activity
   * with the last options; any other context starts the activity without a result.
   */
  public static class IntentBuilder_ extends ActivityIntentBuilder<IntentBuilder_> {
    private Fragment fragment;

    public IntentBuilder_(Context context) {
      super(context, WebviewTicketActivity_.class);
    }

    /**
     * Stored under the eventId key, which readIntentExtras reads back.
     */
    public WebviewTicketActivity_.IntentBuilder_ eventId(int eventId) {
      return super.extra("eventId", eventId);
    }

    @Override
    public PostActivityStarter startForResult(int requestCode) {
      if (fragment != null) {
        fragment.startActivityForResult(intent, requestCode);
      } else {
        if (context instanceof Activity) {
          Activity activity = (Activity) context;
          ActivityCompat.startActivityForResult(activity, intent, requestCode, lastOptions);
        } else {
          context.startActivity(intent);
        }
      }
      return new PostActivityStarter(context);
    }
  }

  /**
   * Receives the view listener registered in injectAndRestore and is notified after every
   * setContentView overload.
   */
  private final OnViewChangedNotifier injectHelper = new OnViewChangedNotifier();

  private final Map<Class<?>, Object> components = new HashMap<Class<?>, Object>();

  /**
   * Extras are read before saved state, so a restored event and fromEventActivity win over the
   * intent's values; eventId is taken only from extras.
   */
  private void injectAndRestore(Bundle savedInstanceState) {
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    readIntentExtras();
    restoreState(savedInstanceState);
  }

  /**
   * Only keys that are present overwrite fields, so values missing from a new intent keep their
   * old ones.
   */
  private void readIntentExtras() {
    Bundle extras_ = getIntent().getExtras();
    if (extras_ != null) {
      if (extras_.containsKey("event")) {
        event = extras_.getParcelable("event");
      }
      if (extras_.containsKey("eventId")) {
        eventId = extras_.getInt("eventId");
      }
      if (extras_.containsKey("fromEventActivity")) {
        fromEventActivity = extras_.getBoolean("fromEventActivity");
      }
    }
  }

  public static WebviewTicketActivity_.IntentBuilder_ intentBuilder(Context context) {
    return new WebviewTicketActivity_.IntentBuilder_(context);
  }

  private void restoreState(Bundle savedInstanceState) {
    // The bundle is null on a fresh launch; these keys must match the ones written in
    // onSaveInstanceState.
    if (savedInstanceState == null) {
      return;
    }
    event = savedInstanceState.getParcelable("event");
    cookieSavedTime =
        ((Calendar) savedInstanceState.getSerializable("cookieSaved"));
    cookie = savedInstanceState.getString("cookie");
    fromEventActivity = savedInstanceState.getBoolean("fromEventActivity");
  }

  @Override
  @SuppressWarnings("unchecked")
  public <T extends View> T internalFindViewById(int id) {
    return (T) findViewById(id);
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // The notifier is swapped in only around injection, so the listener registration lands on
    // injectHelper, and the previous one is restored afterwards. Fields are filled before
    // super.onCreate so its shortcut report sees them. setContentView comes last and triggers
    // onViewChanged.
    OnViewChangedNotifier previousContext= OnViewChangedNotifier.replaceNotifier(injectHelper);
    injectAndRestore(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousContext);
    setContentView(R.layout.activity_webview_ticket);
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    boolean _handled=true;
    switch (item.getItemId()) {
      // The toolbar up button goes through navigateBack and so through onBackPressed, which blanks
      // the page first.
      case android.R.id.home:
      navigateBack();
      break;
      default:
      _handled=super.onOptionsItemSelected(item);
    }
    return _handled;
  }

  @Override
  public void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    outState.putParcelable("event", event);
    // Saving the cookie and its time lets a recreated activity within three hours skip a new SSO
    // request.
    outState.putSerializable("cookieSaved", cookieSavedTime);
    outState.putString("cookie", cookie);
    outState.putBoolean("fromEventActivity", fromEventActivity);
  }

  @Override
  public void setContentView(int layoutResID) {
    super.setContentView(layoutResID);
    injectHelper.notifyViewChanged(this);
  }

  @Override
  public void setIntent(Intent intent) {
    // Only the fields are refreshed from the new intent; nothing is reloaded here.
    super.setIntent(intent);
    readIntentExtras();
  }

  @Override
  public void onViewChanged(HasViews finder) {
    // Views absent from the layout come back null, which is why listeners are attached only after
    // null checks.
    toolbar = (Toolbar) finder.internalFindViewById(R.id.toolbar);
    titleView = (TextView) finder.internalFindViewById(R.id.toolbarTitle);
    shortcutIcon = (ImageView) finder.internalFindViewById(R.id.shortcutIcon);
    ticketIcon = (ImageView) finder.internalFindViewById(R.id.ticketIcon);
    progressBar = (ProgressBar) finder.internalFindViewById(R.id.progress);
    webView = (WebView) finder.internalFindViewById(R.id.webView);
    View view_reload = finder.internalFindViewById(R.id.reload);
    View view_close = finder.internalFindViewById(R.id.close);
    if (view_reload != null) {
      view_reload.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          WebviewTicketActivity_.this.reloadTicket();
        }
      });
    }
    if (view_close != null) {
      view_close.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          WebviewTicketActivity_.this.handleCloseClick();
        }
      });
    }
    if (ticketIcon != null) {
      ticketIcon.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          WebviewTicketActivity_.this.openTransfer();
        }
      });
    }
    if (shortcutIcon != null) {
      shortcutIcon.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          WebviewTicketActivity_.this.openSellTickets();
        }
      });
    }
    // Loading starts only here, once every view field has been bound.
    loadEvent();
  }

  /**
   * Each setContentView overload notifies injectHelper, so the views are bound however the layout
   * is set.
   */
  @Override
  public void setContentView(View view, ViewGroup.LayoutParams params) {
    super.setContentView(view, params);
    injectHelper.notifyViewChanged(this);
  }

  @Override
  public void setContentView(View view) {
    super.setContentView(view);
    injectHelper.notifyViewChanged(this);
  }
}
