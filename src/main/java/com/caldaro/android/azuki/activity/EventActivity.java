/*
 * Shows one event, passed in as an extra, and starts the actions that branch from it: getting
 * tickets, transferring tickets, contacting or following the organizer, and opening attendees,
 * unlocked content, related events or a tag search. setupEventViews runs once the views are
 * injected, computes canGetTickets and calls refreshUi, which rebinds the screen sections from the
 * event and eventProfile fields. onRefresh and the profile fetch in onGotMe replace those two
 * fields and call refreshUi again. Each network request is a controller chain whose result
 * callback stores data in an activity field, such as attendees, relatedEvents, organizerProfile or
 * podProfile, and then rebinds. Sign-in, checkout and transfer screens are started for a result,
 * and the matching @OnActivityResult method resumes the interrupted action by its request code.
 */
package com.caldaro.android.Azuki.Activity;

import android.accounts.NetworkErrorException;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.provider.CalendarContract;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.h.m;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.crashlytics.android.Crashlytics;
import com.facebook.drawee.view.SimpleDraweeView;
import com.fasterxml.jackson.databind.JsonNode;
import com.google.android.gms.appindexing.Action;
import com.google.android.gms.appindexing.AppIndex;
import com.google.android.gms.common.api.GoogleApiClient;
import com.caldaro.android.Azuki.Account.AuthenticatorActivity_;
import com.caldaro.android.Azuki.Activity.Checkout.TransfersActivity_;
import com.caldaro.android.Azuki.Controller.CheckoutController;
import com.caldaro.android.Azuki.Controller.EventController;
import com.caldaro.android.Azuki.Controller.OnResultListener;
import com.caldaro.android.Azuki.Controller.CaldaroException;
import com.caldaro.android.Azuki.Controller.PodController;
import com.caldaro.android.Azuki.Controller.UserController;
import com.caldaro.android.Azuki.ListAdapter.EventsAdapter;
import com.caldaro.android.Azuki.ListAdapter.FacesAdapter;
import com.caldaro.android.Azuki.ListAdapter.TagsAdapter;
import com.caldaro.android.Azuki.ListAdapter.TicketsListAdapter;
import com.caldaro.android.Azuki.Model.CheckoutTicket;
import com.caldaro.android.Azuki.Model.Country;
import com.caldaro.android.Azuki.Model.Event;
import com.caldaro.android.Azuki.Model.Event.EventStatus;
import com.caldaro.android.Azuki.Model.EventCheckout;
import com.caldaro.android.Azuki.Model.PaymentMethod;
import com.caldaro.android.Azuki.Model.PaypalExpressPaymentMethod;
import com.caldaro.android.Azuki.Model.Pod;
import com.caldaro.android.Azuki.Model.Tag;
import com.caldaro.android.Azuki.Model.Ticket;
import com.caldaro.android.Azuki.Model.TicketTransfer;
import com.caldaro.android.Azuki.Model.UnlockableContent;
import com.caldaro.android.Azuki.Model.User;
import com.caldaro.android.Azuki.Model.UserEventProfile;
import com.caldaro.android.Azuki.Model.UserPodProfile;
import com.caldaro.android.Azuki.Model.UserUserProfile;
import com.caldaro.android.Azuki.Model.Venue;
import com.caldaro.android.Azuki.CaldaroApplication;
import com.caldaro.android.Azuki.CaldaroConstants;
import com.caldaro.android.Azuki.CaldaroWeb;
import com.caldaro.android.Azuki.R;
import com.caldaro.android.Azuki.Util.Html;
import com.caldaro.android.Azuki.Util.SSO;
import com.caldaro.android.Azuki.Util.Typeface;
import com.caldaro.android.Azuki.View.FaceViewHolder.OnFaceItemClickListener;
import com.caldaro.android.Azuki.View.Model.Face;
import com.caldaro.android.Azuki.View.ObservableScrollView;
import com.caldaro.android.Azuki.View.TagViewHolder.OnTagClickListener;
import com.caldaro.android.Azuki.View.TextDrawable;
import com.caldaro.android.Azuki.View.WrappingLayoutManager;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.OnActivityResult;
import org.androidannotations.annotations.OptionsItem;
import org.androidannotations.annotations.OptionsMenu;
import org.androidannotations.annotations.ViewById;

import java.net.URI;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Event detail screen that also acts as the pull-to-refresh listener, the face-click target for
 * the attendee strip, the scroll callback for scrollView and the tag-click target for the tag
 * cards. Each of these callbacks is routed into the load, bind and navigation helpers below.
 */
@EActivity
@OptionsMenu(R.menu.event)
public class EventActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener,
        OnFaceItemClickListener,
        ObservableScrollView.Callbacks,
        OnTagClickListener {
    /**
     * Bundle key for the number of saved attendees; onCreate reads it back and restores nothing
     * when it is 0 or absent.
     */
    private static final String NUM_ATTENDEES = "NUM_ATTENDEES";
    /**
     * Prefix for each attendee's bundle key, followed by its index, so three attendees are stored
     * under USER0, USER1 and USER2.
     */
    private static final String USER = "USER";

    /**
     * The event to show. onResume finishes the activity when it is null, and refreshUi does the
     * same, so the screen cannot stay open without one.
     */
    @Extra
    Event event;

    /**
     * The signed-in user's relation to the event. It may come in with the intent; otherwise
     * onGotMe or onRefresh fill it. updateMenuItems changes nothing while it is null, and
     * onMeDeleted clears it.
     */
    @Extra
    UserEventProfile eventProfile;

    /**
     * Organizer profile; loadOrganizerProfile fetches only while this is null, so once it is set
     * the organizer is not requested again.
     */
    @Extra
    UserUserProfile organizerProfile;

    /**
     * The user's pod profile; setupPodFollow fetches it when it is null and a user is signed in,
     * and its member, admin and owner flags decide the follow button.
     */
    @Extra
    UserPodProfile podProfile;

    /**
     * Campaign tags reported with the screen view in onResume; source and content are sent only
     * when utmCampaign is also present.
     */
    @Extra
    protected String utmCampaign, utmSource, utmContent;

    /**
     * Extra checkout parameters. setupEventViews starts getTickets automatically for certain
     * shapes of this map, and getTickets hands it to the checkout request once and then clears it.
     */
    @Extra
    HashMap<String, String> extraParams;

    @Extra
    protected boolean fromNotification;

    /**
     * When true, navigateBack starts HomeActivity before finishing, so leaving this screen lands
     * on home.
     */
    @Extra
    protected boolean fromHome;

    /**
     * Cached single-sign-on cookie and the moment it was obtained. _SSOAndOpenBrowser reuses the
     * pair for three hours; onGotMe and onMeDeleted clear both so a changed user gets a new
     * session.
     */
    Calendar ssoCookieTime;
    String ssoCookie;

    /**
     * Static and rebuilt in each onCreate; shared by the ticket-button and related-section
     * animation chains.
     */
    private static AccelerateDecelerateInterpolator interpolator;
    /**
     * Distance for hiding the get-tickets button, read from the fab_offset dimension in onCreate;
     * updateFabOnScroll uses it.
     */
    private static float fabHideOffset;

    /**
     * True once an attendee fetch has finished with a result or an error. bindAttendeesSection
     * then only redraws, and onRefresh resets it to force a new fetch.
     */
    boolean attendeesLoaded;

    /**
     * Attendees already fetched or restored from the saved state; passed as initial users to the
     * attendees screen.
     */
    ArrayList<User> attendees;

    @ViewById
    Toolbar toolbar;

    @ViewById
    ProgressBar progressBar;

    @ViewById
    ObservableScrollView scrollView;

    @ViewById
    SwipeRefreshLayout swipeRefresh;

    @ViewById
    SimpleDraweeView coverImage;

    @ViewById
    TextView statusText;

    @ViewById
    TextView titleText;

    @ViewById
    TextView dateText;

    @ViewById
    TextView addressText;

    @ViewById
    TextView mapButton;

    @ViewById
    TextView addToCalendarButton;

    @ViewById
    ViewGroup organizerContainer;

    @ViewById
    SimpleDraweeView organizerAvatar;

    @ViewById
    TextView organizerName;

    @ViewById
    TextView contactButton;

    @ViewById
    TextView followButton;

    @ViewById
    FloatingActionButton getTicketsButton;

    @ViewById
    TextView descriptionText;

    @ViewById
    WebView descriptionWebView;

    @ViewById
    View ticketsSection;

    @ViewById
    TextView ticketsLabel;

    @ViewById
    LinearLayout ticketsContainer;

    @ViewById
    TextView attendeesCountText;

    @ViewById
    RecyclerView attendeesList;

    /**
     * Created the first time showAttendees has attendees to draw; later calls reuse both objects.
     */
    private RecyclerView.LayoutManager facesLayoutManager;
    private FacesAdapter facesAdapter;

    @ViewById
    View tagsSection;

    @ViewById
    RecyclerView tagsList;

    @ViewById
    ViewGroup relatedSection;

    @ViewById
    RecyclerView relatedList;

    /**
     * Horizontal layout manager created in setupTagsList and installed on relatedList when that
     * list has none.
     */
    LinearLayoutManager tagsLayoutManager;
    /**
     * Related events. Null means not fetched yet; an empty array is left after a failed fetch, and
     * because loadRelatedEvents only fetches while this is null, the failure also stops further
     * requests.
     */
    Event[] relatedEvents;
    EventsAdapter relatedAdapter;
    /**
     * Set after the related section has been moved in by hideRelatedOnScroll, so that effect runs
     * once.
     */
    boolean relatedHidden;
    /**
     * Set when the server answers 4051 or returns no attendances; it hides the transfer menu item
     * and makes onTransferClicked do nothing.
     */
    boolean transferDisabled;

    /**
     * Client for the App Indexing API, built in onCreate and used in setupEventViews and onStop.
     */
    private GoogleApiClient apiClient;

    /**
     * Starts as "event is open and has tickets or is externally ticketed"; after setup,
     * updateFabOnScroll also flips it to track whether the ticket button is currently shown.
     */
    private boolean canGetTickets;

    @Override
    protected void onCreate(Bundle inState) {
        super.onCreate(inState);

        // Built before any view code runs so getAppIndexUris finds a client once setupEventViews
        // and onStop need it.
        apiClient = new GoogleApiClient.Builder(this)
                .addApi(AppIndex.API)
                .build();

        // Rebuilds attendees from the keys USER0 to USER(n-1); an entry that comes back null is
        // skipped, so the list can be shorter than the saved count.
        if (inState != null) {
            int numAttendees = inState.getInt(NUM_ATTENDEES);
            if (numAttendees > 0) {
                attendees = new ArrayList<>(numAttendees);
                for (int i = 0; i < numAttendees; i++) {
                    Parcelable p = inState.getParcelable(USER + i);
                    if (p != null) {
                        attendees.add((User)p);
                    }
                }
            }
        }

        // Both statics are reset on every creation, so a configuration change reloads the
        // dimension for the current resources.
        interpolator = new AccelerateDecelerateInterpolator();
        fabHideOffset = getResources().getDimension(R.dimen.fab_offset);
    }

    //
    //  App Indexing Methods
    //
    private Uri[] getAppIndexUris() {
        Uri[] ret = null;
        if (apiClient != null && event != null) {
            ret = new Uri[2];
            ret[0] = event.getUri();
            ret[1] = Uri.parse(String.format("android-app://%s/caldaro/caldaro.com/event/%d", "com.caldaro.android.Azuki", event.getId()));
        }
        return ret;
    }

    @Override
    protected void onStop() {
        if ("prod".equals("prod")) {
            try {
                // Builds the same view action as setupEventViews and passes it to AppIndexApi with
                // apiClient before the client call that follows; any exception is logged and
                // swallowed so super.onStop still runs.
                Uri[] uris = getAppIndexUris();
                if (uris != null && uris.length == 2) {
                    Action viewAction =
                        Action.newAction("http://schema.org/ViewAction", event.getName(),
                                uris[0], uris[1]);
                    AppIndex.AppIndexApi.b(apiClient, viewAction);
                    apiClient.g();
                }
            } catch (Exception ex) {
                f.a.a_2.c(ex, ex.getMessage());
            }
        }

        super.onStop();
    }

    @Override
    protected void onSaveInstanceState(Bundle inState) {
        // Superclass state is saved first, then the attendees are added to the same bundle.
        super.onSaveInstanceState(inState);

        // Stores the count first and then each attendee under its indexed key; a null or empty
        // list stores 0, which onCreate treats as nothing to restore.
        if (attendees != null && attendees.size() > 0) {
            inState.putInt(NUM_ATTENDEES, attendees.size());
            for (int i = 0; i < attendees.size(); i++) {
                inState.putParcelable(USER + i, attendees.get(i));
            }
        }
        else {
            inState.putInt(NUM_ATTENDEES, 0);
        }
    }

    @Override
    protected void onResume() {
        // screenTracked is set before super.onResume runs, and the screen view is reported here
        // with the event's data.
        screenTracked = true;
        super.onResume();

        Intent intent = getIntent();

        // Guard against a missing event extra: the activity logs the case and closes instead of
        // reaching event.getId below.
        if(event==null){
            Crashlytics.log("Event was null in EventActivity#onResume!");
            finish();
            return;
        }

        // Google Analytics
        HashMap<String, Object> data = new HashMap<String, Object>();
        // The screen view carries the event id as a string, e.g. event 42 gives objectId "42".
        data.put("screenName", "EventDetails");
        data.put("objectType", "event");
        data.put("objectId", Integer.toString(event.getId()));

        // UTM data is reported with the screen view
        if (utmCampaign != null) {
            data.put("utmCampaign", utmCampaign);
            data.put("utmMedium", "CaldaroAppAndroid");

            if (utmSource != null) {
                data.put("utmSource", utmSource);
            }

            if (utmContent != null) {
                data.put("utmContent", utmContent);
            }
        }
        CaldaroApplication.track(this, "screenView", data);

        // Besides the analytics screen view, the same visit is logged as an app-section feature
        // named EventDetails.
        HashMap<String, String> feature = new HashMap<>(1);
        feature.put("app-section-screen", "EventDetails");
        CaldaroApplication.logFeature("app-section", feature);
    }

    //
    //  Options Menu Methods
    //
    @Override
    public boolean onPrepareOptionsMenu(final Menu menu) {
        // Returning false while event is null keeps the menu hidden; otherwise the items are
        // adjusted for the current profile.
        boolean ret = true;
        if (event == null) {
            ret = false;
        }
        else {
            updateMenuItems(menu);
        }
        return ret;
    }

    /**
     * Changes items only when both event and eventProfile exist; before that every item keeps the
     * visibility it already had.
     */
    void updateMenuItems(Menu menu) {
        if (event != null && eventProfile != null) {
            if (menu != null) {
                MenuItem tickets = menu.findItem(R.id.action_tickets);
                MenuItem anonymous = menu.findItem(R.id.action_anonymous);
                MenuItem transfer = menu.findItem(R.id.action_transfer);

                // Attendees see the tickets and anonymous items, with the anonymous check mark
                // mirroring the profile; non-attendees have tickets, anonymous and transfer
                // hidden.
                if (eventProfile.getAttending() == true) {
                    MenuItem ticketsItem = menu.findItem(R.id.action_tickets);
                    if (ticketsItem != null) {
                        ticketsItem.setVisible(true);
                    }
                    if (anonymous != null) {
                        anonymous.setVisible(true);
                        anonymous.setChecked(eventProfile.getAnonymous());
                    }

                    if (transfer != null) {
                        // Transfer is offered only for an event that is neither canceled nor
                        // finished and whose transfers have not been disabled; the
                        // non-short-circuit & gives the same result as && here.
                        transfer.setVisible(!event.isCanceled() & !event.isFinished() & !transferDisabled);
                    }
                }
                else {
                    if (tickets != null) {
                        tickets.setVisible(false);
                    }
                    if (anonymous != null) {
                        anonymous.setVisible(false);
                    }
                    if (transfer != null) {
                        transfer.setVisible(false);
                    }
                }

                // One unlocked item shows the single-content action, more than one shows the list
                // action, and zero or null shows neither.
                UnlockableContent[] unlockedContents = eventProfile.getUnlockedContents();
                if (unlockedContents != null) {
                    if (unlockedContents.length == 1) {
                        MenuItem unlockMenuItem = menu.findItem(R.id.action_unlocked_content);
                        if (unlockMenuItem != null) {
                            unlockMenuItem.setVisible(true);
                        }
                    }
                    else if (unlockedContents.length > 1) {
                        MenuItem unlockMenuItem = menu.findItem(R.id.action_unlocked_contents);
                        if (unlockMenuItem != null) {
                            unlockMenuItem.setVisible(true);
                        }
                    }
                }
            }
        }
    }

    @Override
    public void onGotMe(User me) {
        super.onGotMe(me);

        // Fetches the profile only for a signed-in user when none came with the intent and an
        // event exists; on success refreshUi redraws menus and sections with it.
        if (user != null && eventProfile == null && event != null) {
            UserController.getMyEventProfile(event.getId())
                    .a(bindToLifecycle())
                    .b(e.h.a_2.a())
                    .a(e.a.b.a_2.a())
                    .a(new e.c.b_2() {
                        @Override
                        public void call(Object result) {
                            eventProfile = (UserEventProfile)result;
                            refreshUi();
                        }
                    }, new e.c.b_2() {
                        @Override
                        public void call(Object error) {
                            // Only network failures produce a toast; every failure ends with
                            // crossFadeViews(swipeRefresh, progressBar, false).
                            if (error instanceof NetworkErrorException) {
                                Toast.makeText(EventActivity.this, R.string.error_network_not_found, Toast.LENGTH_LONG).show();
                            }
                            crossFadeViews(swipeRefresh, progressBar, false);
                        }
                    });
        }

        // A new user state invalidates the cached SSO cookie, so the next browser checkout
        // requests a fresh session.
        ssoCookie = null;
        ssoCookieTime = null;
    }

    @Override
    public void onMeDeleted() {
        super.onMeDeleted();

        // Clears the user-specific state and redraws, which hides the attendee-only menu items
        // because eventProfile is now null.
        eventProfile = null;
        ssoCookie = null;
        ssoCookieTime = null;
        refreshUi();
    }

    @OptionsItem(R.id.action_anonymous)
    void toggleAnonymous(final MenuItem item) {
        // A checked item means the user is currently anonymous, so tapping it publicizes and an
        // unchecked tap anonymizes. The item and eventProfile change only in onSuccess, so a
        // failed request leaves both as they were.
        if (item.isChecked()) {
            UserController.publicizeUser(event.getId(), new OnResultListener() {
                @Override
                public void onStart() {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(EventActivity.this, R.string.error_network_not_found, Toast.LENGTH_LONG).show();
                            crossFadeViews(swipeRefresh, progressBar, false);
                        }
                    });
                }

                @Override
                public void onSuccess() {
                    // Controller callbacks post their work with runOnUiThread before touching the
                    // profile, the item or a toast.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            eventProfile.setAnonymous(false);
                            item.setChecked(false);
                            Toast.makeText(EventActivity.this, R.string.event_publicized_message, Toast.LENGTH_SHORT).show();
                        }
                    });
                }

                @Override
                public void onError() {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(EventActivity.this, R.string.error_generic, Toast.LENGTH_SHORT).show();
                        }
                    });
                }

                @Override
                public void onErrorMessage(final String message) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(EventActivity.this, message, Toast.LENGTH_SHORT).show();
                        }
                    });
                }
            });
        }
        else {
            // Mirror of the branch above: the request anonymizes and, on success, sets the profile
            // flag and the check mark to true.
            UserController.anonymizeUser(event.getId(), new OnResultListener() {
                @Override
                public void onStart() {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(EventActivity.this, R.string.error_network_not_found, Toast.LENGTH_LONG).show();
                            crossFadeViews(swipeRefresh, progressBar, false);
                        }
                    });
                }

                @Override
                public void onSuccess() {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            eventProfile.setAnonymous(true);
                            item.setChecked(true);
                            Toast.makeText(EventActivity.this, R.string.event_anonymized_message, Toast.LENGTH_SHORT).show();
                        }
                    });
                }

                @Override
                public void onError() {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(EventActivity.this, R.string.error_generic, Toast.LENGTH_SHORT).show();
                        }
                    });
                }

                @Override
                public void onErrorMessage(final String message) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(EventActivity.this, message, Toast.LENGTH_SHORT).show();
                        }
                    });
                }
            });
        }
    }

    @OptionsItem(R.id.action_share)
    void shareEvent(MenuItem item) {
        // Shares plain text built from the event name and its web address, e.g. "Gala - " followed
        // by the URL for event/42, through the system chooser.
        Intent sendIntent = new Intent(Intent.ACTION_SEND);
        sendIntent.setType("text/plain");
        sendIntent.putExtra(Intent.EXTRA_SUBJECT, event.getName());
        sendIntent.putExtra(Intent.EXTRA_TEXT, event.getName() + " - " + CaldaroWeb.buildUrl("event/" + String.valueOf(event.getId()), false));
        startActivity(Intent.createChooser(sendIntent, getResources().getText(R.string.action_share)));
    }

    @OptionsItem(R.id.action_tickets)
    void onTicketsClicked(MenuItem item) {
        openTicketActivity();
    }

    @OptionsItem(R.id.action_unlocked_content)
    void onUnlockedContentClicked(MenuItem item) {
        openUnlockedContent();
    }

    @OptionsItem(R.id.action_unlocked_contents)
    void onUnlockedContentsClicked(MenuItem item) {
        openUnlockedContents();
    }

    @OptionsItem(R.id.action_transfer)
    void onTransferClicked(MenuItem item) {
        // The flag is checked again here because the menu may not yet reflect a transferDisabled
        // that was just set.
        if (transferDisabled == false) {
            transferTickets();
        }
    }

    /**
     * Requires a connection and opens only the first unlocked content; a null or empty array does
     * nothing.
     */
    void openUnlockedContent() {
        if (CaldaroApplication.isOnline()) {
            if (event != null && eventProfile != null) {
                UnlockableContent[] unlockedContents = eventProfile.getUnlockedContents();
                if (unlockedContents != null && unlockedContents.length > 0) {
                    new UnlockableContentActivity_.IntentBuilder_(this).withUnlockableContent(unlockedContents[0]).a();
                }
            }
        }
        else {
            Toast.makeText(this, getString(R.string.offline_message), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Copies the array into an ArrayList for the builder and passes the event along; nothing opens
     * when there are no contents.
     */
    void openUnlockedContents() {
        if (event != null && eventProfile != null) {
            UnlockableContent[] contents = eventProfile.getUnlockedContents();
            if (contents != null && contents.length > 0) {
                ArrayList<UnlockableContent> initialContents = new ArrayList<>(contents.length);
                for (UnlockableContent content : contents) {
                    initialContents.add(content);
                }
                new UnlockableContentsActivity_.IntentBuilder_(this)
                        .withInitialContents(initialContents)
                        .withEvent(event)
                        .a();
            }
        }
    }

    /**
     * Only an attending user with a loaded profile can transfer; the current attendances are
     * fetched from page 0 and turned into the input for TransfersActivity.
     */
    void transferTickets() {
        if (event != null && eventProfile != null &&
                eventProfile.getAttending()) {
            // Progress is shown at half alpha here, and each branch of both callbacks below ends
            // with crossFadeViews(swipeRefresh, progressBar, false).
            crossFadeViewsWithAlpha(swipeRefresh, progressBar, true, 0.5f);
            UserController.getAttendances(event.getId(), 0)
                    .a(bindToLifecycle())
                    .b(e.h.a_2.a())
                    .a(e.a.b.a_2.a())
                    .a(new e.c.b_2() {
                        @Override
                        public void call(Object result) {
                            JsonNode root = (JsonNode) result;

                            if (root == null) {
                                f.a.a_2.c(new RuntimeException("No attendances! for " + event.getId()+" " + user.getId()),
                                        "No attendances! for " + event.getId() + " " + user.getId());
                                crossFadeViews(swipeRefresh, progressBar, false);
                            }
                            else {
                                try {

                                    // Server error codes are handled first: 4989 shows the offline
                                    // message, 4051 disables transfers and refreshes the menu, and
                                    // any other code shows the server's error_description.
                                    JsonNode errorJson = root.get("error_code");
                                    if (errorJson != null) {
                                        if(errorJson.intValue() == 4989){
                                            Toast.makeText(EventActivity.this, R.string.offline_message, Toast.LENGTH_LONG).show();
                                            crossFadeViews(swipeRefresh, progressBar, false);
                                        }
                                        else if (errorJson.intValue() == 4051) {
                                            Toast.makeText(EventActivity.this,R.string.error_transfer_disabled,Toast.LENGTH_LONG).show();
                                            transferDisabled = true;
                                            invalidateOptionsMenu();
                                            crossFadeViews(swipeRefresh, progressBar, false);
                                        }
                                        else {
                                            JsonNode errorDescription = root.get("error_description");
                                            // Inside this branch errorJson is non-null, so every
                                            // code except 4010 is also logged with the raw
                                            // response; 4010 is only shown to the user.
                                            if (errorJson == null || errorJson.intValue() != 4010) {
                                                Crashlytics.log(String.format("transfer : %s", root.toString()));
                                            }
                                            Toast.makeText(EventActivity.this, errorDescription.textValue(), Toast.LENGTH_LONG).show();
                                            crossFadeViews(swipeRefresh, progressBar, false);
                                        }
                                    }
                                    else {
                                        // A successful response must carry data.attendance; a
                                        // missing level is logged with the raw JSON and the flow
                                        // stops.
                                        JsonNode data = root.get("data");
                                        if (data == null) {
                                            f.a.a_2.c(new RuntimeException(root.toString()), root.toString());
                                            crossFadeViews(swipeRefresh, progressBar, false);
                                        }
                                        else {
                                            JsonNode attendances = data.get("attendance");
                                            if (attendances == null) {
                                                f.a.a_2.c(new RuntimeException("attendanes were null"), "attendances were null");
                                                crossFadeViews(swipeRefresh, progressBar, false);
                                            }
                                            else {
                                                // Each attendance becomes a CheckoutTicket with its
                                                // ticket id, name, quantity and attendance id. One
                                                // that already has a non-empty invitee_email also
                                                // becomes a TicketTransfer prefilled with that
                                                // email, so 3 attendances with one invited give 3
                                                // tickets and 1 transfer.
                                                CheckoutTicket[] checkoutTickets = new CheckoutTicket[attendances.size()];
                                                ArrayList<TicketTransfer> transfers = new ArrayList<>();
                                                for (int i = 0; i < attendances.size(); i++) {
                                                    JsonNode attendance = attendances.get(i);

                                                    CheckoutTicket checkoutTicket = new CheckoutTicket(
                                                            attendance.get("ticket_id").intValue(),
                                                            attendance.get("ticket_name").textValue(),
                                                            attendance.get("quantity").intValue(),
                                                            0,
                                                            0);
                                                    checkoutTicket.setAttendanceId(attendance.get("id").intValue());
                                                    checkoutTickets[i] = checkoutTicket;
                                                    JsonNode inviteeEmail = attendance.get("invitee_email");
                                                    if (inviteeEmail != null) {
                                                        String email = inviteeEmail.textValue();
                                                        if (!TextUtils.isEmpty(email)) {
                                                            TicketTransfer transfer = new TicketTransfer();
                                                            transfer.setEmail(email);
                                                            transfer.setTicketId(attendance.get("ticket_id").intValue());
                                                            transfer.setAttendanceId(attendance.get("id").intValue());
                                                            transfers.add(transfer);
                                                        }
                                                    }
                                                }
                                                // With tickets the transfer screen opens under
                                                // request code 21, handled by onTransferResult; with
                                                // none, transfers are disabled so the menu item
                                                // disappears.
                                                if(checkoutTickets.length > 0) {
                                                    new TransfersActivity_.IntentBuilder_(EventActivity.this)
                                                            .setCheckoutTickets(checkoutTickets)
                                                            .setTransfers(transfers.toArray(new TicketTransfer[0]))
                                                            .a(21);
                                                }
                                                else{
                                                    Toast.makeText(EventActivity.this,R.string.error_no_attendees,Toast.LENGTH_LONG).show();
                                                    transferDisabled = true;
                                                    invalidateOptionsMenu();
                                                }
                                                crossFadeViews(swipeRefresh, progressBar, false);
                                            }
                                        }
                                    }
                                }
                                catch(Exception e) {
                                    f.a.a_2.c(e, "Failed to assemble attendances for "+ event.getId() +" " + user.getId());
                                    crossFadeViews(swipeRefresh, progressBar, false);
                                }
                            }
                        }
                    }, new e.c.b_2() {
                        @Override
                        public void call(Object error) {
                            crossFadeViews(swipeRefresh, progressBar, false);
                        }
                    });
        }
    }

     @OnActivityResult(21)
     void onTransferResult(int resultCode, Intent intent) {
         // Only a RESULT_OK with a non-empty TRANSFERS array sends anything; each Parcelable is
         // cast back to TicketTransfer before the array goes to CheckoutController.
         if(resultCode == RESULT_OK) {
             Parcelable[] parcelTransfers = intent.getParcelableArrayExtra("TRANSFERS");
             if(parcelTransfers != null && parcelTransfers.length > 0){
                 TicketTransfer[] transfers = new TicketTransfer[parcelTransfers.length];
                 for(int i=0; i < transfers.length; i++){
                     transfers[i] = (TicketTransfer) parcelTransfers[i];
                 }
                 crossFadeViewsWithAlpha(swipeRefresh, progressBar, true, 0.5f);
                // onError passes the generic error string to onErrorMessage, so both failure paths
                // share one toast and end the progress the same way.
                CheckoutController.transferTickets(transfers, new OnResultListener() {
                            @Override
                            public void onStart() {
                                onErrorMessage(getString(R.string.offline_message));
                            }

                             @Override
                             public void onSuccess() {
                                 Toast.makeText(EventActivity.this, R.string.completed_tickets_transfered_message, Toast.LENGTH_SHORT).show();
                                 crossFadeViews(swipeRefresh, progressBar, false);
                             }

                             @Override
                             public void onError() {
                                 onErrorMessage(getString(R.string.error_generic));
                             }

                             @Override
                             public void onErrorMessage(final String message) {
                                 Toast.makeText(EventActivity.this, message, Toast.LENGTH_LONG).show();
                                 crossFadeViews(swipeRefresh, progressBar, false);
                             }
                         }
                 );
             }
         }
     }

    @OptionsItem(R.id.action_ticket)
    void onGetTicketsMenu() {

        // The menu action, the floating button and the tickets container all reach getTickets only
        // while the event status is OPEN.
        if (event.getStatus() == EventStatus.OPEN) {
            getTickets();
        }
    }

    @Click(R.id.get_tickets_button)
    void onGetTicketsClicked() {

        if (event.getStatus() == EventStatus.OPEN) {
            getTickets();
        }
    }

    @Click(R.id.tickets_container)
    void onGetTicketsTapped() {

        if (event.getStatus() == EventStatus.OPEN) {
            getTickets();
        }
    }

    /**
     * Entry point for buying tickets: offline shows a message, a signed-out user is sent to sign
     * in, and a signed-in user gets the checkout data and is sent to native or browser checkout.
     */
    void getTickets() {
        if (CaldaroApplication.isOnline()) {
            if (event == null) {
                Crashlytics.log("goGetTickets without an event!");
            }
            else if (user == null) {
                // Sign-in is started with request code 101; onLoginForTicketsResult calls
                // getTickets again after a successful login.
                new AuthenticatorActivity_.IntentBuilder_(this)
                        .withTitle(getString(R.string.sign_in_call_to_action))
                        .withPageType(1)
                        .withRequestType(1)
                        .withAccountType(getString(R.string.account_type))
                        .a(101);
            }
            else {
                // The button's enabled state blocks a second request from any of the three entry
                // points while one is running; each success and error path below enables it again.
                if (getTicketsButton.isEnabled()) {
                    getTicketsButton.setEnabled(false);
                    // The extra parameters travel with the first checkout request only; clearing
                    // the field means a later attempt sends null.
                    HashMap<String, String> addedParams = null;
                    if (extraParams != null) {
                        addedParams = extraParams;
                        extraParams = null;
                    }
                    crossFadeViewsWithAlpha(swipeRefresh, progressBar, true, 0.7f);
                    CheckoutController.getEventCheckout(event.getId(), addedParams)
                            .a(bindToLifecycle())
                            .b(e.h.a_2.a())
                            .a(e.a.b.a_2.a())
                            .a(new e.c.b_2() {
                                @Override
                                public void call(Object result) {
                                    EventCheckout eventCheckout = (EventCheckout) result;

                                    Ticket[] tickets = eventCheckout.getTickets();
                                    // An empty ticket list is not a failure: the else branch shows
                                    // error_no_tickets and refreshes the event so the screen drops
                                    // the stale tickets.
                                    if (tickets != null && tickets.length > 0) {
                                        HashMap<String, Object> data = new HashMap<String, Object>();
                                        data.put("gaEventCategory", "getTickets");
                                        data.put("gaEventAction", "getTickets");
                                        data.put("gaEventLabel", "Get Tickets Click");
                                        data.put("gaEventValue", "0");
                                        data.put("screenName", "EventDetails");
                                        CaldaroApplication.trackEvent(EventActivity.this, data);

                                        PaymentMethod[] paymentMethods = eventCheckout.getPaymentMethods();
                                        boolean openInBrowser = false;
                                        // Below API 16, if PayPal Express is the only payment
                                        // method the checkout goes to the browser. For example
                                        // [PayPal Express] opens the browser, while [PayPal
                                        // Express, card] keeps the native screen.
                                        if (Build.VERSION.SDK_INT < 16) {
                                            for (PaymentMethod pm : paymentMethods) {
                                                if (pm instanceof PaypalExpressPaymentMethod) {
                                                    if (paymentMethods.length < 2) {
                                                        openInBrowser = true;
                                                        break;
                                                    }
                                                }
                                            }
                                        }

                                        if (openInBrowser) {
                                            runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    _SSOAndOpenBrowser();
                                                    getTicketsButton.setEnabled(true);
                                                }
                                            });
                                        }
                                        else {
                                            // Native checkout is started with request code 17, so
                                            // onCheckoutResult can reload the event afterwards.
                                            new CheckoutActivity_.IntentBuilder_(EventActivity.this)
                                                    .withEvent(event)
                                                    .withEventCheckout(eventCheckout)
                                                    .a(17);
                                            crossFadeViews(swipeRefresh, progressBar, false);
                                            getTicketsButton.setEnabled(true);
                                        }
                                    }
                                    else {
                                        Toast.makeText(EventActivity.this, R.string.error_no_tickets, Toast.LENGTH_LONG).show();
                                        onRefresh();
                                        getTicketsButton.setEnabled(true);
                                    }
                                }
                            }, new e.c.b_2() {
                                @Override
                                public void call(Object error) {
                                    // Every error path below re-enables the ticket button so the
                                    // user can try again.
                                    if (error instanceof NetworkErrorException) {
                                        Toast.makeText(EventActivity.this, R.string.error_network_not_found, Toast.LENGTH_LONG).show();
                                        crossFadeViews(swipeRefresh, progressBar, false);
                                        getTicketsButton.setEnabled(true);
                                    }
                                    else if (error instanceof CaldaroException) {
                                        crossFadeViews(swipeRefresh, progressBar, false);
                                        // Error 4061 sends the buyer to the browser checkout.
                                        // Error 4011 shows the sold-out message. Any other
                                        // CaldaroException shows a generic error.
                                        if (((CaldaroException) error).getErrorCode() == 4061) {
                                            _SSOAndOpenBrowser();
                                            getTicketsButton.setEnabled(true);
                                        }
                                        else if (((CaldaroException) error).getErrorCode() == 4011) {
                                            Toast.makeText(EventActivity.this, R.string.error_all_sold_out, Toast.LENGTH_LONG).show();
                                            getTicketsButton.setEnabled(true);
                                        }
                                        else {
                                            Toast.makeText(EventActivity.this, R.string.error_generic, Toast.LENGTH_LONG).show();
                                            getTicketsButton.setEnabled(true);
                                        }
                                    }
                                    else {
                                        crossFadeViews(swipeRefresh, progressBar, false);
                                        getTicketsButton.setEnabled(true);
                                    }
                                }
                            });
                }
            }

        }
        else {
            // No request is made offline; the button stays enabled because it was never disabled.
            Toast.makeText(this, getString(R.string.offline_message), Toast.LENGTH_LONG).show();
        }
    }

    @OnActivityResult(17)
    void onCheckoutResult(int resultCode, Intent intent) {
        // Result code 6 reloads the event
        if (resultCode == 6) {
            // Any other result code leaves the screen unchanged.
            onRefresh();
        }
    }

    @OnActivityResult(101)
    void onLoginForTicketsResult(int resultCode, Intent intent) {
        // After a successful sign-in the login is reported with its source and the interrupted
        // ticket request is retried; a canceled sign-in does nothing.
        if (resultCode == RESULT_OK) {
            // Report this login
            HashMap<String, String> loginName = new HashMap<String, String>(2);
            loginName.put("app-login-last-screen", "EventDetails");
            loginName.put("app-screen-method", "Get Tickets");
            CaldaroApplication.logFeature("app-login-screen", loginName);

            crossFadeViewsWithAlpha(swipeRefresh, progressBar, true, 0.7f);
            getTickets();
        }
    }

    void openTicketActivity() {
        // Opens the user's tickets for this event only when online.
        if (CaldaroApplication.isOnline()) {
            new TicketActivity_.IntentBuilder_(this).withEvent(event).a();
        }
        else {
            Toast.makeText(this, getString(R.string.offline_message), Toast.LENGTH_LONG).show();
        }
    }

    @Click(R.id.attendees_container)
    void onAttendeesClicked() {
        openAttendees();
    }

    @Override
    public void onFaceItemClick(int viewType) {
        openAttendees();
    }

    void openAttendees() {
        // Passes whatever attendees are loaded, possibly null, as the initial users, and builds
        // the title from the attendees_title format and the event name.
        startActivityWithTransition(new AttendeesActivity_.IntentBuilder_(this)
                .setInitialUsers(attendees)
                .setEventId(event.getId())
                .setTitle(String.format(getString(R.string.attendees_title), event.getName()))
                .get());
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh and several error paths call this. Clearing attendeesLoaded makes the
        // next refreshUi fetch attendees again.
        if (event != null) {
            swipeRefresh.setRefreshing(true);
            attendeesLoaded = false;

            // A signed-out user gets a redraw from the current event without a fetch; refreshUi
            // then also stops the refresh indicator.
            if (user == null) {
                refreshUi();
            }
            else {
                    // Fetches the event from page 0; the result is cast to m, and its a and b
                    // fields replace event and eventProfile before the redraw.
                    EventController.fetchEvent(event.getId(), 0)
                            .a(bindToLifecycle())
                            .b(e.h.a_2.a())
                            .a(e.a.b.a_2.a())
                            .a(new e.c.b_2() {
                            @Override
                            public void call(Object result) {
                                m<Event, UserEventProfile> p = (m<Event, UserEventProfile>) result;

                                event = p.a;
                                eventProfile = p.b;
                                refreshUi();
                            }
                        }, new e.c.b_2() {
                                @Override
                                public void call(Object error) {
                                    if (error instanceof NetworkErrorException) {
                                        Toast.makeText(EventActivity.this, R.string.error_network_not_found, Toast.LENGTH_LONG).show();
                                    }
                                    // On failure the current event stays on screen and only the
                                    // refresh indicator stops.
                                    swipeRefresh.setRefreshing(false);
                                }
                            });
            }
        }
    }

    @AfterViews
    void setupEventViews() {

        // Nothing is bound when the event is null; onResume then finishes the activity.
        if (event != null) {
            if (scrollView != null) {
                scrollView.addCallbacks(this);
            }

            if(swipeRefresh!=null) {
                swipeRefresh.setOnRefreshListener(this);
                swipeRefresh.setColorSchemeResources(CaldaroConstants.getRefreshColors());
            }

            if (toolbar != null) {
                setSupportActionBar(toolbar);
                getSupportActionBar().a(true);
                getSupportActionBar().b(false);
            }

            // For example, an OPEN event that is externally ticketed gives true even with no
            // ticket list, an OPEN event with an empty list gives false, and any other status
            // gives false.
            canGetTickets = event.getStatus() == EventStatus.OPEN && (event.isExternallyTicketed() ||
                    (event.getTickets() != null && event.getTickets().length > 0));

            if (getTicketsButton != null) {
                // The button icon is a text glyph drawn with the app typeface, in white.
                TextDrawable textDrawable = new TextDrawable(this);
                textDrawable.setTypeface(Typeface.getCaldaro(this));
                textDrawable.setText(getString(R.string.icon_tickets));
                textDrawable.setTextColor(getResources().getColor(R.color.white));
                getTicketsButton.setImageDrawable(textDrawable);
                getTicketsButton.setEnabled(true);

                if (canGetTickets) {
                    getTicketsButton.setVisibility(View.VISIBLE);
                }
                else {
                    getTicketsButton.setVisibility(View.GONE);
                }
            }

            // First full bind of all sections; later redraws go through the same method.
            refreshUi();

            if ("prod".equals("prod")) {
                try {
                    // The client is connected if needed, and the view action is built from the two
                    // URIs and passed to AppIndexApi; failures are logged and do not stop setup.
                    Uri[] uris = getAppIndexUris();
                    if (uris != null && uris.length == 2) {
                        if (!apiClient.i()) {
                            apiClient.e();
                        }
                        Action viewAction =
                                Action.newAction("http://schema.org/ViewAction", event.getName(),
                                        uris[0], uris[1]);

                        // Call the App Indexing API view method
                        AppIndex.AppIndexApi.a(apiClient, viewAction);
                    }
                } catch (Exception ex) {
                    f.a.a_2.c(ex, ex.getMessage());
                }
            }

            // Some arrivals with extra parameters start checkout at once: three entries including
            // winner_id, or two including attendance_id. Other maps wait until the user taps, and
            // are then sent with that first request.
            if (extraParams != null) {
                if (extraParams.size() == 3 && extraParams.get("winner_id") != null) {
                    getTickets();
                }
                else if (extraParams.size() == 2 && extraParams.get("attendance_id") != null) {
                    getTickets();
                }
            }
        }
    }

    void refreshUi() {
        // A missing event closes the screen instead of binding; this also covers a refresh that
        // left event null.
        if (event == null) {
            finish();
        }
        else {
            setupMapLink();
            setupCalendarLink();

            if (ticketsLabel != null) {
                ticketsLabel.setTypeface(Typeface.getCaldaro(this));
                // Tickets not on sale get the primary text color on the label.
                if (!event.isOpenForSale()) {
                    ticketsLabel.setTextColor(getResources().getColor(R.color.text_color_primary));
                }
            }

            setupOrganizerOrPod();

            updateTagsVisibility();
            bindEventDetails();

            // Invalidating the menu calls onPrepareOptionsMenu again, which reruns updateMenuItems
            // with the new profile.
            invalidateOptionsMenu();

            swipeRefresh.setRefreshing(false);

            // The related-list touch handling is installed last, after bindEventDetails has
            // started loading related events.
            setupTagsList();
        }
    }

    void setupMapLink() {
        if (mapButton != null) {
            mapButton.setTypeface(Typeface.getCaldaro(this));
        }

        // Builds a geo: map link. Coordinates of exactly 0,0 count as unknown and fall back to the
        // address; with neither, the method returns without attaching listeners.
        Uri.Builder uriBuilder = Uri.parse("geo:0,0").buildUpon();
        Double latitude = event.getVenue().getLocation().getLatitude();
        Double longitude = event.getVenue().getLocation().getLongitude();

        if (latitude != 0 || longitude != 0) {
            String venueName = event.getVenue().getName();
            if (venueName == null) {
                // Locale.US keeps a dot as decimal separator; latitude 51.5, longitude -0.12 and
                // venue "Hall" give q=51.500000,-0.120000(Hall).
                uriBuilder.appendQueryParameter("q", String.format(Locale.US, "%f,%f", latitude, longitude));
            } else {
                uriBuilder.appendQueryParameter("q", String.format(Locale.US, "%f,%f(%s)", latitude, longitude, venueName));
            }
        } else {
            String venueAddress = event.getVenue().getAddress();
            if (venueAddress == null) {
                return;
            } else {
                uriBuilder.appendQueryParameter("q", venueAddress);
            }
        }
        final Uri uri = uriBuilder.build();
        final Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        PackageManager packageManager = getPackageManager();
        // Listeners are attached only when some installed app can open the geo intent, so the
        // address is not clickable on devices without one.
        List<ResolveInfo> activities = packageManager.queryIntentActivities(intent, 0);
        if (activities.size() > 0) {
            addressText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    startActivity(intent);
                }
            });
            mapButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    startActivity(intent);
                }
            });
        }
    }

    void setupCalendarLink() {
        if (addToCalendarButton != null) {
            addToCalendarButton.setTypeface(Typeface.getCaldaro(this));
        }

        // Resolution is checked on the bare insert intent; the event details are added only when a
        // calendar app exists.
        final Intent intent = new Intent(Intent.ACTION_INSERT);
        intent.setData(CalendarContract.Events.CONTENT_URI);
        PackageManager packageManager = getPackageManager();
        List<ResolveInfo> activities = packageManager.queryIntentActivities(intent, 0);
        if (activities.size() > 0) {
            // Start and end are passed as epoch milliseconds, with the venue address as location.
            intent.putExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, event.getStarts().getTime());
            intent.putExtra(CalendarContract.EXTRA_EVENT_END_TIME, event.getEnds().getTime());
            intent.putExtra(CalendarContract.Events.TITLE, event.getName());
            intent.putExtra(CalendarContract.Events.EVENT_LOCATION, event.getVenue().getAddress());

            // Both the date text and the button open the prefilled calendar entry.
            dateText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    startActivity(intent);
                }
            });

            addToCalendarButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    startActivity(intent);
                }
            });
        }
    }

    void setupOrganizerOrPod() {
        // Decides between organizer and pod handling. The fetch callbacks in both helpers call
        // this again once their profile arrives, and the non-null profile then stops a second
        // request.
        if (event.getPod() == null) {
            // Hide pod follow button
            followButton.setVisibility(View.GONE);
            loadOrganizerProfile();
        }
        else {
            setupPodFollow();
        }
    }

    void loadOrganizerProfile() {
        // Fetches the organizer only for a signed-in user with no organizer profile yet and an
        // organizer on the event.
        if (user != null && organizerProfile == null && event.getOrganizer() != null) {
            UserController.getUser(event.getOrganizer().getId(), 1)
                    .a(bindToLifecycle())
                    .b(e.h.a_2.a())
                    .a(e.a.b.a_2.a())
                    .a(new e.c.b_2() {
                        @Override
                        public void call(Object result) {
                            m<User, UserUserProfile> p = (m<User, UserUserProfile>) result;
                            User organizer = p.a;
                            if (event != null) {
                                // The fetched user replaces the organizer on the event, and the
                                // profile is kept for the check in the condition above.
                                event.setOrganizer(organizer);
                            }
                            organizerProfile = p.b;
                            setupOrganizerOrPod();
                        }
                    }, new e.c.b_2() {
                        @Override
                        public void call(Object error) {
                            if (error instanceof NetworkErrorException) {
                                Toast.makeText(EventActivity.this, R.string.error_network_not_found, Toast.LENGTH_LONG).show();
                            }
                        }
                    });
        }
    }

    void setupPodFollow() {
        // A signed-out user always sees the follow button; tapping it starts sign-in from
        // bindPodHeader.
        if (user == null) {
            followButton.setVisibility(View.VISIBLE);
        }
        else if (podProfile == null) {
            if (event.getPod() != null) {
                // The profile is fetched once, then this method runs again through
                // setupOrganizerOrPod to apply its flags.
                UserController.getMyPodProfile(event.getPod().getId())
                        .a(bindToLifecycle())
                        .b(e.h.a_2.a())
                        .a(e.a.b.a_2.a())
                        .a(new e.c.b_2() {
                            @Override
                            public void call(Object result) {
                                podProfile = (UserPodProfile) result;
                                setupOrganizerOrPod();
                            }
                        }, new e.c.b_2() {
                            // Errors are ignored, so the follow button keeps whatever visibility
                            // it had.
                            @Override
                            public void call(Object error) {
                            }
                        });
            }
        }
        else if (podProfile.getMember() == true || podProfile.getAdmin() == true) {
            followButton.setVisibility(View.GONE);
        }
        else if (podProfile.getOwner() == true) {
            // Owners: the follow button is left as it is
        }
        else {
            followButton.setVisibility(View.VISIBLE);
        }
    }

    void updateTagsVisibility() {
        final String[] tags = event.getTags();
        // A null or empty tag array hides the whole tags section.
        if (tags == null || tags.length == 0) {
            tagsSection.setVisibility(View.GONE);
        }
        else {
            tagsSection.setVisibility(View.VISIBLE);
        }
    }

    protected GestureDetector tapDetector;
    void setupTagsList() {
        // Works on relatedList, and only for events with tags: it installs the horizontal manager
        // when the list has none, creates tapDetector once, and hands relatedTouchListener to
        // relatedList through b and then a on each redraw.
        if (relatedList != null) {
            final String[] tags = event.getTags();
            if (tags != null && tags.length != 0) {
                if (tagsLayoutManager == null) {
                    tagsLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
                }
                if (relatedList.getLayoutManager() == null) {
                    relatedList.setLayoutManager(tagsLayoutManager);
                }

                // Detects single taps on the related events list
                if (tapDetector == null) {
                    // Returning true from onSingleTapUp makes tapDetector.onTouchEvent report true
                    // for a tap-up, which lets relatedTouchListener tell a tap from a scroll.
                    tapDetector = new GestureDetector(this, new GestureDetector.SimpleOnGestureListener() {
                        @Override
                        public boolean onSingleTapUp(MotionEvent e) {
                            return true;
                        }
                    });
                }

                relatedList.b(relatedTouchListener);
                relatedList.a(relatedTouchListener);
            }
        }
    }

    void showCoverImage(URI uri) {
        // Converts the model's java.net.URI into an Android Uri for the image view.
        Uri u = Uri.parse(uri.toString());
        coverImage.setImageURI(u);
    }

    void bindEventDetails() {

        // Without a cover the organizer's avatar is used, centered inside the view so it is not
        // cropped.
        URI coverUri = event.getCover();
        if (coverUri == null && event.getOrganizer() != null) {
            coverUri = event.getOrganizer().getLargeOrSmallAvatarURI();
            if (coverUri != null) {
                coverImage.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            }
        }

        // A URI without a host, such as an empty or relative one, clears the image instead of
        // loading it.
        if (coverUri != null && coverUri.getHost() != null &&
                coverUri.getHost().length() > 0) {
            showCoverImage(coverUri);
        }
        else {
            coverImage.setImageURI(null);
        }

        titleText.setText(event.getAnnotatedName());

        // Only statuses whose code is above 10 show a label, taken from the status's own string
        // resource.
        if (event.getStatus().getCode() > 10) {
            int textId = event.getStatus().getLabelId();
            statusText.setText(getString(textId));
            statusText.setVisibility(View.VISIBLE);
        }

        // Name and address are styled with two heading styles; a null result keeps the previous
        // text.
        CharSequence addressSequence = event.getVenue().buildStyledNameAddress(this, R.style.Heading3,R.style.Heading3Medium );
        if (addressSequence != null) {
            addressText.setText(addressSequence);
        }

        CharSequence timeSequence = event.getFormattedDateTime(this);
        if (timeSequence != null) {
            dateText.setText(timeSequence);
        }

        // Put the ticket info in
        bindTickets();

        CharSequence annotatedDescription = event.getAnnotatedDescription();
        if (annotatedDescription != null) {
            descriptionText.setText(annotatedDescription);
        }

        // Face attendees and numbers
        bindAttendeesSection();

        if (event.getPod() == null) {
            bindOrganizerHeader();
        }
        else {
            bindPodHeader();
        }

        // Tag strings become Tag objects numbered by position, so ["jazz", "live"] gives id 0
        // "jazz" and id 1 "live"; a null array gives no tags.
        final String[] tagsStrings = event.getTags() != null ? event.getTags() : new String[0];
        final Tag[] tags = new Tag[tagsStrings.length];
        for (int i = 0; i < tagsStrings.length; i++) {
            Tag tag = new Tag();
            tag.setId(i);
            tag.setTag(tagsStrings[i]);
            tags[i] = tag;
        }
        if (tags != null && tags.length > 0) {
            LinearLayoutManager layoutManager = new WrappingLayoutManager(EventActivity.this, LinearLayoutManager.VERTICAL, false);
            tagsList.setLayoutManager(layoutManager);

            Venue venue = event.getVenue();
            // The Country object's ISO-2 code is preferred, then the venue's own country code, and
            // it stays null when there is no venue; the same value is stored on the list and
            // handed to TagsAdapter for tag clicks.
            String countryCode = null;
            if(venue != null) {
                 Country country = venue.getCountry();
                if(country == null) {
                     countryCode = venue.getCountryCode();
                }
                else {
                     countryCode = country.getIso2Code();
                }
            }
            tagsList.setTag(countryCode);

            TagsAdapter tagsAdapter = new TagsAdapter(tags, countryCode, true, R.layout.view_tagcard);
            tagsList.setAdapter(tagsAdapter);
        }

        // Related events and the ad HTML are loaded after the local sections are bound.
        loadRelatedEvents();
        loadEventAdHtml();
    }

    void bindOrganizerHeader() {
        User organizer = event.getOrganizer();
        // Nothing in the header changes when the event has no organizer.
        if (organizer != null) {
            organizerName.setText(organizer.getNickname());
            URI avatarUri = organizer.getLargeOrSmallAvatarURI();
            if (avatarUri != null && avatarUri.getHost() != null &&
                    avatarUri.getHost().length() > 0) {
                Uri u = Uri.parse(avatarUri.toString());
                organizerAvatar.setImageURI(u);
                organizerAvatar.setVisibility(View.VISIBLE);
            }
            else {
                organizerAvatar.setImageURI(null);
                // INVISIBLE rather than GONE keeps the avatar's space so the name does not shift.
                organizerAvatar.setVisibility(View.INVISIBLE);
            }
            organizerContainer.setOnClickListener(new ProfileLinkListener(this, this, organizer));
            // A signed-out tap starts sign-in with request code 102, and onContactLoginResult
            // opens the contact form after login.
            contactButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (user == null) {
                        new AuthenticatorActivity_.IntentBuilder_(EventActivity.this)
                                .withTitle(getString(R.string.sign_in_call_to_action_contact))
                                .withPageType(1)
                                .withRequestType(1)
                                .withAccountType(getString(R.string.account_type))
                                .a(102);
                    } else {
                        contactOrganizer();
                    }
                }
            });
            // Hide pod follow button
            followButton.setVisibility(View.GONE);
        }
    }

    void bindPodHeader() {
        Pod pod = event.getPod();
        if (pod != null) {
            // The pod's name and logo take the organizer slots in the header.
            organizerName.setText(pod.getName());
            URI logoUri = pod.getLogoURI();

            if (logoUri != null && logoUri.getHost() != null &&
                    logoUri.getHost().length() > 0) {
                Uri u = Uri.parse(logoUri.toString());
                organizerAvatar.setImageURI(u);
                organizerAvatar.setVisibility(View.VISIBLE);
            }
            else {
                organizerAvatar.setImageURI(null);
                organizerAvatar.setVisibility(View.INVISIBLE);
            }
            organizerContainer.setOnClickListener(new ProfileLinkListener(this, this, pod));
            contactButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (user == null) {
                        new AuthenticatorActivity_.IntentBuilder_(EventActivity.this)
                                .withTitle(getString(R.string.sign_in_call_to_action_contact))
                                .withPageType(1)
                                .withRequestType(1)
                                .withAccountType(getString(R.string.account_type))
                                .a(102);
                    } else {
                        contactOrganizer();
                    }
                }
            });
            // A signed-out tap starts sign-in with request code 104, and onFollowLoginResult
            // follows the pod after login.
            followButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (user == null) {
                        new AuthenticatorActivity_.IntentBuilder_(EventActivity.this)
                                .withTitle(getString(R.string.sign_in_call_to_action_follow))
                                .withPageType(1)
                                .withRequestType(1)
                                .withAccountType(getString(R.string.account_type))
                                .a(104);
                    } else {
                        followPod();
                    }
                }
            });
        }
    }

    void bindTickets() {
        Ticket[] tickets = event.getTickets();
        // With tickets, the section, label and container are shown and the rows are rebuilt; with
        // none, all three are hidden.
        if (tickets != null && tickets.length > 0) {
            ticketsSection.setVisibility(View.VISIBLE);
            ticketsLabel.setVisibility(View.VISIBLE);
            ticketsContainer.setVisibility(View.VISIBLE);

            if (ticketsContainer != null) {
                // Old rows are removed first so a refresh does not append duplicates.
                ticketsContainer.removeAllViews();

                TicketsListAdapter adapter = new TicketsListAdapter(this, tickets);
                for (int i = 0; i < tickets.length; i++) {
                    // The adapter only creates the row views; a null convertView gives a new view
                    // for each ticket.
                    View ticketView = adapter.getView(i, null, ticketsContainer);
                    ticketsContainer.addView(ticketView);
                }
            }
        }
        else {
            ticketsSection.setVisibility(View.GONE);
            ticketsLabel.setVisibility(View.GONE);
            ticketsContainer.setVisibility(View.GONE);
        }
    }

    void bindAttendeesSection() {
        // Once a fetch has finished the cached attendees are drawn; otherwise a new fetch starts.
        if (attendeesLoaded) {
            showAttendees();
        }
        else {
            loadAttendees();
        }
    }

    void showAttendees() {
        // With no attendees nothing changes, so the count and list keep their previous visibility.
        if (attendees != null && attendees.size() > 0) {
            if (facesLayoutManager == null) {
                facesLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
                attendeesList.setLayoutManager(facesLayoutManager);
            }

            Face[] faces = new Face[attendees.size()];
            for (int i = 0; i < attendees.size(); i++) {
                User attendee = attendees.get(i);
                Face face = new Face();
                face.setNickname(attendee.getNickname());
                face.setAvatar(attendee.getLargeOrSmallAvatarURI());
                faces[i] = face;
            }
            if (facesAdapter == null) {
                facesAdapter = new FacesAdapter(faces, R.layout.view_face_small);
            }
            String attendeesString;
            // Below 20 the attendee_count format is used and from 20 up attendee_count_many, so 19
            // faces and 20 faces read differently.
            if (faces.length < 20) {
                attendeesString = String.format(getString(R.string.attendee_count), faces.length);
            }
            else {
                attendeesString = String.format(getString(R.string.attendee_count_many), faces.length);
            }
            attendeesCountText.setText(attendeesString);
            attendeesList.setAdapter(facesAdapter);

            attendeesCountText.setVisibility(View.VISIBLE);
            attendeesList.setVisibility(View.VISIBLE);
        }
    }

    void loadAttendees() {
        // Fetches attendees from page 0 with a null filter; the result callback draws them and the
        // error callback hides the strip.
        EventController.fetchAttendees(event.getId(), 0, null)
                .a(bindToLifecycle())
                .b(e.h.a_2.a())
                .a(e.a.b.a_2.a())
                .a(new e.c.b_2() {
                       @Override
                       public void call(Object result) {
                           ArrayList<User> users = (ArrayList<User>) result;
                           // The fetch counts as done even with an empty result, so the next
                           // redraw only calls showAttendees, which then draws nothing.
                           attendeesLoaded = true;
                           if (users != null && users.size() > 0) {
                               attendees = users;
                               showAttendees();
                           }
                       }
                   },
                        new e.c.b_2() {
                            @Override
                            public void call(Object error) {
                                // A failed fetch also counts as done, so the attendee strip stays
                                // hidden until onRefresh resets the flag.
                                attendeesLoaded = true;
                                attendeesCountText.setVisibility(View.GONE);
                                attendeesList.setVisibility(View.GONE);
                            }
                        });
    }

    void loadEventAdHtml() {
        // An event without ad HTML hides the WebView.
        String eventAdHtml = event.getEventAdHtml();
        if (eventAdHtml != null && eventAdHtml.length() > 0) {

            // The CSS is read from three asset files and inlined into the page.
            String css = Html.loadAssetCss(this, new String[]{"root_styles.css", "sp_event.css", "sp_styles.css"});
            // A link tapped in the ad HTML opens through ACTION_VIEW outside the WebView;
            // returning true stops the WebView from loading it itself. A null view, URL or parsed
            // Uri uses the default handling.
            descriptionWebView.setWebViewClient(new WebViewClient() {
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    boolean ret = false;
                    if (view == null || url == null) {
                        ret = super.shouldOverrideUrlLoading(view, url);
                    }
                    else {
                        Uri uri = Uri.parse(url);
                        if (uri == null) {
                            ret = super.shouldOverrideUrlLoading(view, url);
                        }
                        else {
                            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                            startActivity(intent);
                            view.stopLoading();
                            ret = true;
                        }
                    }
                    return ret;
                }
            });

            // Wraps the fragment in a full document with the CSS inlined in the head and the
            // mobile-event class on the body.
            String html = "<html>\n" +
                      "<head><style><!--\n" + css + "\n-->" +
                      "</style></head>\n" +
                      "<body class=\"mobile-event\">\n" +
                      eventAdHtml +
                      "</body>\n" +
                      "</html>";
            descriptionWebView.loadData(html, "text/html; charset=UTF-8", "UTF-8");
            descriptionWebView.setVisibility(View.VISIBLE);

        } else {
            descriptionWebView.setVisibility(View.GONE);
        }
    }

    void hideRelated() {
        relatedSection.setVisibility(View.GONE);
    }

    void showRelatedEvents(int oldSize) {
        // oldSize is -1 on the first fill and otherwise the array length before the update. With
        // no adapter one is created around relatedEvents; an adapter detached from the list is
        // attached again; otherwise the adapter's b is called with 0 and oldSize when it is
        // positive, or c when it is not.
        if (relatedList != null) {
            relatedSection.setVisibility(View.VISIBLE);

            if (relatedAdapter == null) {
                relatedAdapter = new EventsAdapter(relatedEvents, R.layout.view_eventcard_square_small);
                relatedList.setAdapter(relatedAdapter);
            }
            else if (relatedList.getAdapter() == null) {
                relatedList.setAdapter(relatedAdapter);
            }
            else {
                if (oldSize > 0) {
                    relatedAdapter.b(0, oldSize);
                } else {
                    relatedAdapter.c();
                }
            }
        }
    }

    void loadRelatedEvents() {
        String[] tags = event.getTags();
        // Related events are requested only for tagged events and only while relatedEvents is
        // null; a cached non-empty array is drawn again, e.g. 4 cached events give
        // showRelatedEvents(4).
        if (tags != null && tags.length != 0) {
            if (relatedEvents == null) {
                // Requests related events for the event from page 1.
                EventController.fetchRelatedEvents(event.getId(), 1)
                        .a(bindToLifecycle())
                        .b(e.h.a_2.a())
                        .a(e.a.b.a_2.a())
                        .a(new e.c.b_2() {
                               @Override
                               public void call(Object result) {
                                   m<ArrayList<Event>, Map<String, Object>> pair = (m<ArrayList<Event>, Map<String, Object>>) result;
                                   ArrayList<Event> events = pair.a;
                                   Map<String, Object> meta = pair.b;
                                   // An empty or null result changes nothing and leaves
                                   // relatedEvents null, so the next refreshUi requests again.
                                   int oldSize = 0;
                                   if (events != null && events.size() > 0) {
                                       if (relatedEvents == null) {
                                           oldSize = -1;
                                           relatedEvents = events.toArray(new Event[0]);
                                       }
                                       else {
                                           // If an earlier overlapping request already filled the
                                           // array, it keeps its length and its slots are
                                           // overwritten from the new list.
                                           oldSize = relatedEvents.length;
                                           for (int i = 0; i < relatedEvents.length; i++) {
                                               relatedEvents[i] = events.get(i);
                                           }
                                       }
                                       showRelatedEvents(oldSize);
                                   }
                               }
                           },
                                new e.c.b_2() {
                                    @Override
                                    public void call(Object error) {
                                        // An empty array after a failure hides the section and,
                                        // being non-null, stops further requests.
                                        relatedEvents = new Event[0];
                                        hideRelated();
                                    }
                                });
            }
            else if (relatedEvents.length > 0) {
                showRelatedEvents(relatedEvents.length);
            }
        }
    }

    RecyclerView.OnItemTouchListener relatedTouchListener = new RecyclerView.OnItemTouchListener() {
        @Override
        public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
            // Only a tap on a child row counts; the child's position comes from relatedList.d and
            // is bounds-checked before indexing relatedEvents.
            View child = relatedList.findChildViewUnder(e.getX(), e.getY());
            if (child != null && tapDetector.onTouchEvent(e)) {
                final int position = relatedList.d(child);

                if (relatedEvents != null && relatedEvents.length > position && position >= 0) {
                    final Event event = relatedEvents[position];
                    if (event != null) {

                        // The tap is logged as a related-event feature with the event id and its
                        // list position.
                        HashMap<String, String> featureMap = new HashMap<>(3);
                        featureMap.put("platform-feature", "pf-app-related");
                        featureMap.put("pf-event-id", Integer.toString(event.getId()));
                        featureMap.put("pf-app-list-order", Integer.toString(position));
                        CaldaroApplication.logFeature("platform-event-feature", featureMap);

                        openRelatedEvent(event);
                    }
                }
            }
            // Returning false never intercepts, so the list keeps scrolling and row handling even
            // after a tap opened an event.
            return false;
        }

        @Override
        public void onTouchEvent(RecyclerView rv, MotionEvent e) {

        }

        @Override
        public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
        }
    };


    @Click(R.id.description_container)
    void onDescriptionTapped() {
        openEventDescription();
    }

    @Click(R.id.description_heading)
    void onDescriptionClicked() {
        openEventDescription();
    }

    void openEventDescription() {
        if (CaldaroApplication.isOnline()) {
            // The description opens as its own screen with only the event id, and only when
            // online.
            startActivityWithTransition(new EventDescriptionActivity_.IntentBuilder_(this).withEventId(event.getId()).get());
        }
        else {
            Toast.makeText(this, getString(R.string.offline_message), Toast.LENGTH_LONG).show();
        }
    }

    void _SSOAndOpenBrowser() {

        // Without a user the call is queued to run again when the user is ready; if it cannot be
        // queued the failure is logged, the progress is ended and a generic error is shown.
        if (user == null) {
            if (!runWhenUserReady(new Runnable() {
                public void run() {
                    _SSOAndOpenBrowser();
                }
            })) {
                Crashlytics.log("_SSOAndOpenBrowser without me!");
                crossFadeViews(swipeRefresh, progressBar, false);
                Toast.makeText(this, R.string.error_generic, Toast.LENGTH_SHORT).show();
            }
            return;
        }

        // The ticket path carries the event id twice, e.g. event 42 gives sales/event/42/tickets
        // with utm_content=event:42, and buildUrl then makes the full address.
        String url = String.format(String.format("sales/event/%s/tickets?azuki=1&utm_campaign=getTickets&utm_medium=azukiandroid&utm_source=CaldaroAppAndroid&utm_content=event:%s", event.getId(), event.getId()), true);
        Uri u = CaldaroWeb.buildUrl(url, true);

        // Cut-off for reuse: a cookie obtained three hours ago or earlier is treated as expired.
        Calendar agoThreeHours = Calendar.getInstance();
        agoThreeHours.add(Calendar.HOUR, -3);

        // Reuse the SSO cookie while it is younger than three hours
        if (ssoCookie == null || ssoCookie == null || ssoCookieTime.compareTo(agoThreeHours) <= 0) {
            // On success the returned cookie is set for the ticket URL, cached with the current
            // time, and the ticket page opens in the browser; on failure only the message is
            // logged and the progress ended.
            SSO.SSOListener listener = new SSO.SSOListener() {
                @Override
                public void onSuccess(String ticketUrl, String cookie) {
                    CookieSyncManager syncManager = CookieSyncManager.createInstance(EventActivity.this);
                    CookieManager cookieManager = CookieManager.getInstance();
                    cookieManager.setCookie(ticketUrl, cookie);
                    syncManager.sync();
                    ssoCookie = cookie;
                    ssoCookieTime = Calendar.getInstance();

                    Uri u = Uri.parse(ticketUrl);
                    Intent intent = new Intent(Intent.ACTION_VIEW, u);
                    crossFadeViews(swipeRefresh, progressBar, false);
                    startActivity(intent);
                }

                @Override
                public void onFailure(int errorCode, String errorMessage) {

                    if (errorMessage != null) {
                        f.a.a_2.b(errorMessage);
                    }
                    crossFadeViews(swipeRefresh, progressBar, false);
                }
            };

            // The cache is cleared before the request, so a failed request leaves no stale cookie
            // behind.
            ssoCookie = null;
            ssoCookieTime = null;
            SSO.requestSession(user, u, listener);
        }
        else {
            // Reuses the cached cookie: it is set on the ticket address and the address is opened
            // directly without a new session request.
            CookieSyncManager syncManager = CookieSyncManager.createInstance(this);
            CookieManager cookieManager = CookieManager.getInstance();
            cookieManager.setCookie(u.toString(), ssoCookie);
            syncManager.sync();

            Uri uu = Uri.parse(u.toString());
            Intent intent = new Intent(Intent.ACTION_VIEW, uu);
            crossFadeViews(swipeRefresh, progressBar, false);
            startActivity(intent);
        }
    }

    @OnActivityResult(CaldaroConstants.RC_BROWSER)
    void onBrowserResult(int resultCode, Intent intent) {
        // A successful browser result confirms the alias; a failure shows the generic error only
        // when the result carries an ERROR extra.
        if (resultCode == RESULT_OK) {
            Toast.makeText(this, getString(R.string.message_alias_confirmed), Toast.LENGTH_SHORT).show();
        }
        else if (intent != null) {
            String error = intent.getStringExtra("ERROR");
            if (error != null) {
                Toast.makeText(this, getString(R.string.error_generic), Toast.LENGTH_LONG).show();
            }
        }
    }

    @OnActivityResult(102)
    void onContactLoginResult(int resultCode, Intent intent) {
        // After a successful sign-in the login is reported and the contact form opens; a canceled
        // sign-in does nothing.
        if (resultCode == RESULT_OK) {
            // Report this login
            HashMap<String, String> loginName = new HashMap<String, String>(2);
            loginName.put("app-login-last-screen", "EventDetails");
            loginName.put("app-screen-method", "Contact Organizer");
            CaldaroApplication.logFeature("app-login-screen", loginName);

            contactOrganizer();
        }
    }

    void contactOrganizer() {
        // A missing user queues another call for when the user is ready; when that fails the case
        // is only logged.
        if (user == null) {
            if (!runWhenUserReady(new Runnable() {
                public void run() {
                    contactOrganizer();
                }
            })) {
                Crashlytics.log("goContactForm without me!");
            }
        } else {
            // The message form is started with request code 6 and the event attached.
            new MessageFormActivity_.IntentBuilder_(this).withEvent(event).a(6);
        }
    }

    @OnActivityResult(104)
    void onFollowLoginResult(int resultCode, Intent intent) {
        // After a successful sign-in the login is reported as a follow and the pod is followed.
        if (resultCode == RESULT_OK) {
            // Report this login
            HashMap<String, String> loginName = new HashMap<String, String>(2);
            loginName.put("app-login-last-screen", "EventDetails");
            loginName.put("app-screen-method", "Follow Organizer");
            CaldaroApplication.logFeature("app-login-screen", loginName);

            followPod();
        }
    }

    void followPod() {
        if (user == null) {
            if (!runWhenUserReady(new Runnable() {
                public void run() {
                    followPod();
                }
            })) {
                Crashlytics.log("followPod without me!");
            }
        } else if (event != null && event.getPod() != null) {
            crossFadeViewsWithAlpha(swipeRefresh, progressBar, true, 0.7f);
            PodController.followPod(event.getPod().getId(), new OnResultListener() {
                @Override
                public void onStart() {
                    onError();
                }

                @Override
                public void onSuccess() {
                    crossFadeViews(swipeRefresh, progressBar, false);
                    if (followButton != null) {
                        followButton.setVisibility(View.GONE);
                    }
                }

                @Override
                public void onError() {
                    crossFadeViews(swipeRefresh, progressBar, false);
                }

                @Override
                public void onErrorMessage(String message) {
                    crossFadeViews(swipeRefresh, progressBar, false);
                }
            });
        }
    }

    boolean navigateBack() {
        // Opening home first makes leaving this screen land on home when it was started from
        // there.
        if (fromHome) {
            new HomeActivity_.IntentBuilder_(this).a();
        }

        // The result is always RESULT_CANCELED, so a caller waiting for a result gets no data from
        // the back button.
        setResult(RESULT_CANCELED);
        finish();

    return true;
}

    @Override
    public void onBackPressed() {
        // Replaces the default back handling with navigateBack.
        navigateBack();
    }


    @Override
    public void onScrolled(int scrollX, int scrollY) {

        // Each scroll update drives both the ticket button and the one-time related-section
        // effect.
        updateFabOnScroll(scrollX, scrollY);
        hideRelatedOnScroll(scrollX, scrollY);
    }

    private void updateFabOnScroll(int scrollX, int scrollY) {

        // Only OPEN events move the button. The scrollY argument must be negative at the top of
        // the view to show a hidden button, or positive past 200 to hide a shown one; otherwise
        // nothing changes. For example, a positive scrollY at position 250 with the button shown
        // hides it.
        if (event.getStatus() == EventStatus.OPEN) {
            float hideAmount = 0;

            if (scrollY < 0 && scrollView.getScrollY() <= 0 && canGetTickets == false) {
                hideAmount = 0;
                canGetTickets = true;
            } else if (scrollY > 0 && scrollView.getScrollY() > 200 && canGetTickets == true) {
                hideAmount = fabHideOffset;
                canGetTickets = false;
            } else {
                return;
            }

            // hideAmount, 0 to show or fabHideOffset to hide, is handed to the chain on
            // getTicketsButton along with the shared interpolator.
            if (getTicketsButton != null) {
                com.b.c.a_2.a(getTicketsButton)
                        .a(interpolator)
                        .a(200L)
                        .b(hideAmount);

            }
        }
    }

    private void hideRelatedOnScroll(int scrollX, int scrollY) {
        // Runs only while the related section is visible and has not been handled yet.
        if (relatedSection != null && relatedSection.getVisibility() == View.VISIBLE && !relatedHidden) {
            synchronized (relatedSection) {
                // getLocalVisibleRect fills viewRect and returns true once any part of the section
                // is on screen.
                Rect viewRect = new Rect();
                scrollView.getHitRect(viewRect);

                if (relatedSection.getLocalVisibleRect(viewRect) == true) {
                    final int translate = 2000;  // Amount to move the view off screen

                    // The section is placed 2000 pixels to the right and passed to the chain with
                    // the shared interpolator; relatedHidden then keeps this from running again.
                    relatedSection.setTranslationX(translate);
                    com.b.c.a_2.a(relatedSection)
                            .a(interpolator)
                            .a(1000L)
                            .a(0.0F);


                    relatedHidden = true;
                }
            }
        }
    }

    @Override
    public void onTagClick(final Tag tag, final String countryCode) {

        // The last tag is saved on a separate thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                CaldaroApplication.setLastTag(tag.getTag());
            }
        }).start();

        // When a caller other than "SearchActivity" is waiting for a result, the tag and country
        // code are returned to it and this screen closes. With no caller, or with SearchActivity
        // as caller, SearchActivity opens in list mode with the tag.
        final ComponentName callingActivity = this.getCallingActivity();
        if (callingActivity != null && !callingActivity.getShortClassName().isEmpty() && !callingActivity.getShortClassName().equalsIgnoreCase("SearchActivity")) {
            Intent intent = new Intent();
            intent.putExtra("SEARCH_TAG", tag);
            intent.putExtra("SEARCH_COUNTRY_CODE", countryCode);
            setResult(RESULT_OK, intent);
            finish();
        }
        else {
            new SearchActivity_.IntentBuilder_(this).initialMode("ListFragment").selectedTag(tag).selectedCountryCode(countryCode).a();
        }
    }

    void openRelatedEvent(Event event) {
        crossFadeViewsWithAlpha(swipeRefresh, progressBar, true, 0.5f);
        // Fetches the related event together with the user's profile and opens a new EventActivity
        // with both; because the profile comes with the intent, onGotMe there does not fetch it
        // again.
        EventController.fetchEventAndProfile(event.getId())
                .a(bindToLifecycle())
                .b(e.h.a_2.a())
                .a(e.a.b.a_2.a())
                .a(new e.c.b_2() {
                       @Override
                       public void call(Object result) {
                           m<Event, UserEventProfile> p = (m<Event, UserEventProfile>) result;

                           Event e = p.a;
                           UserEventProfile ep = p.b;
                           EventActivity_.IntentBuilder_ builder = new EventActivity_.IntentBuilder_(EventActivity.this)
                                   .event(e)
                                   .eventProfile(ep);
                           builder.a();
                           crossFadeViews(swipeRefresh, progressBar, false);
                       }
                   },
                        new e.c.b_2() {
                            @Override
                            public void call(Object error) {
                                if (error instanceof NetworkErrorException) {
                                    Toast.makeText(EventActivity.this, R.string.error_network_not_found, Toast.LENGTH_LONG).show();
                                }
                                crossFadeViews(swipeRefresh, progressBar, false);
                            }
                        });
    }
}
