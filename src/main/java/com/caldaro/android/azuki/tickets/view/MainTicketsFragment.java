/*
 * Lists the user's attended events as ticket cards, loading them page by page through the
 * activity-scoped AttendingEventsViewModel and appending each delivered page in ticketsObserver.
 * onActivityCreated wires the list, pull-to-refresh, scroll listeners and observers and fetches
 * the first page; paginationListener requests the next page near the end, with a spinner
 * placeholder at the tail that showEvents or the error path removes. The loading flag, set when a
 * request starts and cleared at the end of ticketsObserver, keeps requests from overlapping and
 * blocks scroll-to-top. Taps are caught in onInterceptTouchEvent and routed to the
 * IListTicketsActions host by which card button was hit. After a page arrives, a pending action
 * from setupAction runs once, and the first page also refreshes the launcher's ticket shortcuts.
 */
package com.caldaro.android.azuki.tickets.view;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.graphics.drawable.Icon;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.util.Pair;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.caldaro.android.azuki.R;
import com.caldaro.android.azuki.AppLocalStore;
import com.caldaro.android.azuki.AppNavigator;
import com.caldaro.android.azuki.CaldaroConstants;
import com.caldaro.android.azuki.account.AuthenticatorActivity_;
import com.caldaro.android.azuki.analytics.AnalyticsService;
import com.caldaro.android.azuki.base.BaseAppCompatActivity;
import com.caldaro.android.azuki.data.controller.CaldaroException;
import com.caldaro.android.azuki.data.models.DateTime;
import com.caldaro.android.azuki.data.models.Event;
import com.caldaro.android.azuki.data.models.User;
import com.caldaro.android.azuki.data.models.UserEventProfile;
import com.caldaro.android.azuki.deeplink.AppActionInfo;
import com.caldaro.android.azuki.events.data.EventStatus;
import com.caldaro.android.azuki.events.data.LocationType;
import com.caldaro.android.azuki.events.data.Venue;
import com.caldaro.android.azuki.events.data.attending.Attendances;
import com.caldaro.android.azuki.events.data.attending.AttendingEvent;
import com.caldaro.android.azuki.events.data.attending.TicketingOptions;
import com.caldaro.android.azuki.events.event.EventViewModel;
import com.caldaro.android.azuki.events.list.EventViewHolder.EventsListViewItem;
import com.caldaro.android.azuki.events.list.EventViewHolder.EventsListViewItemEvent;
import com.caldaro.android.azuki.events.list.EventViewHolder.EventsListViewItemEventForTicket;
import com.caldaro.android.azuki.events.list.EventsAdapter;
import com.caldaro.android.azuki.main.view.MainTabSelectionListener;
import com.caldaro.android.azuki.network.ApiError;
import com.caldaro.android.azuki.ticketcheckin.DevicelessCheckinTicketActivity_;
import com.caldaro.android.azuki.tickets.AttendingEventsViewModel;
import com.caldaro.android.azuki.tickets.IListTicketsActions;
import com.caldaro.android.azuki.tickets.webviewticket.WebviewTicketActivity_;
import com.caldaro.android.azuki.utils.AlertDialogUtil;
import com.caldaro.android.azuki.utils.CustomView;
import com.caldaro.android.azuki.view.model.LiveDataModel;
import com.caldaro.android.azuki.viewmodel.MeViewModel;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.ListIterator;

import timber.log.Timber;

/**
 * Shows the events the user attends as a paginated list of tickets.
 */


public class MainTicketsFragment extends Fragment implements RecyclerView.OnItemTouchListener {
    /**
     * Signed-in user, filled once by the MeViewModel observer; until then the more button does
     * nothing and taps log no analytics.
     */
    private User user;
    /**
     * Host activity cast in onAttach; stays null when the host doesn't implement
     * IListTicketsActions, and then card taps are consumed with no action.
     */
    private IListTicketsActions listener;
    protected GestureDetector gestureDetector;
    /**
     * True from the moment a page request starts until ticketsObserver finishes a delivery;
     * paginationListener and scrollToTop do nothing while it is set.
     */
    protected boolean loading;
    protected RecyclerView recyclerView;
    protected SwipeRefreshLayout swipeRefresh;
    protected ConstraintLayout emptyView;
    protected TextView emptyTitleView;
    protected TextView emptyMessageView;
    protected TextView scrollToTopButton;
    protected LinearLayout loadingView;
    protected EventsAdapter adapter;
    /**
     * Rows given to the adapter, in load order; while a next page loads, the last row is a spinner
     * placeholder event.
     */
    private ArrayList<EventsListViewItem> items;
    /**
     * User event profiles from every loaded page, in delivery order; toAttendingEvent reads ticket
     * quantities from it.
     */
    private ArrayList<UserEventProfile> profiles;
    /**
     * Pending action from setupAction, run by handleAppAction after the next delivered page and
     * then cleared.
     */
    private AppActionInfo actionInfo;
    private MainTabSelectionListener mainTabSelectionListener;
    Toolbar toolbar;
    TextView titleText;

    /**
     * Receives each ticket page. A successful page is appended and may run the pending action; any
     * other result drops the spinner row and switches pagination off for this list. Either way the
     * refresh indicator stops and loading is cleared, unless the host handles the result as an
     * error, which returns before both.
     */
    private Observer<LiveDataModel<Pair<Event[], UserEventProfile[]>>> ticketsObserver = new Observer<LiveDataModel<Pair<Event[], UserEventProfile[]>>>() {
        @Override
        public void onChanged(LiveDataModel<Pair<Event[], UserEventProfile[]>> data) {
            if (listener.handleLiveDataError(data)) {
                return;
            }
            if (data != null && data.error == null) {
                Pair<Event[], UserEventProfile[]> value = data.value;
                if (value != null) {
                    showEvents(value);
                    handleAppAction();
                }
            } else {
                removeSpinnerItem();
                if (recyclerView != null) {
                    recyclerView.removeOnScrollListener(paginationListener);
                }
            }
            if (swipeRefresh != null) {
                swipeRefresh.setRefreshing(false);
            }

            loading = false;
        }
    };


    private RecyclerView.OnScrollListener toTopScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            final RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
            // Position queries need a LinearLayoutManager; with any other manager the button keeps
            // its current visibility.
            if (layoutManager == null || !(layoutManager instanceof LinearLayoutManager)) {
                return;
            }
            final LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
            // The button shows only while findFirstVisibleItemPosition() returns more than 2.
            if (linearLayoutManager.findFirstVisibleItemPosition() > 2) {
                scrollToTopButton.setVisibility(View.VISIBLE);
            } else {
                scrollToTopButton.setVisibility(View.GONE);
            }
        }
    };

    /**
     * Requests the next page only while scrolling down, with no request in flight, and when the
     * last visible row is the one before the final row.
     */
    private RecyclerView.OnScrollListener paginationListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);

            if (dy < 0) {
                // Ignore scrolling up
                return;
            }
            if (loading) {
                // Is already loading
                return;
            }

            final RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
            if (layoutManager == null || !(layoutManager instanceof LinearLayoutManager)) {
                return;
            }
            final LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;

            // Load more events when the end of the list is near.
            if (linearLayoutManager.findLastVisibleItemPosition() == linearLayoutManager.getItemCount() - 2) {
                // This fires on an exact match only: with 20 items, when the last visible is 18.
                loadMoreEvents();
            }
        }
    };

    /**
     * Replaces the launcher's dynamic shortcuts with ones for the page's first events, at most
     * three: the size check runs before each add, so with five events the loop adds three
     * shortcuts and stops at the fourth event. Events whose shortcut comes back null are skipped
     * and don't count.
     */
    private void createShortcuts(Event[] events) {
        final ShortcutManager shortcutManager = getActivity().getSystemService(ShortcutManager.class);
        if (shortcutManager == null) {
            return;
        }
        // Old ticket shortcuts are removed first, so a page that yields no shortcut leaves none at
        // all.
        shortcutManager.removeAllDynamicShortcuts();

        final List<ShortcutInfo> shortcutInfoList = new ArrayList<>();

        for (Event event : events) {
            final int max = 2;
            if (shortcutInfoList.size() > max) {
                break;
            }

            final ShortcutInfo shortcutInfo = createShortcut(event);
            if (shortcutInfo != null) {
                shortcutInfoList.add(shortcutInfo);
            }
        }
        if (shortcutInfoList.size() > 0) {
            shortcutManager.setDynamicShortcuts(shortcutInfoList);
        }
    }

    /**
     * Builds a shortcut that opens the event's ticket, or returns null when the fragment has no
     * activity. Web view ticket events open WebviewTicketActivity_; others open the deviceless
     * check-in ticket only when the remote config flag swipe_ticket_enabled is true. Every other
     * outcome, including an exception while building, falls back to the web view ticket.
     */
    private ShortcutInfo createShortcut(Event event) {
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return null;
        }

        Intent intent = null;

        try {
            FirebaseRemoteConfig firebaseConfig = FirebaseRemoteConfig.getInstance();
            if (event.isWebviewTicket()) {
                intent = new WebviewTicketActivity_.IntentBuilder_(getContext())
                        .eventId(event.getId())
                        .get();
            } else {
                if (! firebaseConfig.getBoolean("swipe_ticket_enabled")) {
                    Timber.e("Can't handle swipe_ticket_enabled is false");
                } else {
                    intent = new DevicelessCheckinTicketActivity_.IntentBuilder_(getContext())
                            .setEventId(event.getId())
                            .get();
                }
            }
        } catch (Exception e) {
            Timber.e(e, e.getMessage());
        }
        if (intent == null) {
            // Fall back to the web view ticket.
            intent = new WebviewTicketActivity_.IntentBuilder_(getContext())
                    .eventId(event.getId())
                    .get();
        }
        // ShortcutInfo requires its intent to carry an action, so one is set on every path.
        intent.setAction(Intent.ACTION_VIEW);

        // One id per event, e.g. event 42 gives ticket_42, so rebuilding reuses the same shortcut
        // id.
        final String id = String.format("ticket_%d", event.getId());

        return new ShortcutInfo.Builder(getActivity(), id)
                .setIcon(Icon.createWithResource(getActivity(), R.drawable.ic_ticket_shortcut_16))
                .setShortLabel(event.getName())
                .setLongLabel(event.getName())
                .setIntent(intent)
                .build();
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean b) {
    }

    /**
     * Takes over single taps on ticket cards. The gesture detector returns true only when a single
     * tap ends, so scrolls and flings pass through to the list. A tap on a card whose row is an
     * EventsListViewItemEvent is consumed: the first visible button under the raw touch point, in
     * the order open ticket, transfer, sell, then more, picks the host action, and a tap elsewhere
     * on the card opens the event.
     */
    @Override
    public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
        if (recyclerView == null) {
            return false;
        }
        // Only a direct CardView child of the list counts as a card; taps between cards or on
        // other row views fall through.
        View childView = recyclerView.findChildViewUnder(e.getX(), e.getY());
        CardView card = null;
        if (childView != null && childView instanceof CardView) {
            card = (CardView) childView;
        }

        if (card != null && gestureDetector.onTouchEvent(e)) {
            Event event = null;
            // The adapter position indexes items; a position outside the list, such as
            // RecyclerView.NO_POSITION (-1), leaves event null and the tap unhandled.
            int position = recyclerView.getChildAdapterPosition(card);
            if (items != null && items.size() > position && position >= 0) {
                final EventsListViewItem item = items.get(position);
                if (item instanceof EventsListViewItemEvent) { // only if it's a regular event
                    event = ((EventsListViewItemEvent) item).getEvent();
                }
            }
            if (event == null) {
                return false;
            }

            View openTicketButton = card.findViewById(R.id.openTicketButton);
            View transferButton = card.findViewById(R.id.transferButton);
            View sellButton = card.findViewById(R.id.sellButton);
            View moreButton = card.findViewById(R.id.moreButton);

            if (openTicketButton == null || moreButton == null) {
                return false;
            }


            if (listener != null) {
                // Each branch logs its own analytics event with user_id and event_id as decimal
                // strings, only once the user is known.
                if (openTicketButton.getVisibility() == View.VISIBLE && CustomView.isPointInView(e.getRawX(), e.getRawY(), openTicketButton)) {
                    listener.openTicket(event);
                    if (user != null) {
                        final Bundle bundle = new Bundle();
                        bundle.putString("user_id", Integer.toString(user.getId()));
                        bundle.putString("event_id", Integer.toString(event.getId()));
                        AnalyticsService.logEvent("app_push_view_ticket", bundle);
                    }
                } else if (transferButton.getVisibility() == View.VISIBLE && CustomView.isPointInView(e.getRawX(), e.getRawY(), transferButton)) {
                    listener.transferTicket(event);
                    if (user != null) {
                        final Bundle bundle = new Bundle();
                        bundle.putString("user_id", Integer.toString(user.getId()));
                        bundle.putString("event_id", Integer.toString(event.getId()));
                        AnalyticsService.logEvent("app_push_ticket_transfer", bundle);
                    }
                } else if (sellButton.getVisibility() == View.VISIBLE && CustomView.isPointInView(e.getRawX(), e.getRawY(), sellButton)) {
                    listener.sellTicket(event);
                    if (user != null) {
                        final Bundle bundle = new Bundle();
                        bundle.putString("user_id", Integer.toString(user.getId()));
                        bundle.putString("event_id", Integer.toString(event.getId()));
                        AnalyticsService.logEvent("app_push_ticket_sell", bundle);
                    }
                } else if (CustomView.isPointInView(e.getRawX(), e.getRawY(), moreButton)) {
                    // The options dialog needs the user, so without one the more button does
                    // nothing.
                    if (user != null) {
                        final Bundle bundle = new Bundle();
                        bundle.putString("user_id", Integer.toString(user.getId()));
                        bundle.putString("event_id", Integer.toString(event.getId()));
                        AnalyticsService.logEvent("app_push_ticket_more", bundle);
                        new TicketOptionsDialog(requireContext(), toAttendingEvent(event), user, getChildFragmentManager()).show();
                    }
                } else {
                    // A tap outside every button opens the event with the row position and the
                    // my-tickets feature tag.
                    listener.openEvent(event, 0, "pf-app-my-tickets", position, null);
                }
            }

            // The tap is consumed whenever it hit an event card, even when no listener is
            // attached.
            return true;
        }
        return false;
    }

    /**
     * The card's event as the ticket options take it (id, name, dates, finished state, transfer
     * setting and the user's ticket count); venue, cover and address stay empty, as the options
     * don't read them.
     */
    private AttendingEvent toAttendingEvent(Event event) {
        int quantity = 0;
        // The last profile whose event id matches wins; with no match the quantity stays 0.
        for (UserEventProfile profile : profiles) {
            if (profile.getEventId() == event.getId()) {
                quantity = profile.getQuantity();
            }
        }
        // Online events map to ONLINE and all others to PHYSICAL, hasSecondaryAction sets the
        // ticketing option, and the current time in milliseconds is passed last.
        return new AttendingEvent(event.getIdStr(), event.getName(), new DateTime("", event.getStarts()),
                new DateTime("", event.getEnds()), new Venue(), null,
                event.isOnline() ? LocationType.ONLINE : LocationType.PHYSICAL,
                new TicketingOptions(event.hasSecondaryAction()), 0, new Attendances(quantity),
                "", event.isEnded() ? EventStatus.FINISHED : null, "",
                System.currentTimeMillis());
    }

    @Override
    public void onTouchEvent(RecyclerView rv, MotionEvent e) {

    }

    /**
     * The host must implement IListTicketsActions; otherwise only a debug line is logged and
     * listener stays null.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            listener = (IListTicketsActions) context;
        } catch (ClassCastException e) {
            Timber.d("%s must implement the interface %s.", "MainActivity",
                    "IListTicketsActions");
        }
    }

    /**
     * Sets up the list once the activity exists. recyclerView, swipeRefresh and loadingView must
     * already hold views, as they are used without null checks. items, profiles, the gesture
     * detector and the adapter are kept when they exist, so loaded rows survive a view rebuild and
     * the first page is fetched only for an empty list. An IllegalStateException, which
     * requireActivity or getViewLifecycleOwner throw without an activity or view, ends setup at
     * that step.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        try {
            if (items == null) {
                items = new ArrayList<>();
            }
            if (profiles == null) {
                profiles = new ArrayList<>();
            }

            if (gestureDetector == null) {
                gestureDetector = new GestureDetector(getActivity(), new GestureDetector.SimpleOnGestureListener() {
                    @Override
                    public boolean onSingleTapUp(MotionEvent e) {
                        return true;
                    }
                });
            }

            new ViewModelProvider(requireActivity())
                    .get(MeViewModel.class)
                    .get()
                    .observe(getViewLifecycleOwner(), new Observer<LiveDataModel<User>>() {
                        @Override
                        public void onChanged(LiveDataModel<User> data) {
                            // Without a user yet the loading view is shown and the observer stays
                            // registered for the next value.
                            if (data == null || data.value == null) {
                                loadingView.setVisibility(View.VISIBLE);
                                return;
                            }
                            user = data.value;
                            // Once a user is known this observer detaches, so later user updates
                            // don't replace the stored one.
                            new ViewModelProvider(requireActivity())
                                    .get(MeViewModel.class)
                                    .get()
                                    .removeObserver(this);
                        }
                    });

            LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
            recyclerView.setLayoutManager(layoutManager);
            if (adapter == null) {
                // The adapter is built over items and profiles; every later change to items here
                // is followed by a matching notify call.
                adapter = new EventsAdapter(items, profiles, R.layout.list_item_event_attending, null, false);
            }
            recyclerView.setAdapter(adapter);
            swipeRefresh.setColorSchemeResources(CaldaroConstants.getRefreshColors());
            swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    clearAndReload();
                }
            });
            // Removing before adding keeps each scroll listener registered once if setup runs
            // again on the same list.
            recyclerView.removeOnScrollListener(paginationListener);
            recyclerView.addOnScrollListener(paginationListener);

            recyclerView.removeOnScrollListener(toTopScrollListener);
            recyclerView.addOnScrollListener(toTopScrollListener);

            recyclerView.addOnItemTouchListener(this);

            // Detached first because LiveData throws when one observer is observed again under a
            // different lifecycle owner, as a rebuilt view's owner would be.
            new ViewModelProvider(requireActivity())
                    .get(AttendingEventsViewModel.class)
                    .get()
                    .removeObserver(ticketsObserver);

            new ViewModelProvider(requireActivity())
                    .get(AttendingEventsViewModel.class)
                    .get()
                    .observe(getViewLifecycleOwner(), ticketsObserver);

            // Rows kept from an earlier view mean no new first page is requested.
            if (items.size() <= 0) {
                fetchAttendingEvents();
            }
        } catch (IllegalStateException e) {
        }
    }

    /**
     * Consumes the SHOULD_UPDATE_MY_TICKETS flag: it is removed on every resume, so it triggers at
     * most one reload. A stored "true" reloads only a list that already has rows; a missing value
     * parses as false.
     */
    @Override
    public void onResume() {
        super.onResume();

        // Reload the ticket list when it was flagged for an update.
        String shouldUpdate = AppLocalStore.getValue(getActivity(), "SHOULD_UPDATE_MY_TICKETS");
        AppLocalStore.removeValue(getActivity(), "SHOULD_UPDATE_MY_TICKETS");
        if (Boolean.parseBoolean(shouldUpdate) && items.size() > 0) {
            clearAndReload();
        }
    }

    void signIn() {
        new AuthenticatorActivity_.IntentBuilder_(this)
                .withRequestCode(9)
                .withRequestType(1)
                .withAccountType(getString(R.string.account_type))
                .startForResult(9);
    }

    void navigateToMenu() {
        AppNavigator.navigateForResult(getContext(), 27);
    }

    /**
     * A page request in flight blocks the scroll.
     */
    void scrollToTop() {
        if (loading) {
            return;
        }
        if (recyclerView != null) {
            recyclerView.smoothScrollToPosition(0);
        }
    }

    void initToolbar() {
        toolbar.setVisibility(View.VISIBLE);
        titleText.setText(R.string.tickets);
    }

    void actionButtonClicked() {
        if (listener != null) {
            listener.handleActionButton();
        }
    }

    public void setupAction(AppActionInfo actionInfo) {
        this.actionInfo = actionInfo;
    }

    /**
     * The main screen hands itself over so that the tab can switch tabs.
     */
    public void setMainTabSelectionListener(MainTabSelectionListener mainTabSelectionListener) {
        this.mainTabSelectionListener = mainTabSelectionListener;
    }

    /**
     * Empties the list and requests the first page again. The count is read before clearing
     * because the removal notice needs the old range, e.g. 12 rows give notifyItemRangeRemoved(0,
     * 12).
     */
    private void clearAndReload() {
        int size = items.size();
        items.clear();
        profiles.clear();
        adapter.notifyItemRangeRemoved(0, size);

        fetchAttendingEvents();
    }

    /**
     * Requests the first page with id 0 and no end date; the refresh indicator and loading stay on
     * until ticketsObserver handles the result.
     */
    private void fetchAttendingEvents() {
        loading = true;
        swipeRefresh.setRefreshing(true);
        new ViewModelProvider(requireActivity())
                .get(AttendingEventsViewModel.class)
                .loadEvents(0, null);
    }

    /**
     * Requests the page after the last real event, using its id and end date as the cursor; with
     * no event yet it sends id 0 and the current time. A spinner placeholder is appended first,
     * e.g. with 10 rows it goes in at index 10 and the adapter is told of one insert there.
     */
    private void loadMoreEvents() {
        loading = true;
        int id = 0;
        Date eventsEnd = new Date();
        Event lastEvent = findLastEvent(items);
        if (lastEvent != null) {
            id = lastEvent.getId();
            eventsEnd = lastEvent.getEnds();
        }

        if (items != null) {
            Event em = new Event();
            em.setSpinner(true);
            final EventsListViewItem device = new EventsListViewItemEvent(em);
            items.add(device);
            adapter.notifyItemRangeInserted(items.size() - 1, 1);
        }

        new ViewModelProvider(requireActivity())
                .get(AttendingEventsViewModel.class)
                .loadEvents(id, eventsEnd);
    }

    /**
     * Walks items from the end and returns the first event that isn't a spinner placeholder, or
     * null for an empty list or one holding only placeholders.
     */
    private Event findLastEvent(List<EventsListViewItem> items) {
        if (items == null || items.size() <= 0) {
            return null;
        }
        final ListIterator<EventsListViewItem> li = items.listIterator(items.size());

        while (li.hasPrevious()) {
            final EventsListViewItem viewItem = li.previous();
            if (viewItem instanceof EventsListViewItem) {
                Event event = ((EventsListViewItemEvent) viewItem).getEvent();
                if (!event.isSpinner()) {
                    return event;
                }
            }
        }
        return null;
    }

    /**
     * Appends one delivered page. The spinner row is removed first so itemCount counts only real
     * rows, and new rows are announced from there: 20 rows plus 10 events gives
     * notifyItemRangeInserted(20, 10).
     */
    private void showEvents(Pair<Event[], UserEventProfile[]> value) {
        removeSpinnerItem();

        Event[] events = value.first;
        UserEventProfile[] eventProfiles = value.second;

        int itemCount = items.size();

        if (emptyView != null) {
            // The empty state shows only when both this page and the list so far are empty, and
            // pagination is then switched off; without emptyView neither happens.
            if ((events.length <= 0) && (itemCount <= 0)) {
                recyclerView.removeOnScrollListener(paginationListener);
                emptyView.setVisibility(View.VISIBLE);
                emptyMessageView.setVisibility(View.VISIBLE);
            } else {
                emptyView.setVisibility(View.GONE);
            }
        }

        // Every event of the page becomes a ticket row, kept in delivery order.
        for (Event event : events) {
            final EventsListViewItem item = new EventsListViewItemEventForTicket(event);
            items.add(item);
        }

        for (UserEventProfile profile : eventProfiles) {
            profiles.add(profile);
        }

        if (adapter != null) {
            adapter.notifyItemRangeInserted(itemCount, events.length);
            // The adapter gets the full profile list after each page, not just the new profiles.
            adapter.setProfile(profiles);
        }

        // Shortcuts are rebuilt only from the first page of an empty list.
        if (itemCount <= 0 && events.length > 0) {
            createShortcuts(events);
        }
    }

    /**
     * Removes the last row only if it is a spinner placeholder; a list without one is left
     * unchanged, so a second call does nothing.
     */
    private void removeSpinnerItem() {
        if (items != null && items.size() > 0) {
            final int pos = items.size() - 1;
            final EventsListViewItem tmpItem = items.get(pos);
            if (tmpItem instanceof EventsListViewItemEvent) {
                Event e = ((EventsListViewItemEvent) tmpItem).getEvent();
                if (e.isSpinner()) {
                    items.remove(pos);
                    if (adapter != null) {
                        adapter.notifyItemRemoved(pos);
                    }
                }
            }
        }
    }

    /**
     * Runs the action set by setupAction, if any, and clears it whatever its type, so it runs at
     * most once even though this is called after every delivered page.
     */
    private void handleAppAction() {
        if (actionInfo != null) {
            switch (actionInfo.actionType) {
                case OPEN_EVENT_TICKET:
                    final int eventId = actionInfo.extras.getInt("EVENT_ID");
                    // Each event gets its own EventViewModel, keyed by its id as a string and
                    // scoped to this fragment, so repeated actions for one event share it.
                    EventViewModel.EventLiveData liveData = new ViewModelProvider(this)
                            .get(Integer.toString(eventId), EventViewModel.class)
                            .loadEvent(eventId, null);
                    
                    // Handles one result and then detaches: an UNAUTHORIZED API error shows a
                    // no-ticket notice and a loaded event opens its ticket. A result the host
                    // handles as an error returns before the detach, so the observer stays for the
                    // next value.
                    liveData.observe(getViewLifecycleOwner(), new Observer<LiveDataModel<Pair<Event, UserEventProfile>>>() {
                        @Override
                        public void onChanged(LiveDataModel<Pair<Event, UserEventProfile>> data) {
                            if (listener.handleLiveDataError(data)) {
                                return;
                            }
                            CaldaroException exception = null;
                            if (data.error instanceof CaldaroException) {
                                exception = (CaldaroException)data.error;
                            }
                            Pair<Event, UserEventProfile> value = data.value;
                            if (exception != null && ApiError.fromCode(exception.getErrorCode()) == ApiError.UNAUTHORIZED) {
                                AlertDialogUtil.showNotice(requireContext(), getString(R.string.alert_no_ticket_for_event), null);
                            } else if (value != null && value.first != null) {
                                listener.openTicket(value.first);
                            }
                            liveData.removeObserver(this);
                        }
                    });
                    break;
                case OPEN_EVENT_ON_MY_TICKETS:
                    final int eventId2 = actionInfo.extras.getInt("EVENT_ID");
                    final String tag = actionInfo.extras.getString("PLATFORM_FEATURE_TAG");
                    EventViewModel.EventLiveData liveData2 = new ViewModelProvider(this)
                            .get(Integer.toString(eventId2), EventViewModel.class)
                            .loadEvent(eventId2, null);

                    // Loads the event the same way, but a loaded event opens as an event page with
                    // the action's event id, its feature tag and position -1; host-handled errors
                    // again keep the observer attached.
                    liveData2.observe(getViewLifecycleOwner(), new Observer<LiveDataModel<Pair<Event, UserEventProfile>>>() {
                        @Override
                        public void onChanged(LiveDataModel<Pair<Event, UserEventProfile>> data) {
                            if (listener.handleLiveDataError(data)) {
                                return;
                            }

                            Pair<Event, UserEventProfile> value = data.value;
                            if (value != null && value.first != null) {
                                listener.openEvent(value.first, eventId2, tag, -1, null);
                            }
                            liveData2.removeObserver(this);
                        }
                    });
                    break;
                default:
                    break;
            }
            // Cleared even for unhandled types, so the next page won't repeat the action.
            actionInfo = null;
        }
    }
}
