/*
 * Shows a paged, pull-to-refresh list of events for the chosen city, optionally narrowed by filter
 * IDs and a date range. refreshEvents and loadNextPage ask MainEventsViewModel for data and set
 * loading. eventsObserver receives each result, clears loading, appends rows through
 * onEventsLoaded, adopts any city the server reports, and then either keeps paging or shows the
 * empty view. The city picker and filter screen are started for a result, and their answers come
 * back through onCitySelected and onFiltersResult, which reload the list. The views are bound
 * before onActivityCreated runs, and that method also runs once any deep-link action stored by
 * setupAction.
 */
package com.caldaro.android.azuki.home;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.caldaro.android.azuki.CaldaroApplication;
import com.caldaro.android.azuki.CaldaroConstants;
import com.caldaro.android.azuki.R;
import com.caldaro.android.azuki.analytics.AnalyticsService;
import com.caldaro.android.azuki.base.BaseAppCompatActivity;
import com.caldaro.android.azuki.data.models.City;
import com.caldaro.android.azuki.data.models.Event;
import com.caldaro.android.azuki.data.models.UserEventProfile;
import com.caldaro.android.azuki.deeplink.AppActionInfo;
import com.caldaro.android.azuki.events.EventItemClickListener;
import com.caldaro.android.azuki.events.list.IListEventsActions;
import com.caldaro.android.azuki.home.cities.CitiesViewModel;
import com.caldaro.android.azuki.home.cities.SelectCityActivity_;
import com.caldaro.android.azuki.home.filter.EventsFilterActivity_;
import com.caldaro.android.azuki.pod.IListPodsActions;
import com.caldaro.android.azuki.view.model.LiveDataModel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

import androidx.core.util.Pair;

import logging.Logger;

public class MainEventsFragment extends Fragment implements EventItemClickListener
{
    Toolbar toolbar;
    TextView cityTitle;
    SwipeRefreshLayout refreshLayout;
    RecyclerView recyclerView;
    ViewGroup emptyView;
    TextView scrollTopButton;

    /**
     * city, filterIds, dateRange and waitingResult survive recreation through the subclass's saved
     * instance state; the other fields do not.
     */
    protected City city;
    protected int[] filterIds;
    protected String dateRange;
    protected FeaturedEventsAdapter adapter;

    protected GestureDetector gestureDetector;

    /**
     * Set while the city picker or filter screen is open; onActivityCreated skips its initial load
     * while this is set, so the result handler does the loading instead.
     */
    protected boolean waitingResult;

    /**
     * Cleared after the first lookupCity call, so the city list is fetched at most once per
     * fragment instance.
     */
    private boolean needsCityLookup = true;
    /**
     * True from the moment refreshEvents or loadNextPage sends a request until eventsObserver gets
     * a result; both methods return early while it is set, so only one request is in flight.
     */
    private boolean loading;

    /**
     * Deep-link action handed over before the view exists; it is run and cleared in
     * onActivityCreated.
     */
    private AppActionInfo pendingAction;
    private IListEventsActions eventsActions;
    private IListPodsActions podsActions;

    /**
     * Backing lists shared with the adapter; they are changed here and the adapter is notified
     * afterwards.
     */
    private ArrayList<Event> events;
    private ArrayList<UserEventProfile> userProfiles;

    private Observer<LiveDataModel<Pair<Pair<Event[], UserEventProfile[]>, HashMap<String, Object>>>> eventsObserver = new Observer<LiveDataModel<Pair<Pair<Event[], UserEventProfile[]>, HashMap<String, Object>>>>() {
        @Override
        public void onChanged(LiveDataModel<Pair<Pair<Event[], UserEventProfile[]>, HashMap<String, Object>>> result) {
            // The view may already be destroyed
            if (recyclerView == null)
            {
                // Clears loading even when the view is gone, so later loads are not blocked.
                loading = false;
                return;
            }
            if (refreshLayout != null)
                refreshLayout.setRefreshing(false);
            loading = false;
            if (result != null && result.error == null)
            {
                if (result.value != null)
                {
                    onEventsLoaded(result.value.first);
                    HashMap<String, Object> params = result.value.second;
                    // The params map may carry the city the server resolved; the title and the
                    // saved last city change only when its ID differs from the current one.
                    if (params.get("city") != null)
                    {
                        City cur = (City)params.get("city");
                        if (city == null || cur.getId() != city.getId())
                        {
                            city = cur;
                            CaldaroApplication.setLastCity(city);
                            cityTitle.setText(String.format(getString(R.string.city_title), city.getName()));
                        }
                    }

                    // On the last page, paging stops, and the empty view appears only if no events
                    // were loaded at all.
                    if (result.isLastPage)
                    {
                        recyclerView.removeOnScrollListener(loadMoreScrollListener);
                        if (events == null || events.size() <= 0)
                            emptyView.setVisibility(View.VISIBLE);
                    }
                    else
                    {
                        if (events == null || events.size() <= 0)
                        {
                            // A non-final page that leaves the list empty triggers another
                            // automatic page while next_page is below 3, and a missing next_page
                            // counts as 3. Example: next_page 2 calls loadNextPage, while 3 or
                            // absent stops paging and shows the empty view.
                            int nextPage = params.get("next_page") == null ? 3 : (int)params.get("next_page");
                            if (nextPage < 3)
                                loadNextPage();
                            else
                            {
                                recyclerView.removeOnScrollListener(loadMoreScrollListener);
                                if (events == null || events.size() <= 0)
                                    emptyView.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                }
            }
            else {
                // A null result also lands in this branch; if the host activity handles the error
                // itself, the list is left as it is.
                if (result != null && ((BaseAppCompatActivity) requireActivity()).handleLiveDataError(result))
                {
                    return;
                }
                // Otherwise the loading row is removed, paging stops, and a fallback title is
                // shown when no city is known.
                adapter.removeLoadingItem();
                recyclerView.removeOnScrollListener(loadMoreScrollListener);
                if (city == null)
                    cityTitle.setText(R.string.no_city_title);
                if (events == null || events.size() <= 0)
                    emptyView.setVisibility(View.VISIBLE);
            }
        }
    };

    /**
     * Shows scrollTopButton when the layout manager's findFirstVisibleItemPosition() is above 2 and hides it otherwise.
     * Other layout managers are ignored.
     */
    private RecyclerView.OnScrollListener topButtonScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            RecyclerView.LayoutManager lm = recyclerView.getLayoutManager();
            if (lm == null || !(lm instanceof LinearLayoutManager))
                return;

            LinearLayoutManager llm = (LinearLayoutManager) lm;
            if (llm.findFirstVisibleItemPosition() > 2)
                scrollTopButton.setVisibility(View.VISIBLE);
            else
                scrollTopButton.setVisibility(View.GONE);
        }
    };

    private RecyclerView.OnScrollListener loadMoreScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            // Upward scrolls and scrolls during a request never trigger a load.
            if (dy < 0 || loading)
                return;

            RecyclerView.LayoutManager lm = recyclerView.getLayoutManager();
            if (lm == null || !(lm instanceof LinearLayoutManager))
                return;

            LinearLayoutManager llm = (LinearLayoutManager) lm;
            // Example: with 20 items the threshold is 18, so a findLastVisibleItemPosition() of 19 loads the next page and
            // 18 does not.
            if (llm.findLastVisibleItemPosition() > llm.getItemCount() - 2)
            {
                loadNextPage();
            }
        }
    };

    void openFilters()
    {
        // Marks a result as pending so that onActivityCreated does not start its own load if the
        // fragment is recreated before the answer arrives.
        waitingResult = true;
        // Without a city no filter list is passed; the current selections are passed either way,
        // and request code 108 routes the answer to onFiltersResult.
        if (city == null)
            new EventsFilterActivity_.IntentBuilder_(this).setSelectedDateRange(dateRange).setSelectedFilterIds(filterIds).startForResult(108);
        else
            new EventsFilterActivity_.IntentBuilder_(this).setFilters(city.getFilters()).setSelectedDateRange(dateRange).setSelectedFilterIds(filterIds).startForResult(108);
    }

    void onFiltersResult(int result, Intent data)
    {

        if (result == Activity.RESULT_OK)
        {
            Context ctx = getContext();
            if (ctx != null)
            {
                synchronized (ctx) {
                    // Either extra may come back null; null filter IDs together with a null date
                    // range make refreshEvents use the unfiltered load.
                    filterIds = data.getIntArrayExtra("FILTER_FILTER_IDS");
                    dateRange = data.getStringExtra("FILTER_DATERANGE");
                    refreshEvents();
                }
            }

            trackFiltersApplied();
        } else
        {
            // On cancel, a list that is still empty is loaded for the current or saved city, so
            // closing the screen before any load still shows events.
            if (events.size() <= 0)
            {
                if (city == null)
                {
                    lookupCity();
                }

                if (city != null)
                {
                    cityTitle.setText(String.format(getString(R.string.city_title), city.getName()));
                }

                trackFiltersApplied();
                refreshEvents();
            }
        }
        waitingResult = false;
    }

    /**
     * Appends loaded events and user profiles
     * and notifies the adapter
     *
     * @param data Events and user profiles array
     */
    void onEventsLoaded(Pair<Event[], UserEventProfile[]> data)
    {
        Event[] newEvents = data.first;
        UserEventProfile[] newProfiles = data.second;

        // The loading row is removed before counting, so the insertion starts right after the last
        // real row. Example: an adapter count of 10 after removal and 5 new events give
        // notifyItemRangeInserted(10, 5).
        adapter.removeLoadingItem();
        int curSize = adapter.getItemCount();
        if (newEvents != null)
            events.addAll(Arrays.asList(newEvents));
        if (newProfiles != null)
            userProfiles.addAll(Arrays.asList(newProfiles));

        // Only events are counted in the inserted range; profiles are appended without their own
        // notification.
        adapter.notifyItemRangeInserted(curSize, newEvents == null ? 0 : newEvents.length);
    }

    void onDebugResult(int result, Intent data)
    {
        if (result != Activity.RESULT_OK)
            return;
        // Shows the current API endpoint in a short toast, but only after a successful result.
        Toast.makeText(getActivity(), CaldaroApplication.getApiEndpoint(), Toast.LENGTH_SHORT).show();
    }

    void openCityPicker()
    {
        waitingResult = true;
        // Request code 107 routes the answer to onCitySelected.
        new SelectCityActivity_.IntentBuilder_(this).setSelectedCity(city).startForResult(107);
    }

    void onCitySelected(int result, Intent data)
    {

        if (result == Activity.RESULT_OK)
        {
            Context ctx = getContext();
            if (ctx != null)
            {
                synchronized (ctx) {
                    // A missing city extra leaves the city, filters and list unchanged.
                    City ct = data.getParcelableExtra("SELECTED_CITY");
                    if (ct != null) {
                        city = ct;
                        CaldaroApplication.setLastCity(ct);
                        cityTitle.setText(String.format(getString(R.string.city_title), city.getName()));
                        // Filter IDs were chosen from the previous city's filter list, so they are
                        // dropped; the date range is kept.
                        filterIds = null;

                        refreshEvents();
                        trackCitySelected();
                    }
                }
            }
        }else
        {
            // Same fallback as a cancelled filter screen: an empty list is loaded for the current
            // or saved city, but no analytics event is logged.
            if (events.size() <= 0)
            {
                if (city == null)
                {
                    lookupCity();
                }

                if (city != null)
                {
                    cityTitle.setText(String.format(getString(R.string.city_title), city.getName()));
                }
                refreshEvents();
            }
        }
        waitingResult = false;

    }

    /**
     * Called after the toolbar header is set up; does nothing here
     */
    void onHeaderUpdated()
    {
    }

    void scrollToTop() {
        // Ignored while a request is in flight.
        if (loading)
            return;

        if (recyclerView != null)
            recyclerView.smoothScrollToPosition(0);
    }

    @Override
    public void onEventClicked(Event ev, int eventImpressionPosition) {
        if (eventsActions != null) {
            // Forwards the click to the host activity; nothing happens when the fragment is
            // detached or the host did not implement the interface.
            eventsActions.onEventActionConfirmed(ev, 0, true, null, eventImpressionPosition, null);
        }
    }

    @Override
    public void onEventActionClicked(Event ev, int eventImpressionPosition) {
        if (eventsActions != null)
            eventsActions.onEventAction(ev, ev.getId(), null, eventImpressionPosition, null);

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Lists, gesture detector and adapter are built only once per instance, so they and their
        // rows outlive a destroyed view, and the new RecyclerView gets the same adapter back.
        if (events == null)
            events = new ArrayList<Event>();
        if (userProfiles == null)
            userProfiles = new ArrayList<UserEventProfile>();
        if (gestureDetector == null) {
            gestureDetector = new GestureDetector(getActivity(), new GestureDetector.SimpleOnGestureListener() {
                @Override
                public boolean onSingleTapUp(MotionEvent e) {
                    return true;
                }
            });
        }
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        if (adapter == null) {
            adapter = new FeaturedEventsAdapter(events, userProfiles);
            adapter.setEventItemClickListener(this);
        }
        recyclerView.setAdapter(adapter);

        refreshLayout.setColorSchemeResources(CaldaroConstants.getRefreshColors());
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull to refresh empties the lists and the adapter before asking for the first
                // page again.
                events.clear();
                userProfiles.clear();
                adapter.notifyDataSetChanged();
                refreshEvents();
            }
        });

        // Removing first keeps a single registration if this method runs again for the same view.
        recyclerView.removeOnScrollListener(topButtonScrollListener);
        recyclerView.addOnScrollListener(topButtonScrollListener);

        // Observes with the view's lifecycle, so results stop arriving after onDestroyView.
        new ViewModelProvider(this).get(MainEventsViewModel.class).get().observe(this.getViewLifecycleOwner(), eventsObserver);

        if (pendingAction != null)
        {
            // Pod and event deep links are passed to the host with -1 as the impression position;
            // other action types are ignored, and the action is cleared so it runs only once.
            switch (pendingAction.actionType)
            {
                case OPEN_POD:
                case OPEN_POD_WITH_LOGIN:
                    int podId = pendingAction.extras.getInt("POD_ID");
                    String podTag = pendingAction.extras.getString("PLATFORM_FEATURE_TAG");
                    podsActions.onPodAction(podId, podTag, -1, null);
                    break;
                case OPEN_EVENT:
                case OPEN_EVENT_WITH_LOGIN:
                case OPEN_GET_TICKETS:
                case CLAIM_TRANSFER_TICKET:
                    int eventId = pendingAction.extras.getInt("EVENT_ID");
                    String eventTag = pendingAction.extras.getString("PLATFORM_FEATURE_TAG");
                    eventsActions.onEventAction(null, eventId, eventTag, -1, pendingAction);
                    break;
            }
            pendingAction = null;
        }

        // The initial load runs only when no result is pending and no rows are loaded yet, so a
        // recreated view with retained rows does not reload.
        if (!waitingResult && events.size() <= 0)
        {
            if (city == null)
            {
                lookupCity();
            }

            if (city != null)
            {
                cityTitle.setText(String.format(getString(R.string.city_title), city.getName()));
            }
            refreshEvents();
        }

    }

    private void lookupCity()
    {
        // Find city based on city ID if available
        City savedCity = CaldaroApplication.getLastCity();
        // The saved city is used right away, so the title and first load need not wait; the
        // observer below then swaps in the entry with the same ID from the city list.
        city = savedCity;
        // The city list is fetched only on the first call, and only when a saved city exists.
        if (needsCityLookup && savedCity != null)
        {
            CitiesViewModel model = (new ViewModelProvider(this)).get(CitiesViewModel.class);
            model.get().observe(getViewLifecycleOwner(), new Observer<LiveDataModel<City[]>>() {
                @Override
                public void onChanged(LiveDataModel<City[]> result) {
                    if (result == null)
                    {
                        return;
                    }

                    if (((BaseAppCompatActivity) requireActivity()).handleLiveDataError(result))
                    {
                        return;
                    }

                    City[] cities = result.value;
                    if (cities == null)
                    {
                        return;
                    }
                    for (City cur : cities)
                    {
                        // Matches by ID; with no match the saved copy stays in place.
                        if (city.getId() == cur.getId())
                        {
                            city = cur;
                            break;
                        }
                    }
                    CitiesViewModel model = (new ViewModelProvider(requireActivity())).get(CitiesViewModel.class);
                    model.get().removeObserver(this);
                }
            });
        }
        needsCityLookup = false;
    }

    @Override
    public void onAttach(Context ctx)
    {
        super.onAttach(ctx);
        try
        {
            // The host context must implement both interfaces; if a cast fails, the exception is
            // logged and any field not yet assigned stays null, which the click handlers check.
            eventsActions = (IListEventsActions) ctx;
            podsActions = (IListPodsActions) ctx;
        } catch (ClassCastException e)
        {
            Logger.log("%s must implement the interface %s.", "MainActivity", "IListEventsActions");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so that no host calls are made once the fragment is detached.
        eventsActions = null;
        podsActions = null;
    }

    public void setupAction(AppActionInfo action)
    {
        // Only stores the action; it runs in onActivityCreated, so it must be set before that
        // point.
        pendingAction = action;
    }

    /**
     * Sets up the toolbar to show the menu and
     * update city name if available.
     */
    void setupToolbar()
    {
        toolbar.setVisibility(View.VISIBLE);
        ((BaseAppCompatActivity)getActivity()).setSupportActionBar(toolbar);
        if (city != null)
            cityTitle.setText(String.format(getString(R.string.city_title), city.getName()));
        onHeaderUpdated();
    }

    void refreshEvents()
    {
        // A refresh requested during a request is dropped, not queued.
        if (loading)
            return;

        loading = true;
        refreshLayout.setRefreshing(true);
        // Re-registers the load-more listener that the observer removes once paging ends; removing
        // it first avoids a double registration.
        recyclerView.removeOnScrollListener(loadMoreScrollListener);
        recyclerView.addOnScrollListener(loadMoreScrollListener);
        if (events.size() > 0)
        {
            events.clear();
            if (adapter != null)
                adapter.clear();
        }

        emptyView.setVisibility(View.GONE);

        // A missing city is sent as ID 0.
        int cityId = city == null ? 0 : city.getId();
        // The filtered load is used when at least one filter ID or any date range is set;
        // otherwise the plain city load is used.
        if ((filterIds != null && filterIds.length > 0) || dateRange != null)
        {
            MainEventsViewModel m = (new ViewModelProvider(this)).get(MainEventsViewModel.class);
            m.loadFilteredEvents(cityId, filterIds, dateRange);
        }
        else
        {
            MainEventsViewModel m = (new ViewModelProvider(this)).get(MainEventsViewModel.class);
            m.loadEvents(cityId);
        }
    }

    void loadNextPage()
    {
        if (loading)
            return;

        loading = true;
        // Use loading indicator if there are items in the list already
        if (events.size() > 0) {
            adapter.showLoadingItem();
        }
        // The view model keeps track of which page comes next.
        MainEventsViewModel m = (new ViewModelProvider(this)).get(MainEventsViewModel.class);
        m.loadNextPage();
    }

    private void trackCitySelected()
    {
        if (city != null) {
            Bundle params = new Bundle();
            params.putString("city_name", city.getName());
            AnalyticsService.logEvent("app_select_city", params);
        }
    }

    private void trackFiltersApplied()
    {
        // A null date range, or the text "(null)" in any case, is logged as All_dates.
        String applied = "All_dates";
        if (dateRange != null && !dateRange.equalsIgnoreCase("(null)")) {
            applied = dateRange;
        }
        Bundle params = new Bundle();
        params.putString("date", applied);
        AnalyticsService.logEvent("app_filter_applied_date", params);

        // Logs one event per category ID; for example, {4, 7} logs two events.
        if (filterIds != null && filterIds.length > 0) {
            for (int catId : filterIds) {
                params = new Bundle();
                params.putString("category_id", Integer.toString(catId));
                AnalyticsService.logEvent("app_filter_applied_category", params);
            }
        }
    }
}
