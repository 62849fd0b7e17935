/*
 * Fragment showing a paged list of events, either followed or hosted by a user, with
 * pull-to-refresh, scroll-triggered paging and an empty state. onCreate reads the list type and
 * user from the arguments; setupList, run once the views are bound, builds the adapter and
 * observes the LiveData of the activity-scoped EventsViewModel. Load requests go to the view
 * model, and results come back through modelObserver, which appends rows, adds a trailing spinner
 * row when more pages exist and clears the loading flag. That flag keeps the fragment to one
 * outstanding request at a time. Row taps are forwarded to the host activity through
 * IListEventsActions.
 */
package com.caldaro.android.azuki.events;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.caldaro.android.azuki.CaldaroConstants;
import com.caldaro.android.azuki.analytics.AnalyticsService;
import com.caldaro.android.azuki.base.BaseAppCompatActivity;
import com.caldaro.android.azuki.data.models.Event;
import com.caldaro.android.azuki.data.models.User;
import com.caldaro.android.azuki.events.list.EventViewHolder.EventsListViewItem;
import com.caldaro.android.azuki.events.list.EventViewHolder.EventsListViewItemEvent;
import com.caldaro.android.azuki.events.list.EventsAdapter;
import com.caldaro.android.azuki.events.list.IListEventsActions;
import com.caldaro.android.azuki.view.OnClickRecyclerViewListener;
import com.caldaro.android.azuki.view.model.LiveDataModel;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.ListIterator;

import androidx.core.util.Pair;

import logging.Logger;

public class EventsFragment extends Fragment implements OnClickRecyclerViewListener {

    /**
     * These view fields are assigned by EventsFragment_ in onViewChanged and set back to null in
     * its onDestroyView, so they are valid only while a view exists.
     */
    SwipeRefreshLayout swipeRefreshLayout;
    RecyclerView recyclerView;
    ViewGroup emptyContainer;
    TextView emptyText;

    Button linkButton;

    private EventsType type;
    private User user;

    protected RecyclerView.Adapter adapter;
    /**
     * Backing list shared with the adapter. setupList creates it and the adapter only when they
     * are null, so both survive view recreation and existing rows reappear without reloading.
     */
    private ArrayList<EventsListViewItem> items;

    /**
     * Stays null when the host does not implement the interface, and is reset in onDetach;
     * onItemClick checks it before use.
     */
    private IListEventsActions actionsListener;

    /**
     * Set when a page request is issued and cleared only when the observer handles a result; both
     * load methods return early while it is set.
     */
    private boolean loading;

    /**
     * Last model consumed by the observer, so a value replayed to a new view is not appended twice.
     */
    private LiveDataModel<Pair<Event[], Boolean>> lastModel;

    public enum EventsType {
        Following,
        Hosting
    }

    @Override
    public void onAttach(Context c) {
        super.onAttach(c);

        try {
            // A failed cast is logged rather than rethrown, so the fragment still works but row
            // taps are dropped.
            actionsListener = (IListEventsActions) c;

        } catch (ClassCastException e) {
            Logger.error("The parent Activity must implement the interface %s.",
                    IListEventsActions.class.getSimpleName());
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Arguments must be present, as FragmentBuilder_ in EventsFragment_ provides; type drives
        // every switch below, and user may be null, in which case hosting loads use user id 0.
        Bundle b = getArguments();

        type = (EventsType) b.getSerializable("EventsFragment.type");
        user = b.getParcelable("EventsFragment.user");
    }

    @Override
    public void onDetach() {
        super.onDetach();

        actionsListener = null;
    }

    // region Scroll listener

    private RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView,
                                         int newState) {
            super.onScrollStateChanged(recyclerView, newState);
        }

        @Override
        public void onScrolled(RecyclerView recyclerView,
                               int dx,
                               int dy) {
            super.onScrolled(recyclerView, dx, dy);
            // ignore up scrolls
            if (dy < 0) {
                return;
            }
            if (loading) {
                return;
            }
            RecyclerView.LayoutManager layoutManager =
                recyclerView.getLayoutManager();
            if (layoutManager != null) {
                if (layoutManager instanceof LinearLayoutManager) {
                    LinearLayoutManager lllm =
                        (LinearLayoutManager) layoutManager;
                    int lastVisibleItemPosition =
                        lllm.findLastVisibleItemPosition();
                    int totalItemCount = lllm.getItemCount();
                    // Paging starts only when the very last row is visible. Example with 10 rows:
                    // the threshold is 8, so a last visible index of 9 triggers loadMore while 8
                    // does not.
                    if (lastVisibleItemPosition > totalItemCount - 2) {
                        loadMore();
                    }
                }
            }
        }
    };

    // endregion
    // region Models

    private Observer<LiveDataModel<Pair<Event[], Boolean>>> modelObserver = new Observer<LiveDataModel<Pair<Event[], Boolean>>>() {
        @Override
        public void onChanged(LiveDataModel<Pair<Event[], Boolean>> model) {
            // Comparison is by identity: the view model wraps every result in a new LiveDataModel,
            // so only a redelivered instance is skipped. A null model is not skipped and reaches
            // showLoadError.
            if (model != null && model == lastModel) return;
            lastModel = model;
            // When the activity reports the model as handled, loading and the refresh indicator
            // are cleared before returning.
            if (model != null && ((BaseAppCompatActivity)requireActivity()).handleServiceUnavailableModel(model)) {
                if (swipeRefreshLayout != null) {
                    swipeRefreshLayout.setRefreshing(false);
                }
                loading = false;
                return;
            }

            // A model with neither error nor value appends nothing but still ends the load below;
            // a null model or an error goes to showLoadError.
            if (model != null && model.error == null) {
                if (model.value != null) {
                    showLoadedEvents(model.value);
                }
            } else {
                showLoadError(model != null ? model.error : null);
            }
            if (swipeRefreshLayout != null) {
                swipeRefreshLayout.setRefreshing(false);
            }
            loading = false;
        }
    };

    // endregion
    // region Setup

    void setupList() {
        // IllegalStateException is thrown by requireActivity or getViewLifecycleOwner when the
        // fragment is not in a usable state; it is swallowed here, and the link button is still
        // bound afterwards.
        try {
            if (items == null) {
                items = new ArrayList<>();
            }
            recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
            // Only the Following list passes true to the adapter; Hosting passes false.
            boolean sortEventsByDateAscending = EventsType.Following == type;
            if (adapter == null) {
                EventsAdapter listAdapter = new EventsAdapter(
                    items,
                    null,
                    2131624107,
                    this,
                    sortEventsByDateAscending
                );
                listAdapter.setEnablePlayVideo(false);
                adapter = listAdapter;
            }
            recyclerView.setAdapter(adapter);

            swipeRefreshLayout.setColorSchemeResources(CaldaroConstants.getRefreshColors());
            swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    refresh();
                }
            });
            // Removing before adding keeps the listener registered once even when setup runs again
            // for a new view.
            recyclerView.removeOnScrollListener(scrollListener);
            recyclerView.addOnScrollListener(scrollListener);

            // The view model comes from the activity's store, so it and its in-flight loads
            // outlive this view. Binding to the view lifecycle owner stops delivery when the view
            // is destroyed.
            new ViewModelProvider(requireActivity())
                    .get(EventsViewModel.class)
                    .get()
                    .observe(this.getViewLifecycleOwner(), this.modelObserver);
            // First try
            if (items.size() <= 0) {
                // Loads only when the list is empty, so a recreated view keeps the rows it already
                // fetched.
                loadFirstPage();
            }
        } catch (IllegalStateException e) {
        }
        this.bindLinkButton();
    }

    // endregion
    // region Reloading

    public void refresh() {
        // Clears the rows and re-adds the scroll listener, which showLoadError or showEmptyState
        // may have removed, then requests page one. loadFirstPage returns without loading if a
        // request is already pending.
        clearEvents();
        if (recyclerView != null) {
            recyclerView.removeOnScrollListener(scrollListener);
            recyclerView.addOnScrollListener(scrollListener);
        }
        loadFirstPage();
    }

    // endregion
    // region Interaction with model

    private Event findLastEvent(List<EventsListViewItem> items) {
        // Walks backwards from the end, skipping null entries and the spinner row, and returns the
        // newest real event as the paging cursor, or null if there is none. Every item is cast to
        // EventsListViewItemEvent.
        if (items != null && items.size() > 0) {
            ListIterator<EventsListViewItem> iterator =
                items.listIterator(items.size());
            while (iterator.hasPrevious()) {
                EventsListViewItem item =
                    iterator.previous();
                if (item != null) {
                    Event event =
                        ((EventsListViewItemEvent) item).getEvent();

                    if (!event.isSpinner()) {
                        return event;
                    }
                }
            }
        }
        return null;
    }

    private void loadFirstPage() {
        if (loading) return;
        loading = true;
        swipeRefreshLayout.setRefreshing(true);

        // Id 0 with a null date requests the first page. In the view model, id 0 also selects
        // Cache.Hint.NEVER.
        switch (type) {
            case Following:
                new ViewModelProvider(requireActivity())
                    .get(EventsViewModel.class)
                    .loadFollowingEvents(0, null);
                break;
            case Hosting:
                new ViewModelProvider(requireActivity())
                    .get(EventsViewModel.class)
                    .loadHostingEvents(
                        user != null ? user.getId() : 0, 0, null
                    );
        }
    }

    private void loadMore() {
        if (loading) return;
        loading = true;

        // Without a real event, the cursor falls back to id 0 and the current time. Otherwise it
        // is the last event's id and end date: for example, a last event with id 42 requests the
        // page after 42, and the view model then uses Cache.Hint.IF_THERE. Unlike the first page,
        // this does not show the refresh indicator.
        Date dt = new Date();
        int id = 0;

        Event e = findLastEvent(items);
        if (e != null) {
            id = e.getId();
            dt = e.getEnds();
        }
        switch (type) {
            case Following:
                new ViewModelProvider(requireActivity())
                    .get(EventsViewModel.class)
                    .loadFollowingEvents(id, dt);
                break;
            case Hosting:
                new ViewModelProvider(requireActivity())
                    .get(EventsViewModel.class)
                    .loadHostingEvents(
                        user != null ? user.getId() : 0, id, dt
                    );
        }
    }

    // endregion
    // region UI

    private void showLoadError(Throwable throwable) {
        // Removing the scroll listener stops paging after a failure until refresh adds it back.
        removeSpinner();
        if (recyclerView != null) {
            recyclerView.removeOnScrollListener(scrollListener);
        }
    }

    private void showLoadedEvents(Pair<Event[], Boolean> state) {
        // The spinner is removed first, so oldCount counts only real rows and new events follow
        // the last one. Example: 5 events plus a spinner gives 5 after removal; 3 new events give
        // 8, and with hasMore a new spinner gives 9, so the adapter is told 4 rows were inserted
        // at position 5.
        removeSpinner();
        Event[] events = state.first;
        Boolean hasMore = state.second;

        int oldCount = items.size();
        for (Event event : events) {
            EventsListViewItem item = new EventsListViewItemEvent(event);
            items.add(item);
        }
        // The empty state is shown only when the list has no rows at all after appending.
        showEmptyState(items.size() <= 0);
        if (adapter != null) {
            if (hasMore) {
                addSpinner();
                adapter.notifyItemRangeInserted(oldCount, events.length + 1);
            } else {
                adapter.notifyItemRangeInserted(oldCount, events.length);
            }
        }
    }

    private void removeSpinner() {
        // Only the last row is checked, since addSpinner always appends the spinner at the end.
        if (items != null && items.size() > 0) {
            int position = items.size() - 1;
            EventsListViewItem item = items.get(position);
            if (item instanceof EventsListViewItemEvent) {
                Event event = ((EventsListViewItemEvent) item).getEvent();
                if (event.isSpinner()) {
                    items.remove(position);
                    if (adapter != null) adapter.notifyItemRemoved(position);
                }
            }
        }
    }

    private void showEmptyState(boolean showEmpty) {
        if (showEmpty) {
            // An empty list detaches paging, and the message is chosen by list type, with a
            // fallback resource for any other value.
            if (recyclerView != null) {
                recyclerView.removeOnScrollListener(scrollListener);
            }
            emptyContainer.setVisibility(View.VISIBLE);
            int resId = 2132084192;

            switch (type) {
                case Following:
                    resId = 2132083506;
                    break;
                case Hosting:
                    resId = 2132083003;
                    break;
                default:
                    break;
            }
            emptyText.setText(resId);
        } else {
            emptyContainer.setVisibility(View.GONE);
        }
    }

    private void addSpinner() {
        // Placeholder Event flagged as a spinner. showLoadedEvents counts it in the inserted range
        // it reports to the adapter.
        Event e = new Event();
        e.setSpinner(true);
        EventsListViewItem item = new EventsListViewItemEvent(e);
        items.add(item);
    }

    private void clearEvents() {
        // Every previous row is reported as removed so the adapter stays in step with the
        // now-empty list. This relies on setupList having created the adapter.
        int oldCount = items.size();
        items.clear();
        adapter.notifyItemRangeRemoved(0, oldCount);
    }

    // endregion
    // region Link button

    private void bindLinkButton() {
        linkButton.setOnClickListener(this::openHelpLink);
    }

    private void openHelpLink(View view) {
        // Opens the URL held in a string resource with whichever app handles ACTION_VIEW.
        Uri url = Uri.parse(getString(2132083005));
        Intent intent = new Intent(Intent.ACTION_VIEW, url);
        startActivity(intent);
        // Logged only when user is set.
        if (user != null) {
            AnalyticsService.INSTANCE.logHostingUser(String.valueOf(user.getId()));
        }
    }

    // endregion
    // region OnItemClickListener

    @Override
    public void onItemClick(View view, Bundle data) {
        // The row supplies the event under "OBJECT" and an int under "ORDER"; getInt yields 0 when
        // the key is absent. The tap is dropped when the fragment is detached or no event is
        // present.
        Event event = data.getParcelable("OBJECT");

        int resId = data.getInt("ORDER");

        if (actionsListener != null && event != null) {
            this.actionsListener.onEventAction(event, 0, null, resId, null);
        }
    }

    // endregion
}
