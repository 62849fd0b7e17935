/*
 * Shows the signed-in user's attended-event tickets as a paged list with pull-to-refresh and a
 * tail spinner while a page loads. Pages come from AttendingEventsViewModel: the first page is
 * requested with (0, null), and each later page with the id and end date of the last real event.
 * attendingEventsObserver appends each page and clears isLoading, which gates further requests.
 * Taps on a card are hit-tested against its badge and swipe buttons and passed to the host's
 * IListTicketsActions, with an analytics event logged. The first non-empty page also becomes up to
 * three launcher shortcuts, and an action set through setupAction is run once in
 * onActivityCreated.
 */
package com.caldaro.android.Azuki.Activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.graphics.drawable.Icon;
import android.os.Build;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.a0;
import androidx.lifecycle.k_2;
import androidx.lifecycle.r;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.firebase.remoteconfig.g_2;
import com.caldaro.android.Azuki.AppActionInfo;
import com.caldaro.android.azuki.AppLocalStore;
import com.caldaro.android.azuki.AppNavigator;
import com.caldaro.android.Azuki.ListAdapter.EventsAdapter;
import com.caldaro.android.Azuki.Model.Event;
import com.caldaro.android.Azuki.Model.User;
import com.caldaro.android.Azuki.Model.UserEventProfile;
import com.caldaro.android.Azuki.CaldaroApplication;
import com.caldaro.android.Azuki.CaldaroConstants;
import com.caldaro.android.Azuki.R;
import com.caldaro.android.Azuki.View.EventViewHolder;
import com.caldaro.android.Azuki.View.Model.LiveDataModel;
import com.caldaro.android.Azuki.viewmodel.AttendingEventsViewModel;
import com.caldaro.android.Azuki.viewmodel.EventViewModel;
import com.caldaro.android.Azuki.viewmodel.MeViewModel;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.ListIterator;

import m.a.a_2;

/**
 * A fragment representing a list of Items.
 * <p/>
 * Activities containing this fragment MUST implement the {@link IListTicketsActions}
 * interface.
 */
public class MainTicketsFragment extends Fragment implements RecyclerView.s {
    /**
     * Set by setupAction before onActivityCreated runs, where it is dispatched once and then
     * cleared to null.
     */
    private AppActionInfo pendingActionInfo;

    Toolbar toolbar;
    TextView titleView;
    protected TextView scrollToTopButton;
    protected SwipeRefreshLayout swipeRefresh;
    protected RecyclerView recyclerView;
    protected EventsAdapter adapter;
    protected ConstraintLayout emptyLayout;
    protected TextView emptyButton;
    protected GestureDetector gestureDetector;
    /**
     * This list is handed to the EventsAdapter constructor, and every add or remove here is
     * followed by a matching adapter notification so positions stay in step; its last entry may be
     * a spinner item.
     */
    private ArrayList<EventViewHolder.EventsListViewItem> items;
    /**
     * Grows by each page's profiles, and the whole list is handed to the adapter again after every
     * page.
     */
    private ArrayList<UserEventProfile> profiles;
    private User currentUser;

    /**
     * True from the moment a page is requested until attendingEventsObserver receives a result;
     * while true, loadMoreListener and scrollToTop do nothing.
     */
    protected boolean isLoading;

    /**
     * Stays null when the host context does not implement IListTicketsActions; see onAttach.
     */
    private IListTicketsActions listActions;

    /**
     * Receives each page result, adds it to the list on success, and always ends the refresh
     * indicator and clears isLoading so the next page can be requested.
     */
    private r<LiveDataModel<b.h.l.d_2<Event[], UserEventProfile[]>>> attendingEventsObserver = new r<LiveDataModel<b.h.l.d_2<Event[], UserEventProfile[]>>>() {
        @Override
        public void a(LiveDataModel<b.h.l.d_2<Event[], UserEventProfile[]>> response) {
            // A response with no error but null data adds nothing and skips the error cleanup;
            // only the refresh state is reset.
            if (response != null && response.error == null) {
                if (response.data != null) {
                    addEvents(response.data);
                }
            } else {
                // On error the pending spinner item is taken off the tail, and loadMoreListener is
                // passed to Z0.
                removeSpinner();
                if (recyclerView != null) {
                    recyclerView.Z0(loadMoreListener);
                }
            }
            // swipeRefresh is null after MainTicketsFragment_ destroys the view, so a late result
            // must not touch it.
            if (swipeRefresh != null) {
                swipeRefresh.setRefreshing(false);
            }
            isLoading = false;
        }
    };

    void showTitle() {
        toolbar.setVisibility(View.VISIBLE);
        titleView.setText(2131888811);
    }

    void emptyButton() {
        if (listActions != null) {
            listActions.onEmptyAction();
        }
    }

    void ticketsSection() {
        AppNavigator.navigate(this.getContext(), 27);
    }
    
    /**
     * Ignored while a page is loading, so the list is not moved while a spinner is being inserted
     * or removed.
     */
    void scrollToTop() {
        if (isLoading) return;
        if (recyclerView != null) {
            recyclerView.q1(0);
        }
    }

    /**
     * Shows scrollToTopButton only while the position returned by L1 is greater than 2; for
     * example 3 shows it and 2 hides it.
     */
    private RecyclerView.t scrollTitleListener = new RecyclerView.t() {
        @Override
        public void a(RecyclerView recyclerView, int newState) {
            super.a(recyclerView, newState);
        }

        @Override
        public void b(RecyclerView rv, int dx, int dy) {
            super.b(rv, dx, dy);
            RecyclerView.o lm = rv.getLayoutManager();
            if (lm != null && lm instanceof LinearLayoutManager) {
                LinearLayoutManager llm = (LinearLayoutManager) lm;
                if (llm.L1() > 2){
                    scrollToTopButton.setVisibility(View.VISIBLE);
                } else {
                    scrollToTopButton.setVisibility(View.GONE);
                }
            }
        }
    };

    // OnScrollListener
    private RecyclerView.t loadMoreListener = new RecyclerView.t() {
        @Override
        public void a(RecyclerView recyclerView, int newState) {
            super.a(recyclerView, newState);
        }

        @Override
        public void b(RecyclerView rv, int dx, int dy) {
            super.b(rv, dx, dy);

            // With threshold 1 and 20 items, the next page is requested when M1 returns 18, which
            // is count minus threshold minus one.
            int threshold = 1;

            if (dy < 0) {
                // Scrolled upwards
                return;
            }

            // Stops a second request while one is running; loadMore sets the flag before adding
            // its spinner.
            if (isLoading) {
                return;
            }

            RecyclerView.o lm = rv.getLayoutManager();
            if (lm != null && lm instanceof LinearLayoutManager) {
                LinearLayoutManager llm = (LinearLayoutManager) lm;
                // The check is for equality, not for "at least", so a fast scroll that skips past
                // that exact position triggers no load.
                if (llm.M1() == (llm.getItemCount() - threshold - 1)) {
                    loadMore();
                }
            }
        }
    };

    /**
     * Empties both lists and tells the adapter about the old size before asking for page one
     * again, so the adapter never refers to rows that are gone.
     */
    private void clearAndReload() {
        int size = items.size();
        items.clear();
        profiles.clear();
        adapter.notifyItemRangeRemoved(0, size);
        loadFirstPage();
    }

    /**
     * @return the last event that is not a spinner, or null if there is none.
     * */
    private Event lastRealEvent(List<EventViewHolder.EventsListViewItem> items) {
        if (items != null && items.size() > 0) {
            // Walks backwards from the tail so a trailing spinner is skipped and the newest real
            // event is found first.
            ListIterator<EventViewHolder.EventsListViewItem> iterator = items.listIterator(items.size());
            while (iterator.hasPrevious()) {
                EventViewHolder.EventsListViewItem item = iterator.previous();
                if (item instanceof EventViewHolder.EventsListViewItem) {
                    Event event = ((EventViewHolder.EventsListViewItemEvent) item).getEvent();
                    if (!event.isSpinner()) {
                        return event;
                    }
                }
            }
        }
        return null;
    }

    /**
     * Page one is asked for with id 0 and a null date, and the refresh indicator is turned on
     * until the observer turns it off.
     */
    private void loadFirstPage() {
        isLoading = true;
        swipeRefresh.setRefreshing(true);

        a0.b(getActivity()).a(AttendingEventsViewModel.class).loadAttendingEvents(0, null);
    }

    /**
     * Builds the cursor for the next page from the last real event; with no such event it falls
     * back to id 0 and the current time.
     */
    private void loadMore() {
        isLoading = true;
        Date lastAfterDate = new Date();
        int lastId = 0;
        Event event = lastRealEvent(items);
        if (event != null) {
            lastId = event.getId();
            lastAfterDate = event.getEnds();
        }
        // The spinner is appended after the cursor is taken, so lastRealEvent never returns it;
        // addEvents or the error path removes it again.
        if (items != null) {
            Event spinEvent = new Event();
            spinEvent.setSpinner(true);
            EventViewHolder.EventsListViewItemEvent spin = new EventViewHolder.EventsListViewItemEvent(spinEvent);
            items.add(spin);
            adapter.notifyItemRangeInserted(items.size() - 1, 1);
        }

        a0.b(getActivity()).a(AttendingEventsViewModel.class).loadAttendingEvents(lastId, lastAfterDate);
    }

    /**
     * Adds one page of events and profiles behind the existing items, sets whether the empty
     * layout shows, and publishes shortcuts when this is the first page.
     */
    private void addEvents(b.h.l.d_2<Event[], UserEventProfile[]> eventsResponse) {
        // The spinner must go first so that size below is the count of real rows; for example 10
        // events plus a spinner gives size 10, and 5 new events are notified as inserted at 10 to
        // 14.
        removeSpinner();

        Event[] events = eventsResponse.a;
        UserEventProfile[] profiles = eventsResponse.b_4;
        int size = items.size();
        if (emptyLayout != null) {
            // The empty layout shows only when the list was empty and the page brought no events;
            // in that case loadMoreListener is passed to Z0.
            if (events.length > 0 || size > 0) {
                emptyLayout.setVisibility(View.GONE);
            } else {
                recyclerView.Z0(loadMoreListener);
                emptyLayout.setVisibility(View.VISIBLE);
                emptyButton.setVisibility(View.VISIBLE);
            }
        }
        for (Event event : events) {
            EventViewHolder.EventsListViewItem lvi = new EventViewHolder.EventsListViewItemEventForTicket(event);
            items.add(lvi);
        }
        // Profiles are added before the adapter is notified, so the new rows can find their
        // profiles.
        for (UserEventProfile profile : profiles) {
            this.profiles.add(profile);
        }
        if (adapter != null) {
            adapter.notifyItemRangeInserted(size, events.length);
            adapter.setProfile(this.profiles);
        }
        // Only the first non-empty page is used for shortcuts; later pages leave them as they are.
        if (size <= 0 && events.length > 0) {
            addShortcuts(events);
        }
    }

    /**
     * Removes the last item only if it is a spinner event, so calling this when no spinner is
     * present is harmless.
     */
    private void removeSpinner() {
        if (items != null && items.size() > 0) {
            // Remove previous spinner.
            int previousIndex = items.size() - 1;
            EventViewHolder.EventsListViewItem item = items.get(previousIndex);
            if (item instanceof EventViewHolder.EventsListViewItemEvent) {
                if (((EventViewHolder.EventsListViewItemEvent) item).getEvent().isSpinner()) {
                    items.remove(previousIndex);
                    if (adapter != null) {
                        adapter.notifyItemRemoved(previousIndex);
                    }
                }
            }
        }
    }

    public MainTicketsFragment() {
    }

    /**
     * Needs API 25 (N_MR1) or later; any existing dynamic shortcuts are replaced by this page's
     * first events.
     */
    private void addShortcuts(Event[] events) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N_MR1) {
            return;
        }
        
        ShortcutManager sm = getActivity().getSystemService(ShortcutManager.class);
        if (sm == null) return;

        // All dynamic shortcuts are removed even when none of the new ones can be built.
        sm.removeAllDynamicShortcuts();

        ArrayList <ShortcutInfo> shortcuts = new ArrayList<>();
        for (Event e: events) {
            // The check runs before each add, so at most three shortcuts are made: after the third
            // the size is 3, which is more than 2.
            if (shortcuts.size() > 2) {
                break;
            }
            ShortcutInfo si = this.createShortcut(e);
            if (si != null) {
                shortcuts.add(si);
            }
        }

        if (shortcuts.size() > 0) {
            sm.setDynamicShortcuts(shortcuts);
        }
    }

    /**
     * Picks the ticket screen for the event and wraps it in a shortcut with the id "ticket_" plus
     * the event id, so event 42 gets "ticket_42"; it returns null below API 25 or when the
     * fragment has no activity.
     */
    private ShortcutInfo createShortcut(Event event) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N_MR1) {
            return null;
        }

        if (this.getActivity() == null) return null;

        Intent shortcutIntent = null;

        try {
            g_2 remoteConfig = g_2.h();

            // Webview tickets always open WebviewTicketActivity_; other events open
            // DevicelessCheckinTicketActivity_ only when f returns true for the
            // swipe_ticket_enabled key.
            if (event.isWebviewTicket()) {
                shortcutIntent = new WebviewTicketActivity_.IntentBuilder_(this.getContext())
                        .withEventId(event.getId())
                        .get();
            } else if (remoteConfig.f("swipe_ticket_enabled")) {
                shortcutIntent = new DevicelessCheckinTicketActivity_.IntentBuilder_(this.getContext())
                        .withEventId(event.getId())
                        .get();
            } else {
                a_2.c("Can't handle swipe_ticket_enabled is false");
            }

        } catch (Exception e) {
            a_2.d(e, e.getMessage());
        }

        // When the flag is off or an exception was caught, the shortcut still falls back to the
        // webview ticket screen.
        if (shortcutIntent == null) {
            shortcutIntent = new WebviewTicketActivity_.IntentBuilder_(this.getContext())
                    .withEventId(event.getId())
                    .get();
        }
        shortcutIntent.setAction(Intent.ACTION_VIEW);

        return new ShortcutInfo.Builder(this.getActivity(), String.format("ticket_%d", event.getId()))
                .setIcon(Icon.createWithResource(this.getActivity(), 2131231011))
                .setShortLabel(event.getName())
                .setLongLabel(event.getName())
                .setIntent(shortcutIntent)
                .build();
    }

    /**
     * Hit-tests single taps on a CardView row, and returns true to take the touch only when a tap
     * was sent on to listActions.
     */
    @Override
    public boolean D(RecyclerView rv, MotionEvent event) {
        if (recyclerView == null) return false;

        View childView = recyclerView.R(event.getX(), event.getY());
        CardView card = null;
        if (childView != null && childView instanceof CardView) {
            card = (CardView) childView;
        }

        if (card != null) {
            // The gesture detector reports true only for a single tap-up, so drags and flings pass
            // through untouched.
            if (gestureDetector.onTouchEvent(event)) {
                int adapterPosition = recyclerView.e0(card);
                Event clickedEvent = null;
                // Positions outside the items list are rejected before get is called, which
                // includes the negative value e0 can give for a card that is not bound.
                if (this.items == null || this.items.size() <= adapterPosition || adapterPosition < 0) return false;

                EventViewHolder.EventsListViewItem item = this.items.get(adapterPosition);
                if (item instanceof EventViewHolder.EventsListViewItemEvent) {
                    clickedEvent = ((EventViewHolder.EventsListViewItemEvent) item).getEvent();
                }

                if (clickedEvent == null) return false;

                View badge = card.findViewById(R.id.ticket_badge);
                View btnTransfer = card.findViewById(R.id.btn_swipe_item_transfer);
                View btnSell =  card.findViewById(R.id.btn_swipe_item_sell);
                View btnViewMore = card.findViewById(R.id.btn_swipe_item_view_more);
                // The checks run in order badge, transfer, sell, view-more, then the whole card,
                // and the first match wins; the badge and transfer checks also need the view to be
                // VISIBLE.
                if (badge != null && btnViewMore != null) {

                    if (listActions != null) {
                        if (badge.getVisibility() == View.VISIBLE && com.caldaro.android.Azuki.Util.View.isPointInView(event.getRawX(), event.getRawY(), badge)) {
                            listActions.onTicketSelected(clickedEvent);

                            if (currentUser != null && clickedEvent != null) {
                                Bundle params = new Bundle();
                                params.putString("user_id", Integer.toString(currentUser.getId()));
                                params.putString("event_id", Integer.toString(clickedEvent.getId()));
                                CaldaroApplication.logEvent("app_push_view_ticket", params);
                            }
                        } else if (btnTransfer.getVisibility() == View.VISIBLE &&
                                com.caldaro.android.Azuki.Util.View.isPointInView(event.getRawX(), event.getRawY(), btnTransfer)) {
                            listActions.onEventShare(clickedEvent);

                            if (currentUser != null && clickedEvent != null) {
                                Bundle params = new Bundle();
                                params.putString("user_id", Integer.toString(currentUser.getId()));
                                params.putString("event_id", Integer.toString(clickedEvent.getId()));
                                CaldaroApplication.logEvent("app_push_ticket_transfer", params);
                            }
                        } else if (btnSell.getVisibility() == View.VISIBLE &&
                                com.caldaro.android.Azuki.Util.View.isPointInView(event.getRawX(), event.getRawY(), btnSell)) {
                            listActions.onEventEdit(clickedEvent);

                            if (currentUser != null && clickedEvent != null) {
                                Bundle params = new Bundle();
                                params.putString("user_id", Integer.toString(currentUser.getId()));
                                params.putString("event_id", Integer.toString(clickedEvent.getId()));
                                CaldaroApplication.logEvent("app_push_ticket_sell", params);
                            }
                        } else if (com.caldaro.android.Azuki.Util.View.isPointInView(event.getRawX(), event.getRawY(), btnViewMore)) {
                            if (currentUser != null && clickedEvent != null) {
                                Bundle params = new Bundle();
                                params.putString("user_id", Integer.toString(currentUser.getId()));
                                params.putString("event_id", Integer.toString(clickedEvent.getId()));
                                CaldaroApplication.logEvent("app_push_ticket_more", params);
                            }
                            // A tap on view-more is only logged, and returning false leaves the
                            // touch to the rest of the dispatch.
                            return false;
                        } else {
                            // A tap anywhere else on the card opens the event with the tag
                            // pf-app-my-tickets and its list position.
                            listActions.onEventClick(clickedEvent, 0, "pf-app-my-tickets", adapterPosition, null);
                        }
                    }
                    // When listActions is null the tap is still taken, but nothing is dispatched.
                    return true;
                }
            }
        }

        return false;
    }

    @Override
    public void n(RecyclerView rv, MotionEvent e) {
    }

    @Override
    public void V(boolean b) {
    }

    /**
     * Creates the lists, adapter and listeners only if they do not already exist, attaches
     * observers, runs any pending action, and loads page one when the list is empty.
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
                // onSingleTapUp returning true is what makes gestureDetector.onTouchEvent report a
                // tap to D.
                gestureDetector = new GestureDetector(getActivity(), new GestureDetector.SimpleOnGestureListener() {
                    public boolean onSingleTapUp(MotionEvent e) {
                        return true;
                    }
                });
            }

            if (getActivity() instanceof k_2) {
                // The observer keeps the first non-null user for analytics and then passes itself
                // to l on the same model, so later updates to the user are not read.
                a0.b(getActivity()).a(MeViewModel.class).get().h(getActivity(), new r<LiveDataModel<User>>() {
                    @Override
                    public void a(LiveDataModel<User> userLiveDataModel) {
                        if (userLiveDataModel != null && userLiveDataModel.data != null) {
                            currentUser = userLiveDataModel.data;
                            a0.b(getActivity()).a(MeViewModel.class).get().l(this);
                        }
                    }
                });
            }
            recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
            if (adapter == null) {
                adapter = new EventsAdapter(items, profiles, 2131558568);
            }
            recyclerView.setAdapter(adapter);

            swipeRefresh.setColorSchemeResources(CaldaroConstants.getRefreshColors());
            swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.j_2() {
                @Override
                public void a() {
                    clearAndReload();
                }
            });
            // Each listener goes through Z0 before k.
            recyclerView.Z0(loadMoreListener);
            recyclerView.k(loadMoreListener);
            recyclerView.Z0(scrollTitleListener);
            recyclerView.k(scrollTitleListener);
            recyclerView.j(this);

            // The page observer is passed to l and then to h with the activity.
            if (getActivity() instanceof k_2) {
                a0.b(getActivity()).a(AttendingEventsViewModel.class).get().l(attendingEventsObserver);
                a0.b(getActivity()).a(AttendingEventsViewModel.class).get().h(getActivity(), attendingEventsObserver);
            }

            // Both action types load the event through an EventViewModel keyed by the event id
            // string; each observer handles one delivery and then passes itself to l on the same
            // keyed model.
            if (pendingActionInfo != null) {
                switch (pendingActionInfo.actionType) {
                    case OpenEventTicket: {
                        final int eventId = pendingActionInfo.extras.getInt("EVENT_ID");

                        a0.a(this).b(Integer.toString(eventId), EventViewModel.class).loadEvent(eventId, null).h(MainTicketsFragment.this, new r<b.h.l.d_2<Event, UserEventProfile>>() {
                            @Override
                            public void a(b.h.l.d_2<Event, UserEventProfile> eventUserEventProfileDataPair) {
                                if (eventUserEventProfileDataPair != null) {
                                    Event event = eventUserEventProfileDataPair.a;
                                    if (event != null) {
                                        // This call does not check listActions for null, so the
                                        // host must implement IListTicketsActions when an action
                                        // is pending.
                                        listActions.onTicketSelected(event);
                                    }
                                }

                                a0.a(MainTicketsFragment.this).b(Integer.toString(eventId), EventViewModel.class).loadEvent(eventId, null).l(this);
                            }
                        });
                    }
                    break;
                    case OpenEventOnMyTickets: {
                        final int eventId = pendingActionInfo.extras.getInt("EVENT_ID");
                        final String tag = pendingActionInfo.extras.getString("PLATFORM_FEATURE_TAG");

                        a0.a(this).b(Integer.toString(eventId), EventViewModel.class).loadEvent(eventId, null).h(MainTicketsFragment.this, new r<b.h.l.d_2<Event, UserEventProfile>>() {
                            @Override
                            public void a(b.h.l.d_2<Event, UserEventProfile> eventUserEventProfileDataPair) {
                                if (eventUserEventProfileDataPair != null) {
                                    Event event = eventUserEventProfileDataPair.a;
                                    if (event != null) {
                                        listActions.onEventClick(event, eventId, tag, -1, null);
                                    }
                                }

                                a0.a(MainTicketsFragment.this).b(Integer.toString(eventId), EventViewModel.class).loadEvent(eventId, null).l(this);
                            }
                        });
                    }
                    break;
                }
                // Cleared so that running this method again, after the view is re-created, does
                // not repeat the action.
                pendingActionInfo = null;
            }

            // A list that is already filled is kept as it is instead of being fetched again.
            if (items.size() <= 0) {
                loadFirstPage();
            }
        } catch (IllegalStateException e) {
            // Ignored.
        }
    }

    /**
     * When the cast fails the mismatch is only logged, and listActions stays null.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            listActions = (IListTicketsActions) context;
        } catch (ClassCastException e) {
            a_2.a("%s must implement the interface %s.", "MainActivity", "IListTicketsActions");
        }
    }

    /**
     * The SHOULD_UPDATE_MY_TICKETS flag is read and removed every time, so a stored "true" causes
     * exactly one reload.
     */
    @Override
    public void onResume() {
        super.onResume();
        String shouldUpdateMyTicketsString = AppLocalStore.getString(getActivity(), "SHOULD_UPDATE_MY_TICKETS");
        AppLocalStore.remove(getActivity(), "SHOULD_UPDATE_MY_TICKETS");
        // Boolean.valueOf gives true only for the text "true" in any case; a missing value or any
        // other text gives false.
        Boolean shouldUpdateMyTickets = Boolean.valueOf(shouldUpdateMyTicketsString);
        if (shouldUpdateMyTickets) {
            clearAndReload();
        }
    }

    /**
     * Has an effect only when called before onActivityCreated, because that is the only place the
     * action is read.
     */
    public void setupAction(AppActionInfo info) {
        pendingActionInfo = info;
    }
}
