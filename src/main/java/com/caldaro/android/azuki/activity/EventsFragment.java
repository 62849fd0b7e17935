/*
 * Shows a paged, pull-to-refresh list of events of one of two kinds, Following or Hosting, chosen
 * through the fragment arguments. Loads are requested from the activity-scoped EventsViewModel.
 * Results come back through eventsObserver, which passes rows to onEventsLoaded or a failure to
 * onLoadError and then clears the loading flag. That flag is shared by refresh, scroll paging and
 * the swipe listener, so no new load starts while one is pending. A trailing spinner row marks
 * that another page exists; it is removed before each result is applied and skipped when finding
 * the cursor for the next page.
 */
package com.caldaro.android.Azuki.Activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.caldaro.android.Azuki.ListAdapter.EventsAdapter;
import com.caldaro.android.Azuki.Model.Event;
import com.caldaro.android.Azuki.Model.User;
import com.caldaro.android.Azuki.CaldaroConstants;
import com.caldaro.android.Azuki.View.EventViewHolder;
import com.caldaro.android.Azuki.View.Model.LiveDataModel;
import com.caldaro.android.Azuki.View.OnClickRecyclerViewListener;
import com.caldaro.android.Azuki.viewmodel.EventsViewModel;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.ListIterator;

import m.a.a_2;

/**
 * A fragment representing a list of Items.
 * <p/>
 * Activities containing this fragment MUST implement the
 * {@link IListEventsActions} interface.
 */
public class EventsFragment extends Fragment implements OnClickRecyclerViewListener {
    /**
     * View fields are assigned in EventsFragment_.onViewChanged and set to null in its
     * onDestroyView, hence the null checks on them below.
     */
    SwipeRefreshLayout swipeRefreshLayout;

    RecyclerView recyclerView;

    /**
     * Created once in setupList and not cleared with the views, so after view recreation it still
     * points at the same items list.
     */
    protected RecyclerView.Adapter adapter;


    /**
     * Made visible with a type-specific message when a load leaves the list with no rows.
     */
    ViewGroup emptyView;

    TextView emptyText;

    /**
     * The attached activity as click target; it stays null if the cast in onAttach fails and is
     * cleared on detach, so onItemClick checks it.
     */
    private IListEventsActions listener;
    /**
     * Backing list shared with the adapter: event rows in load order, possibly ending in one
     * spinner row; created lazily in setupList and kept across view recreation.
     */
    private ArrayList<EventViewHolder.EventsListViewItem> items;
    /**
     * True from the start of a refresh or page request until eventsObserver receives a result or
     * an error.
     */
    private boolean loading;

    /**
     * Starts the next page when the user scrolls near the end of the list.
     */
    private RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);

            // Only when scrolling down
            if (dy < 0) {
                return;
            }
            if (loading) {
                return;
            }

            RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
            if (layoutManager == null) {
                return;
            }
            // Paging needs a LinearLayoutManager; with any other manager scrolling never loads a
            // page.
            if (!(layoutManager instanceof LinearLayoutManager)) {
                return;
            }
            LinearLayoutManager myLayoutManager = (LinearLayoutManager) layoutManager;

            int lastVisiblePosition = myLayoutManager.M1();
            // Compares the value from M1 with itemCount - 2: with 10 rows the threshold is 8, so
            // only a value of 9 or more calls loadNextPage.
            if (lastVisiblePosition > myLayoutManager.getItemCount() - 2) {
                loadNextPage();
            }
        }
    };

    /**
     * Selects which ViewModel load is called and which empty text is shown; read from the
     * arguments in onCreate.
     */
    private EventsType eventsType;
    /**
     * Its id is sent to loadHostingEvents, with 0 used when it is null.
     */
    private User user; // For hosting currently

    public enum EventsType {
        Following,
        Hosting
    }


    public EventsFragment() {
    }


    /**
     * Builds the EventsFragment_ subclass, which binds the views, and stores the type and user
     * under the same keys onCreate reads back.
     */
    public static EventsFragment newInstance(EventsType type, User user) {
        EventsFragment fragment = new EventsFragment_.FragmentBuilder_().build();
        Bundle args = new Bundle();
        args.putSerializable("EventsFragment.type", type);
        args.putParcelable("EventsFragment.user", user);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments must already be set, as newInstance does; without them getArguments returns
        // null and the next line fails.
        Bundle bundle = this.getArguments();
        this.eventsType = (EventsType)bundle.getSerializable("EventsFragment.type");
        this.user = (User)bundle.getParcelable("EventsFragment.user");
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // This makes sure that the container activity has implemented
        // the callback interface. If not, it logs an error
        try {
            // When the cast fails, listener stays null and clicks are ignored in onItemClick.
            listener = (IListEventsActions) context;
        } catch (ClassCastException e) {
            a_2.j("The parent Activity must implement the interface %s.", "IListEventsActions");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
    }

    /**
     * Takes the count before clearing so the adapter is told the exact removed range; only reached
     * from the refresh listener, after setupList has created items.
     */
    private void clearItems() {
        int itemCount = items.size();
        items.clear();
        adapter.notifyItemRangeRemoved(0, itemCount);
    }

    /**
     * Walks back from the end and returns the newest real event, skipping the spinner row; gives
     * null for a null or empty list or when no real event is found. loadNextPage uses the result
     * as its paging cursor.
     */
    private Event findLastEvent(List<EventViewHolder.EventsListViewItem> items) {
        if (items == null) {
            return null;
        }
        if (items.size() <= 0) {
            return null;
        }

        ListIterator<EventViewHolder.EventsListViewItem> iter = items.listIterator(items.size());
        while (iter.hasPrevious()) {
            EventViewHolder.EventsListViewItem item = iter.previous();
            if (item instanceof EventViewHolder.EventsListViewItem) {
                EventViewHolder.EventsListViewItemEvent eventItem = (EventViewHolder.EventsListViewItemEvent) item;
                Event event = eventItem.getEvent();
                // Skip the loading spinner item
                if (!event.isSpinner()) {
                    return event;
                }
            }
        }
        return null;
    }


    /**
     * Requests the first page with cursor id 0 and a null date; the loading flag and refresh
     * indicator set here are both reset by eventsObserver.
     */
    private void refreshEvents() {
        if (loading) {
            return;
        }

        loading = true;
        swipeRefreshLayout.setRefreshing(true);
        switch (this.eventsType) {
            case Following:
                ViewModelProviders.of(getActivity())
                        .get(EventsViewModel.class)
                        .loadFollowingEvents(0, null);
                break;
            case Hosting:
                ViewModelProviders.of(getActivity())
                        .get(EventsViewModel.class)
                        .loadHostingEvents((this.user != null) ? this.user.getId() : 0, 0, null);
                break;
        }
    }


    /**
     * Requests the page after the current last real event, using its id and end date as the
     * cursor; with no real event it falls back to id 0 and the current time. For example, if the
     * last row is event 42, the request carries 42 and that event's end date.
     */
    private void loadNextPage() {
        if (loading) {
            return;
        }

        loading = true;
        // For new page
        Date nextDate = new Date();

        int firstId = 0;
        // Get current last items
        Event event = findLastEvent(items);
        if (event != null) {
            firstId = event.getId();
            nextDate = event.getEnds();
        }
        switch (this.eventsType) {
            case Following:
                ViewModelProviders.of(getActivity())
                        .get(EventsViewModel.class)
                        .loadFollowingEvents(firstId, nextDate);
                break;
            case Hosting:
                ViewModelProviders.of(getActivity())
                        .get(EventsViewModel.class)
                        .loadHostingEvents((this.user != null) ? this.user.getId() : 0, firstId, nextDate);
                break;
        }
    }



    /**
     * Drops the spinner so no further page looks pending; the error value itself is not inspected.
     */
    private void onLoadError(Throwable error) {
        removeSpinner();
        if (recyclerView != null) {
            recyclerView.Z0(scrollListener);
        }
    }


    /**
     * Appends the page after the existing rows and reports one inserted range starting at the old
     * size. Example: with 5 rows left after the spinner is removed, 3 new events and hasNext true,
     * rows 5 to 7 are events, row 8 is the spinner, and range (5, 4) is reported.
     */
    private void onEventsLoaded(b.h.l.d_2<Event[], Boolean> result) {
        removeSpinner();
        Event[] newEvents = result.a;
        boolean hasNext = result.b_4;

        int firstIndex = items.size();
        for (Event event: newEvents) {
            EventViewHolder.EventsListViewItemEvent item = new EventViewHolder.EventsListViewItemEvent(event);
            items.add(item);
        }

        // The empty state depends on the whole list, so an empty later page leaves the earlier
        // rows visible.
        if (items.size() <= 0) {
            showEmptyState(true);
        } else {
            showEmptyState(false);
        }
        if (adapter != null) {
            if (hasNext) {
                addSpinner();
                adapter.notifyItemRangeInserted(firstIndex, newEvents.length + 1);
            } else {
                adapter.notifyItemRangeInserted(firstIndex, newEvents.length);
            }
        }
    }


    /**
     * Removes the last row only if it is a spinner; addSpinner runs only right after this, so at
     * most one spinner exists.
     */
    private void removeSpinner() {
        if ((items != null) && (items.size() > 0)) {
            // Remove the spinner if present
            int lastIndex = items.size() - 1;
            EventViewHolder.EventsListViewItem lastItem = items.get(lastIndex);
            if (lastItem instanceof EventViewHolder.EventsListViewItemEvent) {
                Event lastEvent = ((EventViewHolder.EventsListViewItemEvent) lastItem).getEvent();
                if (lastEvent.isSpinner()) {
                    items.remove(lastIndex);
                    if (adapter != null) {
                        adapter.notifyItemRemoved(lastIndex);
                    }
                }
            }
        }
    }

    private void showEmptyState(boolean show) {
        if (show) {
            if (recyclerView != null) {
                recyclerView.Z0(scrollListener);
            }
            emptyView.setVisibility(View.VISIBLE);

            // Text used when eventsType matches neither case below.
            int textId = 2131888852;
            switch (this.eventsType) {
                case Following:
                    textId = 2131888560;
                    break;
                case Hosting:
                    textId = 2131888562;
                    break;
            }
            emptyText.setText(textId);
        } else {
            if (recyclerView != null) {
                recyclerView.Z0(scrollListener);
                recyclerView.k(scrollListener);
            }
            emptyView.setVisibility(View.GONE);
        }
    }



    /**
     * The spinner is a placeholder Event flagged with setSpinner(true), which findLastEvent and
     * removeSpinner recognise; the caller notifies the adapter.
     */
    private void addSpinner() {
        Event event = new Event();
        event.setSpinner(true);
        EventViewHolder.EventsListViewItemEvent item = new EventViewHolder.EventsListViewItemEvent(event);
        items.add(item);
    }

    /**
     * Called from EventsFragment_.onViewChanged once the views are bound. Reuses items and adapter
     * across view recreation and loads only when the list is empty; an IllegalStateException
     * anywhere ends setup without any report.
     */
    void setupList() {
        try {
            if (items == null) {
                items = new ArrayList<>();
            }
            LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
            recyclerView.setLayoutManager(layoutManager);
            boolean isHosting = (EventsType.Following == eventsType);
            if (adapter == null) {
                adapter = new EventsAdapter(items, null, 2131558567,this, isHosting);
                ((EventsAdapter)adapter).setEnablePlayVideo(false);
            }
            recyclerView.setAdapter(adapter);

            // Configure the refreshing colors
            swipeRefreshLayout.setColorSchemeResources(CaldaroConstants.getSwipeRefreshColors());
            swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    // refresh the events
                    if (loading) {
                        // A load is already pending, so the indicator is stopped and that load is
                        // left to finish instead of clearing the rows.
                        swipeRefreshLayout.setRefreshing(false);
                        return;
                    }
                    clearItems();
                    refreshEvents();
                }
            });

            recyclerView.Z0(scrollListener);
            recyclerView.k(scrollListener);

            // Get the active ViewModel
            ViewModelProviders.of(getActivity())
                    .get(EventsViewModel.class)
                    .get()
                    .observe(this, eventsObserver);

            // Rows kept from an earlier view are not fetched again.
            if (items.size() <= 0) {
                refreshEvents();
            }
        } catch (java.lang.IllegalStateException e) {
        }
    }

    /**
     * Applies each ViewModel result: data goes to onEventsLoaded, and an error or a null model
     * goes to onLoadError; a model with neither error nor data changes no rows. Either way the
     * indicator stops and loading resets, which allows the next request.
     */
    private Observer<LiveDataModel<b.h.l.d_2<Event[], Boolean>>> eventsObserver = new Observer<LiveDataModel<b.h.l.d_2<Event[], Boolean>>>() {

        @Override
        public void onChanged(LiveDataModel<b.h.l.d_2<Event[], Boolean>> resultModel) {
            if ((resultModel != null) && (resultModel.error == null)) {
                if (resultModel.data != null) {
                    onEventsLoaded(resultModel.data);
                }
            } else {
                onLoadError((resultModel != null) ? resultModel.error : null);
            }

            if (swipeRefreshLayout != null) {
                swipeRefreshLayout.setRefreshing(false);
            }
            loading = false;
        }
    };

    /* OnClickRecyclerViewListener */
    @Override
    public void onItemClick(View view, Bundle data) {
        // Reads the event under OBJECT and its rank under ORDER; the listener gets index 0 and
        // null counter id and action info.
        Event event = data.getParcelable("OBJECT");
        int rank = data.getInt("ORDER");
        if (listener != null && event != null) {
            listener.onEventClick(event, 0, null, rank, null);
        }
    }
}
