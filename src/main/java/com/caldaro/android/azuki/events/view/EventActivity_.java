/*
 * Extends EventActivity to copy intent extras and saved state into its fields, look up its views,
 * attach click listeners, and route menu items and activity results to the parent's methods. In
 * onCreate the extras and saved state are read before super.onCreate runs, and setContentView then
 * inflates activity_event and fires onViewChangedNotifier. onViewChanged then finds each view,
 * sets its listeners and ends with setupObservers. The keys written by onSaveInstanceState match
 * those read by restoreSavedState, and each IntentBuilder_ setter writes a key that
 * readIntentExtras checks, while setIntent rereads the extras into the same fields.
 */
package com.caldaro.android.azuki.events.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import com.facebook.drawee.view.SimpleDraweeView;
import com.caldaro.android.Azuki.R;
import com.caldaro.android.azuki.data.models.Event;
import com.caldaro.android.azuki.deeplink.AppActionInfo;
import com.caldaro.android.azuki.signin.options.SnsLinkConfirmationBanner;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

/**
 * Fills the event screen's extras, saved state, views and click handlers.
 */
public final class EventActivity_ extends EventActivity implements HasViews, OnViewChangedListener {

  /**
   * Owned by this activity alone. Every setContentView overload fires it, and initializeState
   * registers this activity as its listener while onCreate has it installed as the current
   * notifier.
   */
  private final OnViewChangedNotifier onViewChangedNotifier = new OnViewChangedNotifier();

  private final Map<Class<?>, Object> generatedObjects = new HashMap<>();

  private void initializeState(Bundle savedInstanceState) {
    // This only reaches onViewChangedNotifier because onCreate installs it as the current notifier
    // before calling this method.
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    // Extras are read before saved state so that restored values win on recreation: with an
    // eventId extra of 5 and a saved eventId of 7, the field ends as 7.
    readIntentExtras();
    restoreSavedState(savedInstanceState);
  }

  private void readIntentExtras() {
    // Each key is checked with containsKey, so an extra the intent lacks leaves its field at the
    // value it already holds rather than resetting it.
    Bundle extras_ = getIntent().getExtras();
    if (extras_ != null) {
      if (extras_.containsKey("eventId")) {
        eventId = extras_.getInt("eventId");
      }
      if (extras_.containsKey("event")) {
        event = extras_.getParcelable("event");
      }
      // Some extra keys differ from the field names: playVideo fills autoPlay, platformFeatureTag
      // fills platformFeature and featureOrder fills listOrder, so IntentBuilder_ must keep
      // writing these exact keys.
      if (extras_.containsKey("playVideo")) {
        autoPlay = extras_.getBoolean("playVideo");
      }
      if (extras_.containsKey("actionInfo")) {
        actionInfo = extras_.getParcelable("actionInfo");
      }
      if (extras_.containsKey("platformFeatureTag")) {
        platformFeature = extras_.getString("platformFeatureTag");
      }
      if (extras_.containsKey("featureOrder")) {
        listOrder = extras_.getInt("featureOrder");
      }
      if (extras_.containsKey("fromTicketActivity")) {
        fromTicketActivity = extras_.getBoolean("fromTicketActivity");
      }
    }
    // Runs after the fields are filled, so it sees the new platformFeature, and it also runs when
    // the intent has no extras. Because setIntent calls readIntentExtras too, it runs again for
    // each intent set.
    trackPlatformFeatureVisit();
  }

  private void restoreSavedState(Bundle savedInstanceState) {
    // Null on a first launch, when the fields keep what the extras gave them.
    if (savedInstanceState == null) {
      return;
    }
    // There are no containsKey checks here, so a missing key resets the field to 0, false or null.
    // platformFeature and listOrder are not saved, so after recreation they come only from the
    // extras.
    eventId = savedInstanceState.getInt("eventId");
    event = savedInstanceState.getParcelable("event");
    autoPlay = savedInstanceState.getBoolean("playVideo");
    actionInfo = savedInstanceState.getParcelable("actionInfo");
    fromTicketActivity = savedInstanceState.getBoolean("fromTicketActivity");
    // The cast holds because onSaveInstanceState stores cookieSaved from the same Calendar field,
    // and a missing key yields null.
    cookieSaved = (Calendar) savedInstanceState.getSerializable("cookieSaved");
    cookie = savedInstanceState.getString("cookie");
    isSubDetailViewForPod = savedInstanceState.getBoolean("isSubDetailViewForPod");
  }

  @Override
  public void onViewChanged(HasViews finder) {
    // Runs on every notifyViewChanged, that is, after each setContentView call. A lookup returns
    // null when the current layout lacks that id. View fields are assigned as found, and listeners
    // are attached only after a null check.
    contentContainer = ((ViewGroup) finder.internalFindViewById(R.id.content_container));
    placeholderGroup = ((ViewGroup) finder.internalFindViewById(R.id.event_placeholder));
    contentGroup = ((ViewGroup) finder.internalFindViewById(R.id.event_content));
    toolbar = ((Toolbar) finder.internalFindViewById(R.id.toolbar));
    progressBar = ((ProgressBar) finder.internalFindViewById(R.id.event_progress));
    swipeRefresh = ((SwipeRefreshLayout) finder.internalFindViewById(R.id.swipe_refresh));
    scrollView = ((NestedScrollView) finder.internalFindViewById(R.id.scroll_view));
    coverImage = ((SimpleDraweeView) finder.internalFindViewById(R.id.cover));
    nameText = ((TextView) finder.internalFindViewById(R.id.name));
    dateText = ((TextView) finder.internalFindViewById(R.id.date));
    attendeesText = ((TextView) finder.internalFindViewById(R.id.attendees));
    watchIcon = ((ImageView) finder.internalFindViewById(R.id.event_icon));
    // calendarButton, descriptionDetailButton and contactButton stay local because they are only
    // needed to receive a click listener.
    View calendarButton = finder.internalFindViewById(R.id.date_calendar_button);
    cutoffText = ((TextView) finder.internalFindViewById(R.id.cutoff));
    tagsList = ((RecyclerView) finder.internalFindViewById(R.id.tags_list));
    descriptionText = ((TextView) finder.internalFindViewById(R.id.description));
    View descriptionDetailButton = finder.internalFindViewById(R.id.descriptionDetailButton);
    venueNameText = ((TextView) finder.internalFindViewById(R.id.venue_name));
    addressText = ((TextView) finder.internalFindViewById(R.id.address));
    podSection = ((ViewGroup) finder.internalFindViewById(R.id.pod_section));
    podLogo = ((SimpleDraweeView) finder.internalFindViewById(R.id.pod_logo));
    podName = ((TextView) finder.internalFindViewById(R.id.pod_name));
    podEventCount = ((TextView) finder.internalFindViewById(R.id.pod_event_count));
    View contactButton = finder.internalFindViewById(R.id.contact_button);
    checkoutButton = ((Button) finder.internalFindViewById(R.id.checkout_button));
    relatedEventsContainer = ((ViewGroup) finder.internalFindViewById(R.id.related_events_container));
    relatedEventsList = ((RecyclerView) finder.internalFindViewById(R.id.related_events_list));
    videoIcon = ((ImageView) finder.internalFindViewById(R.id.video_icon));
    mapIcon = ((ImageView) finder.internalFindViewById(R.id.map_icon));
    ticketStatusContainer = ((LinearLayout) finder.internalFindViewById(R.id.ticket_status_container));
    ticketStatusHeader = ((TextView) finder.internalFindViewById(R.id.ticket_status_header));
    resaleStatusContainer = ((LinearLayout) finder.internalFindViewById(R.id.resale_status_container));
    resaleStatusHeader = ((TextView) finder.internalFindViewById(R.id.resale_status_header));
    snsBanner = ((SnsLinkConfirmationBanner) finder.internalFindViewById(R.id.banner));
    adWebView = ((WebView) finder.internalFindViewById(R.id.ad_web_view));
    View viewById_authorizationButton = finder.internalFindViewById(R.id.authorizationButton);
    View viewById_goToMaps = finder.internalFindViewById(R.id.address_container);
    if (viewById_authorizationButton != null) {
      viewById_authorizationButton.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          promptPassword();
        }
      });
    }
    // The calendar button and the date text both lead to addToCalendar.
    if (calendarButton != null) {
      calendarButton.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          addToCalendar();
        }
      });
    }
    if (dateText != null) {
      dateText.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          addToCalendar();
        }
      });
    }
    if (viewById_goToMaps != null) {
      viewById_goToMaps.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          openMap();
        }
      });
    }
    if (podSection != null) {
      podSection.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          openPod();
        }
      });
    }
    if (watchIcon != null) {
      watchIcon.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          toggleWatch();
        }
      });
    }
    // Tapping either the description text or its detail button calls openEventDescription.
    if (descriptionText != null) {
      descriptionText.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          openEventDescription();
        }
      });
    }
    if (descriptionDetailButton != null) {
      descriptionDetailButton.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          openEventDescription();
        }
      });
    }
    if (contactButton != null) {
      contactButton.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          requireLoginForMessage();
        }
      });
    }
    if (checkoutButton != null) {
      checkoutButton.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          getTickets();
        }
      });
    }
    if (videoIcon != null) {
      videoIcon.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          showVideoPlayer();
        }
      });
    }
    // Called last so that observers run only after every view field is assigned, and a later
    // setContentView would call it again.
    setupObservers();
  }

  @Override
  public <T extends View> T internalFindViewById(int id) {
    // Lookups made through the finder search this activity's window via findViewById.
    return findViewById(id);
  }

  /**
   * Only request codes 14, 105, 101 and 102 reach a handler. Any other code goes to super alone,
   * so each code here must equal the one used when the matching screen was started.
   */
  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    // super runs first for every code, and then the matching handler gets resultCode and data
    // unchanged.
    super.onActivityResult(requestCode, resultCode, data);
    switch (requestCode) {
      case 14: {
        {
          onPasswordResult(resultCode, data);
        }

        break;
      }
      case 105: {
        {
          onWatchLoginResult(resultCode, data);
        }

        break;
      }
      case 101: {
        {
          onCheckoutLoginResult(resultCode, data);
        }

        break;
      }
      case 102: {
        {
          onMessageLoginResult(resultCode, data);
        }

        break;
      }
    }
  }

  /**
   * The notifier swap brackets initializeState and super.onCreate so the listener registers with
   * this activity's onViewChangedNotifier. The previous notifier is then restored for other components.
   */
  @Override
  public void onCreate(Bundle savedInstanceState) {
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier);
    initializeState(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
    // Called after the previous notifier is restored, yet it still reaches onViewChanged because
    // setContentView notifies this activity's own onViewChangedNotifier directly. View fields stay
    // null throughout super.onCreate.
    setContentView(R.layout.activity_event);
  }

  @Override
  public boolean onCreateOptionsMenu(Menu menu_) {
    getMenuInflater().inflate(R.menu.event, menu_);
    // The share item is inflated before super, and super's return value decides whether the menu
    // is shown.
    return super.onCreateOptionsMenu(menu_);
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    switch (item.getItemId()) {
      // The up arrow goes to safeBackPress instead of default up navigation, and returning true
      // marks the item handled.
      case android.R.id.home:
        safeBackPress();
        return true;
      case R.id.menu_share:
        // shareEvent receives the tapped MenuItem itself.
        shareEvent(item);
        return true;
      default:
        return super.onOptionsItemSelected(item);
    }
  }

  @Override
  public void onSaveInstanceState(Bundle savedInstanceState_) {
    // super first saves the view hierarchy state. The eight keys that follow must match
    // restoreSavedState, which reads them back without presence checks.
    super.onSaveInstanceState(savedInstanceState_);
    savedInstanceState_.putInt("eventId", eventId);
    savedInstanceState_.putParcelable("event", event);
    savedInstanceState_.putBoolean("playVideo", autoPlay);
    savedInstanceState_.putParcelable("actionInfo", actionInfo);
    savedInstanceState_.putBoolean("fromTicketActivity", fromTicketActivity);
    savedInstanceState_.putSerializable("cookieSaved", cookieSaved);
    savedInstanceState_.putString("cookie", cookie);
    savedInstanceState_.putBoolean("isSubDetailViewForPod", isSubDetailViewForPod);
  }

  @Override
  public void setContentView(int layoutResID) {
    super.setContentView(layoutResID);
    // Notified after super so the new layout is in place when onViewChanged looks up views.
    onViewChangedNotifier.notifyViewChanged(this);
  }

  @Override
  public void setIntent(Intent intent) {
    super.setIntent(intent);
    // Copies the new intent's extras into the fields at once, and keys the new intent lacks keep
    // their current values. trackPlatformFeatureVisit runs again.
    readIntentExtras();
  }

  @Override
  public void setContentView(View view, ViewGroup.LayoutParams params) {
    super.setContentView(view, params);
    onViewChangedNotifier.notifyViewChanged(this);
  }

  @Override
  public void setContentView(View view) {
    super.setContentView(view);
    onViewChangedNotifier.notifyViewChanged(this);
  }

  /**
   * Fluent builder for the Intent that starts this activity with its extras.
   */
  public static class IntentBuilder_ extends ActivityIntentBuilder<EventActivity_.IntentBuilder_> {

    private Fragment fragment_;

    public IntentBuilder_(Context context) {
      // Targets EventActivity_ so that the extras handling and view binding in this subclass run.
      super(context, EventActivity_.class);
    }

    @Override
    public PostActivityStarter startForResult(int requestCode) {
      // A fragment takes precedence, then an Activity context starts for a result with
      // lastOptions. Any other context, such as an application context, starts plainly, so
      // requestCode is dropped and no onActivityResult follows.
      if (fragment_ != null) {
        fragment_.startActivityForResult(intent, requestCode);
      } else {
        if (context instanceof Activity) {
          ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
        } else {
          context.startActivity(intent);
        }
      }
      return new PostActivityStarter(context);
    }

    /**
     * Each setter returns the builder for chaining and writes a key that readIntentExtras reads.
     */
    public EventActivity_.IntentBuilder_ setActionInfo(AppActionInfo actionInfo) {
      return super.extra("actionInfo", actionInfo);
    }

    public EventActivity_.IntentBuilder_ setEvent(Event event) {
      return super.extra("event", event);
    }

    public EventActivity_.IntentBuilder_ setEventId(int eventId) {
      return super.extra("eventId", eventId);
    }

    public EventActivity_.IntentBuilder_ setFeatureOrder(int featureOrder) {
      return super.extra("featureOrder", featureOrder);
    }

    public EventActivity_.IntentBuilder_ setFromTicketActivity(boolean fromTicketActivity) {
      return super.extra("fromTicketActivity", fromTicketActivity);
    }

    public EventActivity_.IntentBuilder_ setPlatformFeatureTag(String platformFeatureTag) {
      return super.extra("platformFeatureTag", platformFeatureTag);
    }

    public EventActivity_.IntentBuilder_ setPlayVideo(boolean playVideo) {
      return super.extra("playVideo", playVideo);
    }
  }
}
