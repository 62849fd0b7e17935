package com.caldaro.android.azuki.events.view;

import android.app.AlertDialog;
import android.app.FragmentManager;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.provider.CalendarContract;
import android.text.InputType;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.widget.Toolbar;
import androidx.core.util.Pair;
import androidx.core.view.ViewCompat;
import androidx.core.widget.NestedScrollView;
import androidx.lifecycle.FlowLiveDataConversions;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayer;
import com.google.android.youtube.player.YouTubePlayerFragment;
import com.caldaro.android.Azuki.R;
import com.caldaro.android.azuki.AppSecureLocalStore;
import com.caldaro.android.azuki.CaldaroApplication;
import com.caldaro.android.azuki.CaldaroConstants;
import com.caldaro.android.azuki.CaldaroWeb;
import com.caldaro.android.azuki.account.AuthenticatorActivity_;
import com.caldaro.android.azuki.analytics.AnalyticsService;
import com.caldaro.android.azuki.checkout.view.CheckoutActivity_IntentBuilder;
import com.caldaro.android.azuki.events.data.EventStatus;
import com.caldaro.android.azuki.events.data.SchedulingType;
import com.caldaro.android.azuki.data.controller.EventController;
import com.caldaro.android.azuki.data.controller.CaldaroException;
import com.caldaro.android.azuki.data.models.Country;
import com.caldaro.android.azuki.data.models.Event;
import com.caldaro.android.azuki.data.models.EventCheckout;
import com.caldaro.android.azuki.data.models.Pod;
import com.caldaro.android.azuki.data.models.ResaleTicket;
import com.caldaro.android.azuki.data.models.Tag;
import com.caldaro.android.azuki.data.models.Ticket;
import com.caldaro.android.azuki.data.models.TicketClaim;
import com.caldaro.android.azuki.data.models.TicketLottery;
import com.caldaro.android.azuki.data.models.User;
import com.caldaro.android.azuki.data.models.UserEventProfile;
import com.caldaro.android.azuki.data.models.Venue;
import com.caldaro.android.azuki.checkout.data.TicketInventory;
import com.caldaro.android.azuki.deeplink.AppActionInfo;
import com.caldaro.android.Azuki.ListAdapter.TagsAdapter;
import com.caldaro.android.Azuki.View.TagViewHolder;
import com.caldaro.android.azuki.events.event.CalendarEventBuilder;
import com.caldaro.android.azuki.events.event.EventCheckoutViewModel;
import com.caldaro.android.azuki.events.event.EventMapsActivity_IntentBuilder;
import com.caldaro.android.azuki.events.event.EventViewModel;
import com.caldaro.android.azuki.events.event.UserEventProfileViewModel;
import com.caldaro.android.azuki.events.list.EventViewHolder;
import com.caldaro.android.azuki.events.list.EventsAdapter;
import com.caldaro.android.azuki.events.view.ExternalTicketWebviewActivity_IntentBuilder;
import com.caldaro.android.azuki.events.view.StartCheckoutErrorHandler;
import com.caldaro.android.azuki.events.view.StartCheckoutErrorHandlerKt;
import com.caldaro.android.azuki.network.ApiError;
import com.caldaro.android.azuki.group.view.GroupActivity_IntentBuilder;
import com.caldaro.android.azuki.profile.messages.view.MessageFormActivity_IntentBuilder;
import com.caldaro.android.azuki.search.view.SearchActivity_IntentBuilder;
import com.caldaro.android.azuki.signin.options.SnsLinkConfirmationBanner;
import com.caldaro.android.azuki.utils.AlertDialogUtil;
import com.caldaro.android.azuki.utils.DateUtil;
import com.caldaro.android.azuki.utils.Html;
import com.caldaro.android.azuki.view.WrappingLayoutManager;
import com.caldaro.android.azuki.view.model.LiveDataModel;
import com.caldaro.android.azuki.viewmodel.MeViewModel;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.OnActivityResult;
import org.androidannotations.annotations.OptionsItem;
import org.androidannotations.annotations.ViewById;

import java.net.URI;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Map;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;
import app.request.Response;
import resource.Resource;

/**
 * Implements StartCheckoutErrorHandler so that StartCheckoutErrorHandlerKt.handleCheckoutError,
 * which receives this activity, has the interface methods at the end of the class to call.
 * TagViewHolder.OnTagClickListener routes tag taps to onTagClick.
 */
@EActivity
public class EventActivity extends Hilt_EventActivity
        implements GoogleApiClient.OnConnectionFailedListener, TagViewHolder.OnTagClickListener, StartCheckoutErrorHandler {
    /* (non-Javadoc)
     * @see
     * com.google.android.gms.common.api.GoogleApiClient.OnConnectionFailedListener
     * #onConnectionFailed(com.google.android.gms.common.ConnectionResult)
     */
    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
    }

    @Extra
    boolean isRefreshPending;

    @Extra
    String pendingText;

    /**
     * Filled by the caller, by the fetch in loadEvent, or by the keyed EventViewModel observer in
     * setupObservers; most binding methods return early while it is null.
     */
    @Extra
    Event event;

    /**
     * Event id used when no Event object was passed: loadEvent fetches with it and looks up the
     * stored password with it, and fetchTicketInventory sends it as a string. setupObservers
     * overwrites it from event when event is already set.
     */
    @Extra
    int eventId;

    // Pass autoPlay=true to automatically start play the video on launch
    @Extra
    boolean autoPlay;

    /**
     * Only logged by trackPlatformFeatureVisit, and only when it is not blank after trimming;
     * listOrder is logged with it.
     */
    @Extra
    String platformFeature;

    @Extra
    int listOrder;

    /**
     * Not an extra. onCreate sets it when the calling activity's short class name matches the
     * PodActivity pattern, and openPod then finishes back to that screen instead of opening the
     * group screen on top.
     */
    boolean calledFromPod;

    /**
     * Deep-link data. Its extras may carry WINNER_ID, TICKET_ID and WINNER_HASH for a lottery win,
     * or ATTENDANCE_ID and SIGNATURE for a ticket claim, which startCheckout copies into
     * ticketLottery or ticketClaim; onEventLoaded calls getTickets for the get-tickets and claim
     * action types.
     */
    @Extra
    AppActionInfo actionInfo;

    // State of the AndroidAnnotations class EventActivity_ (extras and saved state it keeps).
    boolean fromTicketActivity;
    Calendar cookieSaved;
    String cookie;
    boolean isSubDetailViewForPod;

    @ViewById(R.id.content_container)
    ViewGroup contentContainer;

    @ViewById(R.id.event_placeholder)
    ViewGroup placeholderGroup;

    @ViewById(R.id.event_content)
    ViewGroup contentGroup;

    @ViewById(R.id.toolbar)
    Toolbar toolbar;

    @ViewById(R.id.event_progress)
    ProgressBar progressBar;

    @ViewById(R.id.swipe_refresh)
    protected SwipeRefreshLayout swipeRefresh;

    @ViewById(R.id.scroll_view)
    NestedScrollView scrollView;

    @ViewById(R.id.cover)
    SimpleDraweeView coverImage;

    @ViewById(R.id.name)
    TextView nameText;

    @ViewById(R.id.date)
    TextView dateText;

    @ViewById(R.id.attendees)
    TextView attendeesText;

    @ViewById(R.id.event_icon)
    ImageView watchIcon;

    @ViewById(R.id.banner_icon)
    ImageView bannerIcon;

    @ViewById(R.id.cutoff)
    TextView cutoffText;

    @ViewById(R.id.tags_list)
    RecyclerView tagsList;

    @ViewById(R.id.description)
    TextView descriptionText;

    @ViewById(R.id.status)
    TextView statusText;

    @ViewById(R.id.venue_name)
    TextView venueNameText;

    @ViewById(R.id.address)
    TextView addressText;

    @ViewById(R.id.pod_section)
    ViewGroup podSection;

    @ViewById(R.id.pod_logo)
    SimpleDraweeView podLogo;

    @ViewById(R.id.pod_name)
    TextView podName;

    @ViewById(R.id.pod_event_count)
    TextView podEventCount;

    @ViewById(R.id.price)
    TextView priceText;

    @ViewById(R.id.ad_web_view)
    WebView adWebView;

    @ViewById(R.id.checkout_button)
    Button checkoutButton;

    @ViewById(R.id.related_events_container)
    ViewGroup relatedEventsContainer;

    @ViewById(R.id.related_events_list)
    RecyclerView relatedEventsList;

    @ViewById(R.id.video_icon)
    ImageView videoIcon;

    @ViewById(R.id.map_icon)
    ImageView mapIcon;

    @ViewById(R.id.ticket_status_container)
    LinearLayout ticketStatusContainer;

    @ViewById(R.id.ticket_status_header)
    TextView ticketStatusHeader;

    @ViewById(R.id.resale_status_container)
    LinearLayout resaleStatusContainer;

    @ViewById(R.id.resale_status_header)
    TextView resaleStatusHeader;

    @ViewById(R.id.banner)
    SnsLinkConfirmationBanner snsBanner;

    YouTubePlayer youTubePlayer;

    YouTubePlayerFragment youTubeFragment;

    /**
     * Static but reassigned in each onCreate; it is used only for the related-events slide-in in
     * hideRelatedEvents.
     */
    private static AccelerateDecelerateInterpolator interpolator;

    /**
     * Set when the related-events slide-in starts and not cleared anywhere in this class, so the
     * slide-in runs at most once per activity instance.
     */
    private boolean isSlidingOut;
    /**
     * True while the app bar is fully collapsed; the offset listener in showEventViews keeps it
     * current, and updateShareMenuItem picks the share icon from it.
     */
    private boolean collapsed = false;

    /**
     * Set by reloadEvent and passed to loadEventOrRefresh as its refresh flag; the keyed event
     * observer resets it once data arrives. While it is true, onCheckoutResult tells showCheckout
     * not to open checkout.
     */
    private boolean forceReload = false;

    /**
     * Set after a watch or unwatch request. The next UserEventProfile update sets RESULT_OK for
     * the caller and clears the flag, so the result is set once per change.
     */
    private boolean watchChanged = false;

    /**
     * Null until loaded; toggleWatch treats null as signed out and starts the login flow with
     * request 105.
     */
    private UserEventProfile userEventProfile;
    private User user;

    /**
     * A different class from the imported EventViewModel that is used with per-event keys. This
     * one, created in onCreate, supplies the event details flow, the ticket inventory and the
     * watch and unwatch responses.
     */
    com.caldaro.android.azuki.events.viewmodel.EventViewModel eventViewModel;
    /**
     * Kept so that a tapped adapter position in relatedEventsList can be mapped back to an Event;
     * the adapter is built from this array in the same order.
     */
    private Event[] relatedEvents;

    /**
     * The chained initializer sets both to 0.0. A zero in either coordinate keeps the map icon
     * hidden and makes openMap do nothing.
     */
    private Double latitude, longitude = latitude = 0.0;

    /**
     * Built by startCheckout from deep-link extras and kept for the rest of the screen's life;
     * fetchCheckout, showCheckout and openCheckout all read them.
     */
    TicketLottery ticketLottery = null;
    TicketClaim ticketClaim = null;
    /**
     * Either typed into the password dialog or read from AppSecureLocalStore. After a successful
     * fetch it is stored under the returned event's id, so later lookups by event.getId() find it.
     */
    private String eventPassword;

    /**
     * Created once in setupTagTouch. Its listener claims only single tap-ups, so onTouchEvent
     * returns true for a tap and not for a scroll or fling over the related events.
     */
    protected GestureDetector gestureDetector;
    EventCheckoutViewModel checkoutViewModel;
    Calendar calendar;
    /**
     * Registered as a field initializer because activity result launchers must be registered
     * before the activity is started; results go to onMessageResult.
     */
    private ActivityResultLauncher<Intent> messageFormLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            result -> onMessageResult(result)
    );

    /**
     * Attached after a successful watch login (request 105). Once a user model arrives it fetches
     * the event profile and either starts watching or, if the event is already watched, reloads
     * it; then it detaches itself.
     */
    private Observer<LiveDataModel<User>> userProfileObserver = new Observer<LiveDataModel<User>>() {
        @Override
        public void onChanged(LiveDataModel<User> usersLiveDataModel) {
            // Both are required: without an event there is no profile to fetch, and the observer
            // stays attached for the next user value.
            if (usersLiveDataModel != null && event != null) {
                new ViewModelProvider(EventActivity.this)
                        .get(UserEventProfileViewModel.class)
                        .fetchUserEventProfile(event).observe(EventActivity.this, new Observer<LiveDataModel<UserEventProfile>>() {
                    @Override
                    public void onChanged(LiveDataModel<UserEventProfile> eventProfileLiveDataModel) {
                        // A true return from handleLiveDataError stops processing of this model,
                        // so a failed fetch neither toggles nor reloads.
                        if (handleLiveDataError(eventProfileLiveDataModel)) return;

                        if (eventProfileLiveDataModel.value != null) {
                            UserEventProfile fetchedUserEventProfile = eventProfileLiveDataModel.value;
                            // The login was triggered by tapping watch, so a profile that is not
                            // yet watching completes that tap through toggleWatch; an already
                            // watched event only needs a reload to show its state.
                            if (!fetchedUserEventProfile.isWatching()) {
                                toggleWatch();
                            } else {
                                reloadEvent();
                            }

                            new ViewModelProvider(EventActivity.this)
                                    .get(UserEventProfileViewModel.class)
                                    .getLiveData()
                                    .removeObserver(this);
                        }
                    }
                });

                // Detaching here means later updates of the MeViewModel user do not start another
                // profile fetch and toggle.
                new ViewModelProvider(EventActivity.this)
                        .get(MeViewModel.class)
                        .get()
                        .removeObserver(userProfileObserver);
            }
            // Runs for every delivery, including null ones, to end the dimmed loading that
            // toggleWatch started.
            setLoading(contentContainer, progressBar, false);
        }
    };

    /**
     * Attached after a successful message login (request 102). Unlike checkoutObserver, it
     * detaches and opens the form on any non-null model, even one whose value is null.
     */
    private Observer<LiveDataModel<User>> messageFormObserver = new Observer<LiveDataModel<User>>() {
        @Override
        public void onChanged(LiveDataModel<User> usersLiveDataModel) {
            if (usersLiveDataModel != null) {
                // Stop observing once the user is known
                new ViewModelProvider(EventActivity.this)
                        .get(MeViewModel.class)
                        .get()
                        .removeObserver(messageFormObserver);

                openMessageForm(event);
            }
            setLoading(contentContainer, progressBar, false);
        }
    };

    /**
     * Attached after a successful checkout login (request 101). It stays attached until a model
     * with a user value arrives, then detaches and retries startCheckout.
     */
    private Observer<LiveDataModel<User>> checkoutObserver = new Observer<LiveDataModel<User>>() {
        @Override
        public void onChanged(LiveDataModel<User> usersLiveDataModel) {
            if (usersLiveDataModel != null) {
                if (usersLiveDataModel.value != null) {
                    // Stop observing once the user is known
                    new ViewModelProvider(EventActivity.this).get(MeViewModel.class).get().removeObserver(checkoutObserver);
                    startCheckout();
                }
            }
            setLoading(contentContainer, progressBar, false);
        }
    };

    /**
     * Fetches the event only when none was passed or the passed one is private, so a private event
     * is always reloaded with the password; otherwise it binds what it has through showEventViews.
     * Fetched results land in event and userEventProfile before showEventViews runs.
     */
    private void loadEvent() {
        swipeRefresh.setVisibility(View.VISIBLE);
        swipeRefresh.setRefreshing(true);
        // A password typed in the dialog takes precedence. Otherwise the stored one for eventId is
        // used, which may be null for a public event.
        if (eventPassword == null) {
            eventPassword = AppSecureLocalStore.get(this, "EVENT_PASSWORD", eventId);
        }

        // Example: opened with only eventId 42 and no Event, event is null, so the event is
        // fetched with the password stored for 42.
        if (event == null || event.isPrivate()) {
            setLoadingDimmed(contentContainer, progressBar, true, 0.5F);
            disposables.add(
            EventController.fetchEvent(eventId, eventPassword)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new Consumer<Pair<Event, UserEventProfile>>() {
                @Override
                public void accept(Pair<Event, UserEventProfile> eventUserEventProfileDataPair) {
                    setLoading(contentContainer, progressBar, false);
                    event = eventUserEventProfileDataPair.first;
                    userEventProfile = eventUserEventProfileDataPair.second;

                    // Stored only when a password was used, under the id the server returned,
                    // which is the key that onEventLoaded, startCheckout and openCheckout read.
                    if (event != null && eventPassword != null) {
                        AppSecureLocalStore.put(
                                EventActivity.this,
                                "EVENT_PASSWORD",
                                event.getId(),
                                eventPassword);
                    }
                    showEventViews();
                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable e) {
                    setLoading(contentContainer, progressBar, false);
                    // Only errors that handleError did not take are inspected. An unauthorized
                    // code asks for the password, a not-found code closes the screen with result
                    // 404, and any other error is dropped.
                    if (!handleError(e)) {
                        if (e instanceof CaldaroException) {
                            ApiError apiError = ApiError.fromCode(((CaldaroException) e).getErrorCode());
                            if (apiError == ApiError.UNAUTHORIZED) {
                                showPasswordDialog();
                            } else if (apiError == ApiError.NOT_FOUND) {
                                setResult(404);
                                finish();
                            }
                        }
                    }
                }
            }));
        } else {
            // A passed, non-private event is shown as it is; showEventViews then asks the keyed
            // view model to load or refresh it.
            showEventViews();
        }
    }

    private void refreshMenu() {
        invalidateOptionsMenu();
    }

    /**
     * Fills in the profile's user from the signed-in user when the profile has none, then
     * refreshes the watch icon and the menu.
     */
    private void bindUserProfile() {
        if (userEventProfile == null) {
            return;
        }

        if (userEventProfile.getUser() == null && user != null) {
            userEventProfile.setUser(user);
        }

        updateWatchButton();
        invalidateOptionsMenu();
    }

    /**
     * Only a RESULT_OK from the message form shows the sent toast; a cancel is silent.
     */
    private void showAccountMessage(int resultCode) {
        if (resultCode == RESULT_OK) {
            Toast toast = Toast.makeText(this, getString(R.string.account_message_sent), Toast.LENGTH_SHORT);
            toast.show();
        }
    }

    /**
     * Runs on a successful checkout response. If both the regular and the resale ticket arrays are
     * null or empty, it shows the not-available notice and stops. Otherwise it attaches the
     * lottery winner hash and the ticket claim to the response and opens checkout when
     * openCheckout is true. Either way the button is re-enabled and loading ends.
     */
    private void showCheckout(EventCheckout eventCheckout, TicketLottery ticketLottery, TicketClaim ticketClaim, boolean openCheckout) {
        Ticket[] tickets = eventCheckout.getTickets();
        ResaleTicket[] resaleTickets = eventCheckout.getResaleTickets();
        if ((tickets == null || tickets.length <= 0)
                && (resaleTickets == null || resaleTickets.length <= 0)
        ) {
            // Example: a tickets array of length 0 and a null resale array both count as empty, so
            // the notice shows.
            AlertDialogUtil.showNotice(this, getString(R.string.ticket_is_not_available), null);
            checkoutButton.setEnabled(true);
            setLoading(contentContainer, progressBar, false);
            return;
        }

        if (ticketLottery != null) {
            eventCheckout.setWinnerHash(ticketLottery.getWinnerHash());
        }

        if (ticketClaim != null) {
            eventCheckout.setTicketClaim(ticketClaim);
        }

        // False while any reloadEvent is still in progress (see onCheckoutResult), so a reload
        // does not reopen checkout.
        if (openCheckout) {
            openCheckout();
        }
        checkoutButton.setEnabled(true);
        setLoading(contentContainer, progressBar, false);
    }

    /**
     * Called each time the keyed view model delivers an event, including after reloads. It binds
     * every section, asks eventViewModel for the details that checkout and the sessions carousel
     * need, logs a screen view and replays a deep-link ticket action.
     */
    private void onEventLoaded() {
        bindEventDetails(event);
        // The same event as the program's model, for checkout.
        String password = AppSecureLocalStore.get(this, "EVENT_PASSWORD", event.getId());
        // A missing stored password is sent as an empty string; the last argument is always empty
        // here.
        eventViewModel.loadEventDetails(event.getId(), password == null ? "" : password, "");
        invalidateOptionsMenu();

        Bundle bundle = new Bundle();
        bundle.putString("screenName", "EventDetails");
        bundle.putString("objectType", "event");
        bundle.putString("objectId", event.getIdStr());
        AnalyticsService.logScreenView(bundle);

        // Because this runs on every delivery, a deep link with a ticket action calls getTickets
        // again after each reload, such as a pull-to-refresh.
        if (actionInfo != null) {
            switch (actionInfo.actionType) {
                case OPEN_GET_TICKETS:
                case CLAIM_TRANSFER_TICKET:
                case CLAIM_SELECTION_TICKET:
                    getTickets();
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Clearing event makes loadEvent fetch again instead of rebinding the old object, and
     * forceReload is handed to loadEventOrRefresh as its refresh flag.
     */
    private void reloadEvent() {
        event = null;
        userEventProfile = null;
        forceReload = true;
        loadEvent();
    }

    /**
     * Shows the cutoff line under the date. A sweepstakes date, checked second, replaces a
     * selection date when both exist, and either one is used only when a cutoff date is also
     * present.
     */
    private void bindCutoff() {
        Event event = this.event;
        if (event == null) {
            return;
        }

        CharSequence selectionText = null;
        CharSequence cutoffDateText = null;

        if (event.getSelectionAt() != null && event.getCutoff() != null) {
            selectionText = DateUtil.formatDate(
                    event.getSelectionAt(),
                    this,
                    event.getVenue(),
                    event.getTimezoneLabel());
            cutoffDateText = DateUtil.formatDate(
                    event.getCutoff(),
                    this,
                    event.getVenue(),
                    event.getTimezoneLabel());
        }

        if (event.getSweepstakesAt() != null && event.getCutoff() != null) {
            selectionText = DateUtil.formatDate(
                    event.getSweepstakesAt(),
                    this,
                    event.getVenue(),
                    event.getTimezoneLabel());
            cutoffDateText = DateUtil.formatDate(
                    event.getCutoff(),
                    this,
                    event.getVenue(),
                    event.getTimezoneLabel());
        }

        // Example: a lottery with selectionAt and cutoff set shows the red no-tickets text with
        // the selection date. A non-lottery OPEN event with the same dates skips this branch and
        // shows the gray4A text with the cutoff date. Without a cutoff date neither text is built
        // and the line is hidden.
        if (selectionText != null && event.isLottery()) {
            cutoffText.setVisibility(View.VISIBLE);
            cutoffText.setTextColor(Color.RED);
            cutoffText.setText(
                    String.format(getString(R.string.event_cutoff_no_tix), selectionText)
            );
        } else if (cutoffDateText != null &&
                (
                        event.getStatus() == Event.EventStatus.OPEN_TO_WINNERS ||
                                event.getStatus() == Event.EventStatus.OPEN
                )
        ) {
            cutoffText.setVisibility(View.VISIBLE);
            cutoffText.setTextColor(getResources().getColor(R.color.gray4A));
            cutoffText.setText(
                    String.format(getString(R.string.event_cutoff_with_tix), cutoffDateText)
            );
        } else {
            cutoffText.setVisibility(View.GONE);
        }
    }

    /**
     * Binds the loaded event into every section, then the watch icon, cutoff, tags, related-events
     * touch and fetch, ad, ticket button and ticket lists, in that order.
     */
    private void bindEventDetails(Event event) {
        if (event == null) {
            return;
        }

        if (event.getCover() != null) {
            coverImage.setImageURI(Uri.parse(event.getCover().toString()));
        } else {
            coverImage.setImageURI(Uri.EMPTY);
        }

        final FragmentManager fragmentManager = getFragmentManager();

        // An empty video source hides the player and the video icon. Any other value initializes
        // the player, which cues the video or, with autoPlay, loads it and shows the player.
        if (!event.getVideoSrc().equals("")) {
            youTubeFragment.initialize("YOUR_YOUTUBE_API_KEY", new YouTubePlayer.OnInitializedListener() {
                @Override
                public void onInitializationFailure(YouTubePlayer.Provider provider, YouTubeInitializationResult result) {

                }

                @Override
                public void onInitializationSuccess(YouTubePlayer.Provider provider, YouTubePlayer youTubePlayer, boolean wasRestore) {
                    // Kept so that closeVideoPlayer and showVideoPlayer can pause and play it
                    // later.
                    EventActivity.this.youTubePlayer = youTubePlayer;
                    youTubePlayer.setShowFullscreenButton(false);
                    if (autoPlay) {
                        youTubePlayer.loadVideo(event.getVideoId());
                        showVideoPlayer();
                    } else {
                        youTubePlayer.cueVideo(event.getVideoId());
                    }
                    EventActivity.this.youTubePlayer.setPlayerStateChangeListener(new YouTubePlayer.PlayerStateChangeListener() {
                        @Override
                        public void onLoading() {

                        }

                        @Override
                        public void onError(YouTubePlayer.ErrorReason errorReason) {

                        }

                        @Override
                        public void onVideoEnded() {
                            // When the video ends, the player is hidden and the checkout button
                            // comes back.
                            hideVideoPlayer();
                        }

                        @Override
                        public void onAdStarted() {

                        }

                        @Override
                        public void onLoaded(String videoId) {

                        }

                        @Override
                        public void onVideoStarted() {

                        }
                    });
                }
            });
            // Without autoPlay the player fragment stays hidden; with autoPlay, showVideoPlayer
            // shows it once initialization succeeds.
            if (!autoPlay) {
                fragmentManager.beginTransaction().hide(youTubeFragment).commit();
            }
            videoIcon.setVisibility(View.VISIBLE);
        } else {
            videoIcon.setVisibility(View.GONE);
            fragmentManager.beginTransaction().hide(youTubeFragment).commit();
        }

        // Venue
        Venue venue = event.getVenue();
        String address = venue.getAddress();

        // Layout
        nameText.setText(event.getAnnotatedName());
        attendeesText.setVisibility(event.isAttendeesVisible() ? View.VISIBLE : View.GONE);
        attendeesText.setText(String.format(getString(R.string.d_attendees), event.getNumAttendees()));
        dateText.setText(event.formatDateRange(this));
        descriptionText.setText(event.getAnnotatedDescription());
        venueNameText.setText(venue.getName());
        addressText.setText(address);

        latitude = venue.getLat();
        longitude = venue.getLng();

        // Only the address line is hidden; the venue name stays visible.
        if (address.isEmpty()) {
            addressText.setVisibility(View.GONE);
        }

        // Both coordinates must be nonzero for the map icon to show.
        if (latitude != 0 && longitude != 0) {
            mapIcon.setVisibility(View.VISIBLE);
        }

        // Pod
        Pod pod = event.getPod();

        URI logoUri = pod.getLogoURI();
        // A logo URI without a host, such as a relative path, is treated as missing and clears the
        // image.
        if (logoUri != null && logoUri.getHost() != null && logoUri.getHost().length() > 0) {
            podLogo.setImageURI(Uri.parse(logoUri.toString()));
        } else {
            podLogo.setImageURI(Uri.EMPTY);
        }

        podName.setText(pod.getName());
        // With zero events, the count text is left as it was rather than cleared.
        if (pod.getNumEvents() > 0) {
            podEventCount.setText(String.format(getString(R.string.d_events), pod.getNumEvents()));
        }

        updateWatchButton();
        bindCutoff();

        bindTags();
        setupTagTouch();
        loadAdHtml();
        bindTicketButton();
        bindTicketList();
        bindResaleTickets();
    }

    /**
     * Shows the event's ad HTML in a web view, wrapped in a page with three bundled stylesheets
     * inlined, or hides the web view when there is no ad HTML.
     */
    private void loadAdHtml() {
        String adString = event.getEventAdHtml();
        if (adString != null && adString.length() > 0) {
            String styleStr = Html.loadStyles(this, new String[]{
                    "root_styles.css", "sp_event.css", "sp_styles.css"
            });
            adWebView.setWebViewClient(new WebViewClient() {
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    // Every link with a non-null view and URL is handed to the system as an
                    // ACTION_VIEW intent, and true is returned, so the ad web view itself does not
                    // navigate.
                    if (view != null && url != null) {
                        Uri uri = Uri.parse(url);
                        if (uri == null) {
                            return super.shouldOverrideUrlLoading(view, url);
                        }
                        // Open ad links outside of the web view
                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                        startActivity(intent);
                        //Stop webview to load URL and the URL will not appear
                        view.stopLoading();
                        return true;
                    }
                    return super.shouldOverrideUrlLoading(view, url);
                }
            });

            // loadData takes the page as a string along with its encoding. The styles sit in an
            // HTML comment inside the style element, and the body carries the mobile-event class.
            adWebView.loadData("<html>\n" +
                    "<head><style><!--\n" + styleStr + "\n--></style></head>\n" +
                    "<body class=\"mobile-event\">\n" +
                    adString + "</body>\n" +
                    "</html>", "text/html; charset=UTF-8", "UTF-8");

            adWebView.setVisibility(View.VISIBLE);
        } else {
            adWebView.setVisibility(View.GONE);
        }
    }

    /**
     * Launching through messageFormLauncher routes the result to onMessageResult and on to
     * showAccountMessage.
     */
    private void openMessageForm(Event event) {
        Intent intent = new MessageFormActivity_IntentBuilder(this)
                     .setEvent(event)
                     .get();
        messageFormLauncher.launch(intent);
    }

    /**
     * Sets the checkout button's text, enabled state and visibility from the event. The checks run
     * in priority order: ended, sold out, lottery with ticketing, open with ticketing, and
     * otherwise hidden.
     */
    private void bindTicketButton() {
        if (checkoutButton == null) {
            return;
        }
        String buttonText = getString(R.string.get_tickets);
        boolean enableCheckout = true;
        int visibility = View.VISIBLE;

        if (actionInfo != null) {
            if (actionInfo.extras.containsKey("WINNER_ID") &&
                    actionInfo.extras.containsKey("TICKET_ID") &&
                    actionInfo.extras.containsKey("WINNER_HASH")) {
                // TicketLottery params:
                TicketLottery lottery = new TicketLottery();
                lottery.setWinnerId(actionInfo.extras.getInt("WINNER_ID"));
                lottery.setTicketId(actionInfo.extras.getInt("TICKET_ID"));
                lottery.setWinnerHash(actionInfo.extras.getString("WINNER_HASH"));
            } else if (actionInfo.extras.containsKey("ATTENDANCE_ID") &&
                    actionInfo.extras.containsKey("SIGNATURE")
            ) {
                // TicketClaim params:
                // - attendance: the ID of the attendance
                // - signature: the signature provided in the URL link
                TicketClaim claim = new TicketClaim();
                claim.setAttendanceId(actionInfo.extras.getInt("ATTENDANCE_ID"));
                claim.setSignature(actionInfo.extras.getString("SIGNATURE"));
            }
        }

        // Example: an event that is both ended and sold out shows the finished text, disabled. A
        // sold-out event stays visible but disabled only if ticketing is enabled. An open event
        // with ticketing turned off falls to the last branch, and the button is hidden.
        if (event.isEnded()) {
            buttonText = getString(R.string.finished);
            enableCheckout = false;
        } else if (event.isSoldOut()) {
            buttonText = getString(R.string.sold_out);
            enableCheckout = false;
            if (event.isTicketingEnabled()) {
                visibility = View.VISIBLE;
            } else {
                visibility = View.GONE;
            }
        } else if (event.isLottery() && event.isTicketingEnabled()) {
            buttonText = getString(R.string.apply_ticket_upper);
        } else if (event.isOpen() && event.isTicketingEnabled()) {
            // Event is open
            buttonText = getString(R.string.get_tickets);
        } else {
            enableCheckout = false;
            visibility = View.GONE;
        }

        checkoutButton.setVisibility(visibility);
        checkoutButton.setEnabled(enableCheckout);
        checkoutButton.setText(buttonText);
    }

    /**
     * Rebuilds the ticket rows from scratch on each bind, so repeated binds after reloads do not
     * duplicate rows; with no tickets, the header and list stay hidden.
     */
    private void bindTicketList() {
        if (event == null) {
            return;
        }

        LayoutInflater inflater = LayoutInflater.from(EventActivity.this);

        ticketStatusContainer.removeAllViews();
        ticketStatusHeader.setVisibility(View.GONE);
        ticketStatusContainer.setVisibility(View.GONE);

        if ((event.getTickets() == null) || (event.getTickets().length <= 0)) {
            return;
        }

        ticketStatusHeader.setVisibility(View.VISIBLE);
        ticketStatusContainer.setVisibility(View.VISIBLE);

        for (int index = 0; index < event.getTickets().length; index++) {
            Ticket ticket = event.getTickets()[index];
            View entry = inflater.inflate(R.layout.list_item_ticket_status, null, false);
            ticketStatusContainer.addView(entry);

            TextView ticketName = (TextView) entry.findViewById(R.id.ticket_name);
            TextView ticketPrice = (TextView) entry.findViewById(R.id.ticket_price);
            TextView ticketStatus = (TextView) entry.findViewById(R.id.ticket_status);
            TextView ticketDatetime = (TextView) entry.findViewById(R.id.ticket_datetime);
            View ticketSeparator = entry.findViewById(R.id.separator);

            ticketName.setText(ticket.getName());
            ticketPrice.setText(ticket.getFormattedPrice(this));

            // Update colors
            Date now = Calendar.getInstance().getTime();
            int textColor;
            // Names and prices use gray3 for lotteries and on-sale tickets and gray9 for all other
            // tickets.
            if (event.isLottery() || (ticket.getStatus() == Ticket.TicketStatus.ON_SALE)) {
                textColor = getResources().getColor(R.color.gray3);
            } else {
                textColor = getResources().getColor(R.color.gray9);
            }
            ticketName.setTextColor(textColor);
            ticketPrice.setTextColor(textColor);

            // Update status
            if ((ticket.getStarts() != null) && (now.before(ticket.getStarts()))) {
                // Before sales start
                ticketDatetime.setVisibility(View.VISIBLE);
                // Before the sale starts, the row shows only the start time, in the venue's time
                // zone, followed by a tilde.
                ticketDatetime.setText(ticket.getFormattedStarts(this, event.getVenue().getTimezoneId()) + " ~");
            } else if ((ticket.getEnds() != null) &&
                    (now.after(ticket.getEnds()) || (ticket.getStatus() == Ticket.TicketStatus.ON_SALE))
                    ) {
                // Reached once the sale has started. The end time is shown when the sale has ended
                // or while the ticket is on sale. Example: an on-sale ticket with an end date
                // shows the end time and no status, while one with no end date falls through to
                // the status switch.
                ticketDatetime.setVisibility(View.VISIBLE);
                ticketDatetime.setText("~ " + ticket.getFormattedEnds(this, event.getVenue().getTimezoneId()));
            } else {
                // Only rows that show no start or end time get a status label.
                switch (ticket.getStatus()) {
                    case SOLDOUT:
                        // A sold-out free ticket reads as full instead of sold out.
                        if (ticket.getPrice() == 0) {
                            ticketStatus.setText(R.string.full);
                        } else {
                            ticketStatus.setText(R.string.ticket_status_sold_out);
                        }
                        ticketStatus.setTextColor(getResources().getColor(R.color.red_1));
                        ticketStatus.setVisibility(View.VISIBLE);
                        break;
                    case SUSPENDED:
                        ticketStatus.setText(R.string.on_hold);
                        ticketStatus.setVisibility(View.VISIBLE);
                        break;
                    case ON_SALE:
                    default:
                        ticketStatus.setVisibility(View.GONE);
                        break;
                }
            }

            // Only show separators between entries
            if (index == (event.getTickets().length - 1)) {
                // Example: with three tickets, rows 0 and 1 keep their separators and row 2 hides
                // its own.
                ticketSeparator.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Resale rows reuse the regular ticket row layout but show only the name and the minimum
     * resale price, with status and time hidden. Like bindTicketList, it clears the container
     * first.
     */
    private void bindResaleTickets() {
        if (event == null) {
            return;
        }

        LayoutInflater inflater = LayoutInflater.from(EventActivity.this);

        resaleStatusContainer.removeAllViews();
        resaleStatusHeader.setVisibility(View.GONE);
        resaleStatusContainer.setVisibility(View.GONE);

        ResaleTicket[] resaleTickets = event.getResaleTickets();
        if ((resaleTickets == null) || (resaleTickets.length <= 0)) {
            return;
        }

        resaleStatusHeader.setVisibility(View.VISIBLE);
        resaleStatusContainer.setVisibility(View.VISIBLE);

        for (int index = 0; index < resaleTickets.length; index++) {
            ResaleTicket resaleTicket = resaleTickets[index];
            View entry = inflater.inflate(R.layout.list_item_ticket_status, null, false);
            resaleStatusContainer.addView(entry);

            TextView ticketName = (TextView) entry.findViewById(R.id.ticket_name);
            TextView ticketPrice = (TextView) entry.findViewById(R.id.ticket_price);
            TextView ticketStatus = (TextView) entry.findViewById(R.id.ticket_status);
            TextView ticketDatetime = (TextView) entry.findViewById(R.id.ticket_datetime);
            View ticketSeparator = entry.findViewById(R.id.separator);

            ticketName.setText(resaleTicket.getName());
            ticketPrice.setText(String.format(getString(R.string.resale_ticket_min_s), resaleTicket.getFormattedMin()));

            // Update status
            ticketStatus.setVisibility(View.GONE);
            ticketDatetime.setVisibility(View.GONE);

            // Only show separators between entries
            if (index == (resaleTickets.length - 1)) {
                ticketSeparator.setVisibility(View.GONE);
            }
        }
    }

    private void showEventViews() {
        // An id of zero or less is treated as not loaded, so nothing is shown.
        if (event == null || event.getId() <= 0) {
            return;
        }

        placeholderGroup.setVisibility(View.GONE);
        contentGroup.setVisibility(View.VISIBLE);
        scrollView.setVisibility(View.VISIBLE);

        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        // Stays dimmed until the keyed view model delivers the event; the observer in
        // setupObservers ends the loading.
        setLoadingDimmed(contentContainer, progressBar, true, 0.5F);

        // Any scroll may trigger the one-time related-events slide-in.
        scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldX, int oldY) {
                hideRelatedEvents(scrollX - oldX, scrollY - oldY);
            }
        });

        // The view model is keyed by the event's id string, so each event gets its own instance.
        // setupObservers registered its observer under Integer.toString(eventId) when no event was
        // passed, so event.getIdStr() has to give that same string for the observer to see this
        // load.
        String password = AppSecureLocalStore.get(EventActivity.this, "EVENT_PASSWORD",
                EventActivity.this.event.getId());
        new ViewModelProvider(EventActivity.this)
                .get(EventActivity.this.event.getIdStr(), EventViewModel.class)
                .loadEventOrRefresh(EventActivity.this.event.getId(), password, forceReload);


        // The navigation icon starts white; the offset listener below switches it to black when
        // the bar is collapsed and back to white when it expands.
        toolbar.getNavigationIcon().setColorFilter(
                getResources().getColor(R.color.white), PorterDuff.Mode.SRC_ATOP
         );

        AppBarLayout appBarLayout = (AppBarLayout) findViewById(R.id.app_bar);

        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            int scrollRange = -1;
            boolean wasCollapsed = false;

            @Override
            public void onOffsetChanged(AppBarLayout appBar, int verticalOffset) {
                // The scroll range is read once, on the first offset change, and then reused.
                if (scrollRange == -1) {
                    scrollRange = appBar.getTotalScrollRange();
                }
                // Example: with a total scroll range of 300, an offset of -300 means fully
                // collapsed. Any other offset after a collapse counts as expanded, and
                // wasCollapsed keeps the menu from being invalidated on every scroll step while
                // expanded.
                if (scrollRange + verticalOffset == 0) {
                    collapsed = true;
                    invalidateOptionsMenu();
                    toolbar.getNavigationIcon().setColorFilter(
                            getResources().getColor(R.color.black), PorterDuff.Mode.SRC_ATOP
                    );
                    wasCollapsed = true;
                } else if (wasCollapsed) {
                    // NOT collapsed now
                    collapsed = false;
                    invalidateOptionsMenu();
                    toolbar.getNavigationIcon().setColorFilter(
                            getResources().getColor(R.color.white), PorterDuff.Mode.SRC_ATOP
                    );
                    wasCollapsed = false;
                }
            }
        });
    }

    /**
     * Also called from onEventLoaded for deep-link ticket actions. It logs the tap, then sends
     * web-only events to the website and all others to startCheckout.
     */
    @Click(R.id.checkout_button)
    void getTickets() {
        if (event == null) {
            return;
        }

        Bundle bundle = new Bundle();
        bundle.putString("event_id", event.getIdStr());
        if (user != null) {
            bundle.putString("user_id", user.getIdStr());
        }
        AnalyticsService.logEvent("app_push_get_tickets", bundle);

        if (event.isWebCheckoutOnly()) {
            openTicketsWebsite();
        } else {
            startCheckout();
        }
    }

    /**
     * Picks one of three checkout paths after a network check. Anonymous buyers fetch the ticket
     * inventory. Users who must sign in go to login (request 101, retried by checkoutObserver).
     * Signed-in users fetch a checkout through checkoutViewModel, whose answer arrives in
     * onCheckoutResult.
     */
    private void startCheckout() {
        if (!CaldaroApplication.isNetworkConnected()) {
            Toast.makeText(this, getString(R.string.network_is_unavailable_try_again_when_connected), Toast.LENGTH_LONG)
                    .show();
            return;
        }

        // Deep-link extras are copied into the fields here, replacing an earlier lottery or claim;
        // the lottery extras win when both sets are present.
        if (actionInfo != null) {
            if (actionInfo.extras.containsKey("WINNER_ID") &&
                    actionInfo.extras.containsKey("TICKET_ID") &&
                    actionInfo.extras.containsKey("WINNER_HASH")) {
                ticketLottery = new TicketLottery();
                ticketLottery.setWinnerId(actionInfo.extras.getInt("WINNER_ID"));
                ticketLottery.setTicketId(actionInfo.extras.getInt("TICKET_ID"));
                ticketLottery.setWinnerHash(actionInfo.extras.getString("WINNER_HASH"));
            } else if (actionInfo.extras.containsKey("ATTENDANCE_ID") &&
                    actionInfo.extras.containsKey("SIGNATURE")) {
                ticketClaim = new TicketClaim();
                ticketClaim.setAttendanceId(actionInfo.extras.getInt("ATTENDANCE_ID"));
                ticketClaim.setSignature(actionInfo.extras.getString("SIGNATURE"));
            }
        }

        // A disabled button stops checkout unless a ticket claim is present, so a claim link can
        // still proceed when the button is disabled, for example for a sold-out event.
        if (!checkoutButton.isEnabled() && ticketClaim == null) {
            return;
        }

        // Anonymous buyers only need the ticket inventory
        if (event.getStatus() != Event.EventStatus.OPEN_TO_WINNERS
                && ticketLottery == null && ticketClaim == null && user == null) {
            // Example: for an OPEN event with no deep link and no user, only the inventory is
            // loaded, and onTicketInventoryResult opens checkout. An OPEN_TO_WINNERS event, or any
            // lottery or claim, needs a signed-in user.
            fetchTicketInventory();
            return;
        }

        if (user == null) {
            new AuthenticatorActivity_.IntentBuilder_(this)
                    .withRequestType(1)
                    .withAccountType(getString(R.string.account_type))
                    .startForResult(101);
            return;
        }

        // The fetched checkout is delivered through the live data observed in observeCheckout.
        setLoadingDimmed(contentContainer, progressBar, true, 0.7F);
        String password = AppSecureLocalStore.get(this, "EVENT_PASSWORD", event.getId());
        checkoutViewModel.fetchCheckout(event.getId(), password, ticketLottery, ticketClaim);
    }

    /**
     * Set by openCheckout when the details from eventViewModel are still missing or loading;
     * onEventDetails retries openCheckout while it is set.
     */
    private boolean checkoutWaitsForDetails;

    /**
     * Opens the program's checkout for the event as the event view model loaded it (request 17),
     * with the stored password and a ticket claim from a deep link.
     */
    private void openCheckout() {
        Response<com.caldaro.android.azuki.events.data.Event> details = eventViewModel.getEventDetails().getValue();
        com.caldaro.android.azuki.events.data.Event checkoutEvent = details == null ? null : details.getData();
        // The ticket list can answer before the event's details: checkout opens when they arrive.
        checkoutWaitsForDetails = checkoutEvent == null && (details == null || details instanceof Response.Loading);
        // Example: details is Loading, so the flag is set and openCheckout returns. When a Success
        // arrives, onEventDetails calls openCheckout again, and the flag is recomputed as false.
        if (checkoutWaitsForDetails) return;
        // Reached when a response other than Loading arrived without data: the user sees the
        // not-available notice instead.
        if (checkoutEvent == null) {
            AlertDialogUtil.showNotice(this, getString(R.string.ticket_is_not_available), null);
            return;
        }
        // The checkout screen gets the detailed event model, while the law URL and the stored
        // password still come from the Event in event. The claim's attendance id and signature are
        // passed only when a claim exists.
        Intent intent = new CheckoutActivity_IntentBuilder(this)
                .event(checkoutEvent)
                .eventId(checkoutEvent.getId())
                .eventName(checkoutEvent.getName())
                .locationType(checkoutEvent.getLocationType())
                .group(checkoutEvent.getGroup())
                .lawUrl(event.getTransactionLawUrl())
                .eventPassword(AppSecureLocalStore.get(this, "EVENT_PASSWORD", event.getId()))
                .attendanceId(ticketClaim == null ? null : ticketClaim.getAttendanceId())
                .signature(ticketClaim == null ? null : ticketClaim.getSignature())
                .get();
        startActivityForResult(intent, 17);
    }

    /**
     * Sends eventId, which setupObservers aligns with event when one was passed; the result
     * arrives in onTicketInventoryResult.
     */
    private void fetchTicketInventory() {
        eventViewModel.loadTicketInventory(String.valueOf(eventId));
    }

    /**
     * Ends loading and lets handleError take the error first; anything it leaves goes to the
     * shared checkout error handler, with this activity passed as the handler.
     */
    private void handleCheckoutError(Throwable error, final TicketClaim ticketClaim) {
        setLoading(contentContainer, progressBar, false);
        if (handleError(error)) return;
        StartCheckoutErrorHandlerKt.handleCheckoutError(this, error, ticketClaim, null);
    }

    /**
     * Receives every value of the checkout live data.
     */
    private void onCheckoutResult(EventCheckout eventCheckout) {
        if (eventCheckout == null) {
            return;
        }

        // We have an error
        if (eventCheckout.getError() != null) {
            handleCheckoutError(eventCheckout.getError(), ticketClaim);
            // The error is cleared after handling, so a later re-delivery of the same checkout
            // object, as LiveData does for a new observer, does not show it twice.
            eventCheckout.setError(null);
            return;
        }

        // We have valid ticket data... Show them
        if (eventCheckout.getTickets() != null || eventCheckout.getResaleTickets() != null) {
            showCheckout(
                    eventCheckout,
                    ticketLottery,
                    ticketClaim,
                    !forceReload
            );
        }
    }

    private void onMessageResult(ActivityResult result) {
        showAccountMessage(result.getResultCode());
    }

    /**
     * A Success with no tickets shows the not-available notice, and any other Success opens
     * checkout. An Error is handled only when getContentIfNotHandled returns it. Any other state,
     * such as loading, dims the screen.
     */
    private void onTicketInventoryResult(Resource<TicketInventory> ticketInventory) {
        if (ticketInventory instanceof Resource.Success) {
            TicketInventory validInventory = ticketInventory.getData();
            if (validInventory.getTickets().isEmpty()) {
                AlertDialogUtil.showNotice(this, getString(R.string.ticket_is_not_available), null);
            } else {
                openCheckout();
            }
            checkoutButton.setEnabled(true);
            setLoading(contentContainer, progressBar, false);
        } else if (ticketInventory instanceof Resource.Error) {
            Throwable error = (Throwable) ticketInventory.getError().getContentIfNotHandled();
            if (error != null) {
                handleCheckoutError(error, null);
            }
        } else {
            setLoadingDimmed(contentContainer, progressBar, true, 0.7F);
        }
    }

    private void observeCheckout() {
        checkoutViewModel.get().observe(this, checkout -> onCheckoutResult(checkout));
    }

    private void observeTicketInventory() {
        eventViewModel.getTicketInventory().observe(this, x -> onTicketInventoryResult(x));
    }

    /**
     * Used by the back press: pauses the player if it was initialized, then hides it.
     */
    private void closeVideoPlayer() {
        if (youTubePlayer != null) {
            youTubePlayer.pause();
        }
        hideVideoPlayer();
    }

    /**
     * Shows the checkout button again because showVideoPlayer hid it while the video was visible.
     */
    private void hideVideoPlayer() {
        getFragmentManager().beginTransaction().hide(youTubeFragment).commit();
        checkoutButton.setVisibility(View.VISIBLE);
    }

    /**
     * Message login result. On success, the one-shot messageFormObserver opens the form once a
     * user model arrives; on failure, the dim set by requireLoginForMessage is removed.
     */
    @OnActivityResult(102)
    void onMessageLoginResult(int resultStatus, Intent data) {
        if (resultStatus == RESULT_OK) {
            new ViewModelProvider(EventActivity.this)
                    .get(MeViewModel.class)
                    .get()
                    .observe(EventActivity.this, messageFormObserver);
        } else {
            setLoading(contentContainer, progressBar, false);
        }
    }

    /**
     * Checkout login result. On success, checkoutObserver retries startCheckout once the user is
     * known; a failed login changes nothing here.
     */
    @OnActivityResult(101)
    void onCheckoutLoginResult(int resultStatus, Intent data) {
        if (resultStatus == RESULT_OK) {
            new ViewModelProvider(EventActivity.this)
                    .get(MeViewModel.class)
                    .get()
                    .observe(EventActivity.this, checkoutObserver);
            setLoadingDimmed(contentContainer,progressBar, true, 0.7F);
        }
    }

    /**
     * Watch login result. On success, the banner is shown and userProfileObserver completes the
     * watch; on failure, the dim set by toggleWatch is removed.
     */
    @OnActivityResult(105)
    void onWatchLoginResult(int resultStatus, Intent data) {
        if (resultStatus == RESULT_OK) {
            snsBanner.show();
            new ViewModelProvider(EventActivity.this)
                    .get(MeViewModel.class)
                    .get()
                    .observe(this, userProfileObserver);
        } else {
            setLoading(contentContainer, progressBar, false);
        }
    }

    /**
     * Prefills the system calendar's insert screen with the event's times, name, location and
     * description from CalendarEventBuilder. When no app handles the intent nothing is shown, and
     * the analytics event is logged either way.
     */
    @Click(R.id.date_calendar_button)
    void addToCalendar() {
        if (event == null) {
            return;
        }

        CalendarEventBuilder calendarBuilder = new CalendarEventBuilder(this, event, userEventProfile, eventPassword);
        Intent intent = new Intent(Intent.ACTION_INSERT);
        intent.setData(CalendarContract.Events.CONTENT_URI);
        intent.putExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, calendarBuilder.getStartTime());
        intent.putExtra(CalendarContract.EXTRA_EVENT_END_TIME, calendarBuilder.getEndTime());
        intent.putExtra(CalendarContract.Events.TITLE, calendarBuilder.getName());
        intent.putExtra(CalendarContract.Events.EVENT_LOCATION, calendarBuilder.getLocation());
        intent.putExtra(CalendarContract.Events.DESCRIPTION, calendarBuilder.getDescription());

        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // No Calendar App found
        }

        Bundle bundle = new Bundle();
        bundle.putString("event_id", event.getIdStr());
        AnalyticsService.logEvent("app_add_event_to_calendar", bundle);
    }

    /**
     * Result of request 14. Code 6 reloads the event with the stored password, and code 11 reloads
     * it and then closes this screen with result 12; other codes are ignored.
     */
    @OnActivityResult(14)
    void onPasswordResult(int resultCode,  Intent data) {
        if (event == null) {
            return;
        }

        if (resultCode == 6) {
            String password = AppSecureLocalStore.get(this, "EVENT_PASSWORD", event.getId());
            new ViewModelProvider(EventActivity.this)
                    .get(EventActivity.this.event.getIdStr(), EventViewModel.class)
                    .loadEventOrRefresh(event.getId(), password, true);
        } else if (resultCode == 11) {
            String password = AppSecureLocalStore.get(this, "EVENT_PASSWORD", event.getId());
            new ViewModelProvider(EventActivity.this)
                    .get(EventActivity.this.event.getIdStr(), EventViewModel.class)
                    .loadEventOrRefresh(event.getId(), password, true);
            setResult(12);
            finish();
        }
    }

    /**
     * Signed-out users are sent to login with request 102 first, and onMessageLoginResult
     * continues from there.
     */
    @Click(R.id.contact_button)
    void requireLoginForMessage() {
        if (user == null) {
            setLoadingDimmed(contentContainer, progressBar, true, 0.5F);
            new AuthenticatorActivity_.IntentBuilder_(this)
                    .withRequestType(1)
                    .withAccountType(getString(R.string.account_type))
                    .startForResult(102);
        } else {
            openMessageForm(event);
        }
    }


    @Click({R.id.description})
    void openEventDescription() {
        Intent intent = new EventDescriptionActivity_.IntentBuilder_(this)
                .setUser(user)
                .setEvent(event)
                .get();
        launchActivity(intent);
    }

    /**
     * Slides the related-events container in from the right the first time a scroll finds any part
     * of it inside the scroll view. It does nothing while the container is hidden or once the
     * slide has started.
     */
    private void hideRelatedEvents(int x, int y) {
        if (relatedEventsContainer == null) {
            return;
        }

        if (relatedEventsContainer.getVisibility() != View.VISIBLE) {
            return;
        }

        if (isSlidingOut) {
            return;
        }

        synchronized (relatedEventsContainer) {
            Rect scrollBounds = new Rect();
            scrollView.getHitRect(scrollBounds);
            // getLocalVisibleRect overwrites scrollBounds with the container's visible part and
            // returns true when any of it is on screen.
            if (relatedEventsContainer.getLocalVisibleRect(scrollBounds)) {
                // Starting at a 2000-pixel offset and animating to 0 over one second makes the
                // container slide in from the right.
                relatedEventsContainer.setTranslationX(2000);
                ViewCompat
                        .animate(relatedEventsContainer)
                        .setInterpolator(interpolator)
                        .setDuration(1000)
                        .translationX(0);
                isSlidingOut = true;
            }
        }
    }

    /**
     * Wires taps on the related-events list and requests the related events, but only for events
     * that have tags; events without tags get neither.
     */
    private void setupTagTouch() {
        if (event == null) {
            return;
        }

        Tag[] tags = event.getTagsObjects();
        if (tags == null || tags.length == 0) {
            return;
        }

        if (gestureDetector == null) {
            gestureDetector = new GestureDetector(this, new GestureDetector.SimpleOnGestureListener() {
                @Override
                public boolean onSingleTapUp(MotionEvent event) {
                    return true;
                }
            });
        }

        relatedEventsList.addOnItemTouchListener(new RecyclerView.OnItemTouchListener() {
            @Override
            public void onTouchEvent(RecyclerView rv, MotionEvent e) {}

            @Override
            public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {}

            @Override
            public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
                View child = relatedEventsList.findChildViewUnder(e.getX(), e.getY());
                int childPosition = 0;
                Event listEvent = null;
                // Only a tap on a child opens anything. The detector is fed every event so that it
                // can recognize the tap on the up event.
                if (child != null && gestureDetector.onTouchEvent(e)) {
                    childPosition = relatedEventsList.getChildAdapterPosition(child);
                    // The position is bounds-checked against relatedEvents because
                    // getChildAdapterPosition can return -1 (NO_POSITION) for a child that is
                    // being removed.
                    if (relatedEvents != null
                            && relatedEvents.length > childPosition
                            && childPosition >= 0
                    ) {
                        listEvent = relatedEvents[childPosition];
                    }
                    if (listEvent != null) {
                        openEvent(listEvent, "pf-app-related-events", childPosition, null, false);
                    }
                }
                // Returning false never takes over the gesture, so the list still scrolls and
                // items still receive their own touches.
                return false;
            }
        });

        // The answer arrives in the related-events observer that setupObservers registered under
        // the same key.
        new ViewModelProvider(EventActivity.this)
                .get(event.getIdStr(), EventViewModel.class)
                .loadRelatedEvents(event.getId());
    }

    /**
     * Hides the checkout button so that it does not cover the player, then shows the fragment and
     * plays the video if the player is ready.
     */
    void showVideoPlayer() {
        checkoutButton.setVisibility(View.GONE);
        getFragmentManager().beginTransaction().show(youTubeFragment).commit();
        if (youTubePlayer != null) {
            youTubePlayer.play();
        }
    }

    @Click({R.id.pod_section})
    void openPod() {
        Pod pod = event.getPod();
        if (pod == null) {
            return;
        }

        if (calledFromPod) {
            finish();
        } else {
            Intent intent = new GroupActivity_IntentBuilder(this)
                    .withGroupId(pod.getId())
                    .get();
            launchActivity(intent);
        }
    }

    @Override
    public void onTagClick(Tag tag, String tagValue) {
        // tagValue is the tag list's label, the event's country code.
        SearchActivity_IntentBuilder builder = new SearchActivity_IntentBuilder(this).countryCode(tagValue);
        String id = String.valueOf(tag.getId());
        // Tag type 20 sets a category filter and type 10 a topic filter. Other types search by
        // keyword only.
        switch (tag.getType()) {
            case 20:
                builder.categoryId(id);
                break;
            case 10:
                builder.topicId(id);
                break;
            default:
                builder.keyword(tag.getTag());
                break;
        }
        this.startActivity(builder.get());
    }

    /**
     * Shares plain text made of the event name and its web address, then logs the share;
     * updateShareMenuItem hides this item for private events.
     */
    @OptionsItem(R.id.menu_share)
    void shareEvent(MenuItem item) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, event.getName());
        intent.putExtra(
                Intent.EXTRA_TEXT,
                event.getName() + " - " + CaldaroWeb.buildWebUri("event/" + String.valueOf(event.getId()), false)
        );
        startActivity(Intent.createChooser(intent, getResources().getText(R.string.share_event_to)));

        Bundle bundle = new Bundle();
        bundle.putString(
                "event_id",
                event.getIdStr()
        );
        AnalyticsService.logEvent("app_share_event", bundle);
    }

    @Click({R.id.address_container})
    void openMap() {
        // Uses the coordinates stored by bindEventDetails. Before they are set, or for a venue at
        // zero latitude or longitude, the tap does nothing.
        if (latitude != 0 && longitude != 0) {
            Intent intent = new EventMapsActivity_IntentBuilder(this)
                    .setLatitude(latitude)
                    .setLongitude(longitude)
                    .setVenueName(event.getVenue().getName())
                    .setAddress(event.getVenue().getAddress())
                    .setEventName(event.getName())
                    .get();
            launchActivity(intent);
        }
    }

    /**
     * Without a profile it starts login (request 105), and userProfileObserver finishes the job
     * afterward. With a profile it sends the opposite of the current watch state to eventViewModel
     * and shows a toast right away; the icon changes only after onWatchResult reloads the event.
     */
    @Click({R.id.event_icon})
    void toggleWatch() {
        if (userEventProfile == null) {
            setLoadingDimmed(contentContainer, progressBar, true, 0.5F);
            new AuthenticatorActivity_.IntentBuilder_(this)
                    .withRequestType(1)
                    .withAccountType(getString(R.string.account_type))
                    .startForResult(105);
        } else {
            int messageRef = 0;
            if (userEventProfile.isWatching()) {
                messageRef = R.string.stopped_watching;
                eventViewModel.stopWatchingEvent(event.getId());
            } else {
                messageRef = R.string.started_watching;
                eventViewModel.startWatchingEvent(event.getId());
            }
            Toast.makeText(this, messageRef, Toast.LENGTH_SHORT).show();

            trackStarEvent();
            // The event reloads once the watch request is answered (onWatchResult).
            watchChanged = true;
        }
    }
    /**
     * The event as the program's model has it: a recurring event gets its sessions carousel and
     * the chosen session's tickets (once per page).
     */
    private void onEventDetails(Response<com.caldaro.android.azuki.events.data.Event> details) {
        if (!(details instanceof Response.Success) || details.getData() == null) {
            return;
        }
        com.caldaro.android.azuki.events.data.Event sessionsEvent = details.getData();
        eventViewModel.recordRecentlyViewed(sessionsEvent);
        // Resumes a checkout that openCheckout deferred because these details had not arrived yet.
        if (checkoutWaitsForDetails) openCheckout();
        // Single-session events need no carousel. An existing fragment in sessions_container means
        // one was added already, for example before a configuration change, so nothing is
        // replaced.
        if (sessionsEvent.getSchedulingType() == SchedulingType.SINGLE
                || getSupportFragmentManager().findFragmentById(R.id.sessions_container) != null) {
            return;
        }
        RecurringEventCarouselFragment carousel = new RecurringEventCarouselFragment();
        // The details model keeps its id as a string, so it is parsed for the fragment. The access
        // code is the password stored under the id of the Event in event.
        carousel.setArguments(new RecurringEventCarouselFragment_BundleBuilder()
                .withEventId(Integer.parseInt(sessionsEvent.getId()))
                .withDraftEvent(sessionsEvent.getStatus() == EventStatus.DRAFT)
                .withAccessCode(AppSecureLocalStore.get(this, "EVENT_PASSWORD", event.getId()))
                .withPreviewCode(null)
                .get());
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.sessions_container, carousel)
                .replace(R.id.session_tickets_container, EventTicketListFragment.Companion.newInstance(sessionsEvent))
                .commit();
    }

    /** A watch or unwatch answered: reload so the icon shows the server's state. */
    private void onWatchResult(Response<Object> response) {
        // Loading states are skipped, so only a finished request triggers a reload.
        if (response instanceof Response.Loading) {
            return;
        }
        // A failure that handleError does not take is shown in an error dialog before the reload.
        if (response instanceof Response.Failure && !handleError(response.getException().getException())) {
            AlertDialogUtil.showError(this, response.getException().getException());
        }
        reloadEvent();
    }

    private void trackStarEvent() {
        if (event == null) {
            return;
        }
        Bundle params = new Bundle();
        params.putString("event_id", event.getIdStr());
        if (user != null) {
            params.putString("user_id", user.getIdStr());
        }
        AnalyticsService.logEvent("app_push_star", params);
    }

    /**
     * Shows the tags in a wrapping layout and gives the adapter the venue's country code,
     * preferring the country's ISO code over the venue's own code; with no venue the code stays
     * null.
     */
    void bindTags() {
        if (event == null) {
            return;
        }

        Tag[] tags = event.getTagsObjects();
        if (tags == null || tags.length == 0) {
            tagsList.setVisibility(View.GONE);
            return;
        }


        tagsList.setVisibility(View.VISIBLE);
        WrappingLayoutManager layoutManager = new WrappingLayoutManager(this, LinearLayoutManager.VERTICAL, false, 3);
        tagsList.setLayoutManager(layoutManager);

        String countryCode = null;
        Venue venue = event.getVenue();
        if (venue != null) {
            Country country = venue.getCountry();
            if (country == null) {
                countryCode = venue.getCountryCode();
            } else  {
                countryCode = country.getIso2Code();
            }
        }
        // The code is also stored as the list's view tag.
        this.tagsList.setTag(countryCode);
        TagsAdapter adapter = new TagsAdapter(tags, countryCode, true, R.layout.list_item_tag);
        tagsList.setAdapter(adapter);
    }

    /**
     * The icon is always shown. Its selected state follows the profile only when event, user and
     * profile are all loaded; otherwise it keeps its previous state.
     */
    void updateWatchButton() {
        watchIcon.setVisibility(View.VISIBLE);
        if (event != null && user != null && userEventProfile != null) {
            watchIcon.setSelected(userEventProfile.isWatching());
        }
    }
    
    void promptPassword() {
        showPasswordDialog();
    }

    /**
     * Called from onPrepareOptionsMenu, which invalidateOptionsMenu reruns after each collapse
     * change, user change or load.
     */
    void updateShareMenuItem(Menu menu) {
        if (event == null || menu == null) {
            return;
        }

        MenuItem shareItem = menu.findItem(R.id.menu_share);
        // A collapsed toolbar uses the support library's share icon, and an expanded one uses
        // ic_share_white.
        shareItem.setIcon(collapsed ?
                androidx.appcompat.R.drawable.abc_ic_menu_share_mtrl_alpha :
                R.drawable.ic_share_white
        );

        if (event.isPrivate()) {
            shareItem.setVisible(false);
        }
    }

    /**
     * Calls the default back handling directly, without the video check in onBackPressed, and
     * ignores an IllegalStateException from it.
     */
    void safeBackPress() {
        try {
            super.onBackPressed();
        } catch (IllegalStateException ignored) {
            // Safe back so this doesn't crash
        }
    }

    /**
     * Checkout error callback: shows the sign-in link banner.
     */
    @Override
    public void onTicketWinnersOnly() {
        snsBanner.show();
    }

    /**
     * Checkout error callback: opens the in-app ticket web view for this event with the current
     * user.
     */
    @Override
    public void onCheckoutWebOnly() {
        openPodOrWeb();
    }

    @Override
    public Button getCheckoutButton() {
        return checkoutButton;
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public int getEventId() {
        return event.getId();
    }

    private void openPodOrWeb() {
        launchActivity(new ExternalTicketWebviewActivity_IntentBuilder(this)
                .setEventId(event.getIdStr())
                .setUser(user)
                .get());
    }

    /**
     * Opens the ticket sales page through an ACTION_VIEW intent. The event id fills both the path
     * and the utm_content value: for event 42 the path is sales/event/42/tickets with
     * utm_content=event:42, and CaldaroWeb.buildWebUri builds the Uri from it.
     */
    private void openTicketsWebsite() {
        String url = String.format(
                "sales/event/%s/tickets?azuki=1&utm_campaign=getTickets&utm_medium=azukiandroid&utm_source=CaldaroAppAndroid&utm_content=event:%s",
                event.getId(),
                event.getId()
        );
        Uri uri = CaldaroWeb.buildWebUri(url, true);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        startActivity(intent);
    }

    /**
     * Hide the event and ask for the password of a private event, then load it again.
     */
    private void showPasswordDialog() {
        // The event views are hidden so that a private event's content stays out of sight until a
        // password is entered.
        swipeRefresh.setRefreshing(false);
        swipeRefresh.setVisibility(View.GONE);
        placeholderGroup.setVisibility(View.VISIBLE);
        contentGroup.setVisibility(View.GONE);
        scrollView.setVisibility(View.GONE);

        final EditText passwordInput = new EditText(this);
        passwordInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        ViewGroup container = new FrameLayout(this);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        params.leftMargin = 50;
        params.rightMargin = 50;
        passwordInput.setLayoutParams(params);
        container.addView(passwordInput);

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.this_is_private_event);
        builder.setMessage(R.string.please_enter_password_for_event);
        builder.setView(container);
        builder.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                String password = passwordInput.getText().toString();
                // An empty entry does nothing and leaves the placeholder shown. Otherwise
                // loadEvent runs with the new password and fetches again when the event is still
                // null or private.
                if (password != null && password.length() > 0) {
                    eventPassword = password;
                    loadEvent();
                }
            }
        });
        // Cancel only closes the dialog and leaves the placeholder shown.
        builder.setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {}
        });
        builder.show();
    }

    void trackPlatformFeatureVisit() {
        if (platformFeature != null && !platformFeature.trim().isEmpty()) {
            Bundle params = new Bundle();
            params.putString("event_id", Integer.toString(eventId));
            params.putString("platform_feature", platformFeature);
            params.putInt("list_order", listOrder);
            AnalyticsService.logEvent("app_event_page_visit", params);
        }
    }

    /**
     * While the video is visible, back closes it instead of leaving the screen.
     */
    @Override
    public void onBackPressed() {
        if (youTubeFragment != null && youTubeFragment.isVisible()) {
            closeVideoPlayer();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Sets the base-class flags, the shared interpolator and calledFromPod, then creates the two
     * view models held in fields.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        usesSwipeRefresh = true;
        usesCustomToolbar = true;
        interpolator = new AccelerateDecelerateInterpolator();

        // getCallingActivity is non-null only when this screen was started for a result, so
        // calledFromPod stays false otherwise.
        ComponentName callingActivity = this.getCallingActivity();
        if (callingActivity != null) {
            if (!callingActivity.getShortClassName().isEmpty()) {
                // The pattern needs at least one character before PodActivity, so a short name
                // such as .pod.PodActivity matches but a bare PodActivity does not.
                calledFromPod = callingActivity.getShortClassName().matches(".+PodActivity.*");
            }
        }

        checkoutViewModel = new ViewModelProvider(this).get(EventCheckoutViewModel.class);
        eventViewModel = new ViewModelProvider(this).get(com.caldaro.android.azuki.events.viewmodel.EventViewModel.class);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // Without an event no menu is shown, so share cannot act on a null event.
        if (event == null) {
            return false;
        }

        updateShareMenuItem(menu);
        return true;
    }

    /**
     * Wires the swipe refresh, the profile, event, user and related-events observers and the
     * player fragment, then calls loadEvent. The details, watch, checkout and inventory observers
     * are attached after that call.
     */
    @AfterViews
    void setupObservers() {
        // Aligns eventId with a passed event so that the view model key and later lookups use the
        // same id.
        if (event != null) {
            eventId = event.getId();
        }
        swipeRefresh.setColorSchemeResources(
                CaldaroConstants.getRefreshColors()
        );
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                reloadEvent();
            }
        });

        ViewModelProvider provider = new ViewModelProvider(this);

        provider.get(UserEventProfileViewModel.class).getLiveData().observe(this, new Observer<LiveDataModel<UserEventProfile>>() {
            @Override
            public void onChanged(LiveDataModel<UserEventProfile> model) {
             if (handleLiveDataError(model)) return;
             userEventProfile = model.value;
             bindUserProfile();
             // Only the profile update that follows a watch change marks the result OK, which
             // tells the caller the watch state may have changed.
             if (watchChanged) {
                setResult(RESULT_OK);
                watchChanged = false;
            }
            }
        });

        String eventIdStr = event != null ? event.getIdStr() : Integer.toString(eventId);
        provider.get(eventIdStr, EventViewModel.class)
                .getLiveData()
                .observe(this, new Observer<LiveDataModel<Pair<Event, UserEventProfile>>>() {
            @Override
            public void onChanged(LiveDataModel<Pair<Event, UserEventProfile>> model) {
                if (handleLiveDataError(model)) return;

                Pair<Event, UserEventProfile> eventUserEventProfileDataPair = model.value;
                if (eventUserEventProfileDataPair == null) {
                    return;
                }

                // Replaces event and profile with the delivered pair, then rebinds everything
                // through onEventLoaded.
                event = eventUserEventProfileDataPair.first;
                userEventProfile = eventUserEventProfileDataPair.second;
                onEventLoaded();
                // Copies the profile into UserEventProfileViewModel, whose live data is observed
                // above.
                provider.get(UserEventProfileViewModel.class).setUserEventProfile(userEventProfile);

                setLoading(contentContainer, progressBar, false);
                if (swipeRefresh != null) {
                    swipeRefresh.setRefreshing(false);
                }
                // Ends the forced reload here, so later checkout results may open checkout again.
                forceReload = false;
            }
        });

        // Keeps the signed-in user current; a null value leaves the previous user in place.
        provider.get(MeViewModel.class).get().observe(this, new Observer<LiveDataModel<User>>() {
            @Override
            public void onChanged(LiveDataModel<User> user) {
                Object data = user.value;
                if (data != null) {
                    EventActivity.this.user = (User) data;
                    refreshMenu();
                }
            }
        });

        // Builds a horizontal list from the related events. A null pair hides the container, while
        // an empty array leaves its visibility as it was.
        provider.get(eventIdStr, EventViewModel.class)
                .getRelatedEventsLiveData()
                .observe(this, new Observer<LiveDataModel<Pair<Event[],Map<String, Object>>>>() {
            @Override
            public void onChanged(LiveDataModel<Pair<Event[],Map<String, Object>>> eventsDataPair) {
                if (handleLiveDataError(eventsDataPair)) return;

                Pair<Event[], Map<String, Object>> relatedEventsPair = eventsDataPair.value;
                if (relatedEventsPair == null) {
                    relatedEventsContainer.setVisibility(View.GONE);
                    return;
                }

                relatedEvents = relatedEventsPair.first;
                Map<String, Object> repBlock = relatedEventsPair.second;
                if (relatedEvents != null && relatedEvents.length > 0) {
                    ArrayList<EventViewHolder.EventsListViewItem> listedEvents = new ArrayList<>();
                    for (Event e:relatedEvents) {
                        listedEvents.add(new EventViewHolder.EventsListViewItemEvent(e));
                    }
                    relatedEventsContainer.setVisibility(View.VISIBLE);
                    relatedEventsList.setLayoutManager(new LinearLayoutManager(EventActivity.this, LinearLayoutManager.HORIZONTAL, false));
                    EventsAdapter adapter = new EventsAdapter(listedEvents, null, R.layout.list_item_horizontal_event, null, false);
                    relatedEventsList.setAdapter(adapter);
                }
            }
        });

        // The player fragment comes from the layout and starts hidden; bindEventDetails then shows
        // it or keeps it hidden for each event.
        YouTubePlayerFragment yp = (YouTubePlayerFragment)getFragmentManager().findFragmentById(R.id.youtubeFragment);
        youTubeFragment = yp;

        FragmentManager fragmentManager = getFragmentManager();
        fragmentManager.beginTransaction().hide(youTubeFragment).commit();

        // Runs after the observers above are registered, so the keyed event observer receives the
        // result of the load started in showEventViews.
        loadEvent();

        // The eventViewModel flows are turned into LiveData so that they follow this activity's
        // lifecycle like the other observers.
        FlowLiveDataConversions.asLiveData(eventViewModel.getEventDetails()).observe(this, this::onEventDetails);
        // the answers to watch / unwatch
        FlowLiveDataConversions.asLiveData(eventViewModel.getStartWatchingEvent()).observe(this, this::onWatchResult);
        FlowLiveDataConversions.asLiveData(eventViewModel.getStopWatchingEvent()).observe(this, this::onWatchResult);

        // observe inventory for checkout
        observeCheckout();
        observeTicketInventory();
    }
}
