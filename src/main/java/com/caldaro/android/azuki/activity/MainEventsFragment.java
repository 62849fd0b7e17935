/*
 * Shows a paged, pull-to-refresh list of events for one city, with native ads placed between the
 * events. refresh and loadMore ask an activity-scoped MainEventsViewModel for a page. Each result
 * arrives in eventsObserver, which calls appendEvents, updates the city label and decides whether
 * paging goes on. appendEvents then calls updateAdSlots, which starts a chain of ad requests, one
 * slot at a time. The city and filter screens report back through handleCityResult and
 * handleFilterResult, which reset state and refresh. The shared loading flag keeps page requests
 * from overlapping, and onActivityCreated must run first because it creates the lists the other
 * methods use.
 */
package com.caldaro.android.Azuki.Activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.gms.ads.m_2;
import com.google.android.gms.ads.o;
import com.google.android.gms.ads.z.b_2;
import com.google.android.gms.ads.z.c_2;
import com.caldaro.android.Azuki.AppActionInfo;
import com.caldaro.android.Azuki.ListAdapter.FeaturedEventsAdapter;
import com.caldaro.android.Azuki.Model.City;
import com.caldaro.android.Azuki.Model.Event;
import com.caldaro.android.Azuki.Model.UserEventProfile;
import com.caldaro.android.Azuki.Model.ads.GoogleNativeAd;
import com.caldaro.android.Azuki.CaldaroApplication;
import com.caldaro.android.Azuki.CaldaroConstants;
import com.caldaro.android.Azuki.View.Listeners.EventItemClickListener;
import com.caldaro.android.Azuki.View.Model.LiveDataModel;
import com.caldaro.android.Azuki.viewmodel.CitiesViewModel;
import com.caldaro.android.Azuki.viewmodel.MainEventsViewModel;

import java.util.ArrayList;
import java.util.HashMap;

import m.a.a_2;

public class MainEventsFragment extends Fragment implements EventItemClickListener {


    TextView cityLabel;

    SwipeRefreshLayout swipeRefresh;

    RecyclerView recyclerView;

    ViewGroup emptyView;

    TextView scrollTopButton;

    Toolbar toolbar;

    protected int[] filterCategoryIds;
    protected String dateRange;
    protected City city;

    protected FeaturedEventsAdapter adapter;

    protected GestureDetector gestureDetector;

    private ArrayList<Event> events;

    protected boolean awaitingResult;
    private ArrayList<GoogleNativeAd> nativeAds;
    private ArrayList<Object> listItems;
    private ArrayList<UserEventProfile> profiles;

    /**
     * Ad slots are numbered from 1. adSlotIndex is the slot being requested and only moves forward
     * until initAds resets it.
     */
    private int adSlotIndex = 1;
    /**
     * Upper bound for adSlotIndex. It is derived from the event count in updateAdSlots and is 0
     * until events arrive, so no ad is requested before that.
     */
    private int maxAdSlots = 0;
    /**
     * Counts failed attempts for the current slot only. It resets to 0 on a successful load and
     * whenever the chain moves on to a new slot.
     */
    private int adFailures = 0;
    /**
     * True while an ad request is in flight. updateAdSlots checks it so a new page of events does
     * not start a second ad chain beside the running one.
     */
    private boolean adRequestPending;
    /**
     * Set by refresh and loadMore and cleared by eventsObserver, so at most one page request is
     * outstanding at a time.
     */
    private boolean loading;
    /**
     * Lets restoreCity look up the city list only on its first call.
     */
    private boolean firstLoad = true;

    /**
     * Action stored by setupAction. onActivityCreated runs it once and then clears it.
     */
    private AppActionInfo pendingActionInfo;

    private IListEventsActions eventsActions;
    private IListPodsActions podsActions;

    /**
     * The only way loaded pages reach the list. The payload holds a pair in its a part, with
     * events first and profiles second, and a meta map in its b_4 part that may carry "city" and
     * "next_page".
     */
    private Observer<LiveDataModel<b.h.l.d_2<b.h.l.d_2<Event[], UserEventProfile[]>, HashMap<String, Object>>>> eventsObserver = new Observer<LiveDataModel<b.h.l.d_2<b.h.l.d_2<Event[], UserEventProfile[]>, HashMap<String, Object>>>>() {

        @Override
        public void onChanged(LiveDataModel<b.h.l.d_2<b.h.l.d_2<Event[], UserEventProfile[]>, HashMap<String, Object>>> eventData) {
            // Without a view there is nothing to update, but loading must still be cleared or
            // later refresh and loadMore calls would return at once.
            if (recyclerView == null) {
                loading = false;
                return;
            }
            if (swipeRefresh != null) {
                swipeRefresh.setRefreshing(false);
            }
            loading = false;
            // On a null result or an error, paging stops. The city label gets a fallback text only
            // when no city is known, and the empty view shows only when nothing has been loaded
            // before.
            if (eventData == null || eventData.error != null) {
                // Error
                // disable load more
                adapter.hideLoading();
                recyclerView.Z0(loadMoreListener);
                if (city == null) {
                    cityLabel.setText(2131888722);
                }
                if (events == null || events.size() <= 0) {
                    emptyView.setVisibility(View.VISIBLE);
                }
                return;
            }
            // A result with no error and no data changes nothing. Note that loading has already
            // been cleared above.
            if (eventData.data == null) {
                return;
            }

            appendEvents(eventData.data.a);

            HashMap<String,Object> meta = eventData.data.b_4;

            if (meta.get("city") != null) {
                City theCity = (City) meta.get("city");
                // Cities are compared by id, so the label and the stored last city change only
                // when the server reports a different city than the one held.
                if (MainEventsFragment.this.city == null || theCity.getId() != MainEventsFragment.this.city.getId()) {
                    MainEventsFragment.this.city = theCity;
                    CaldaroApplication.setLastCity(theCity);
                    cityLabel.setText(String.format(getString(2131886081), MainEventsFragment.this.city.getName()));
                }
            }

            // On the last page the load-more listener goes to Z0 and the empty view appears only
            // if the whole list is still empty.
            if (eventData.isLastPage) {
                recyclerView.Z0(loadMoreListener);
                if (events == null || events.size() <= 0) {
                    emptyView.setVisibility(View.VISIBLE);
                }
                return;
            }

            // An empty non-final page may still be followed by another one. A missing next_page
            // counts as 3. For example, next_page 2 calls loadMore, while 3 or a missing value
            // stops paging and shows the empty view.
            if (events == null || events.size() <= 0) {
                int nextPage = meta.get("next_page") == null ? 3 : (Integer) meta.get("next_page");
                if (nextPage < 3) {
                    loadMore();
                } else {
                    recyclerView.Z0(loadMoreListener);
                    if (events == null || events.size() <= 0) {
                        emptyView.setVisibility(View.VISIBLE);
                    }
                }
            }
        }
    };

    /**
     * Called from refresh before new data is requested. It restarts ad numbering at slot 1 and
     * drops the ads kept from the previous list.
     */
    private void initAds() {
        adSlotIndex = 1;
        maxAdSlots = 0;
        adFailures = 0;

        nativeAds.clear();

        o.a(getContext(),
                new c_2() {
                    @Override
                    public void a(b_2 initializationStatus) {
                        a_2.a("Home - GAM Initialization Complete");
                    }
                });
    }

    /**
     * Sets the slot limit to one slot per six events, capped at 15. For example, 40 events give 40
     * / 6 = 6 slots, and 120 events give 20, which the cap lowers to 15.
     */
    private void updateAdSlots() {
        // display 1 ad for every 5 events
        if (events != null && events.size() > 0) {
            maxAdSlots = events.size() / 6;

            if (maxAdSlots > 15) {
                maxAdSlots = 15;
            }

            if (!adRequestPending) {
                loadNextAd();
            }
        }
    }

    /**
     * Requests the ad for adSlotIndex. Both the loaded and the failed callbacks call this method
     * again, so ads load one after another until adSlotIndex passes maxAdSlots.
     */
    private void loadNextAd() {
        adRequestPending = false;
        if (adSlotIndex > maxAdSlots) {
            return;
        }

        // If the fragment has lost its context, the chain stops here, and adRequestPending is
        // already false so a later updateAdSlots can start it again.
        if (getContext() == null) {
            return;
        }

        com.google.android.gms.ads.d_2.a_2 builder = new com.google.android.gms.ads.d_2.a_2(
                getContext(),
                getString(2131886086));

        // OnLoadedListener implementation.
        builder.e(new com.google.android.gms.ads.a0.c_2.c_3() {
            @Override
            public void a(com.google.android.gms.ads.a0.c_2 unifiedNativeAd) {
                // If the activity is gone, the ad is handed to a() and the chain ends without
                // advancing the slot.
                if (getActivity() == null) {
                    adRequestPending = false;
                    unifiedNativeAd.a();
                    return;
                }

                GoogleNativeAd ad = new GoogleNativeAd(unifiedNativeAd, adSlotIndex);

                // Add the native ad to the list items.
                if (nativeAds != null) {
                    // Each slot sits five rows after the previous one, shifted by the ads already
                    // inserted. Slot 1 with no ads goes to index 5; slot 2 after one ad goes to 2
                    // * 5 + 1 = 11. If the list is not yet longer than that index, the ad is
                    // dropped, but the slot still advances.
                    int insertPosition = (adSlotIndex * 5) + nativeAds.size();
                    if (listItems.size() > insertPosition) {
                        nativeAds.add(ad);
                        listItems.add(insertPosition, ad);
                        adapter.notifyItemInserted(insertPosition);
                    }
                }

                adFailures = 0;
                adSlotIndex++;

                loadNextAd();
            }
        });

        com.google.android.gms.ads.c_2 adListener = new com.google.android.gms.ads.c_2() {
            @Override
            public void I(m_2 errorCode) {
                super.I(errorCode);

                // retry the same slot up to 3 times, then move on
                adFailures++;

                // Each slot gets at most three attempts. The first two failures retry the same
                // slot; the third resets the counter and moves to the next slot.
                if (adFailures < 3) {
                    loadNextAd();
                } else {
                    adFailures = 0;
                    adSlotIndex++;
                    loadNextAd();
                }
            }
        };
        com.google.android.gms.ads.d_2 adLoader = builder.g(adListener).a();
        com.google.android.gms.ads.w.d_2.a_2 requestBuilder = new com.google.android.gms.ads.w.d_2.a_2();

        // The slot number goes with the request under the key "slot_order".
        requestBuilder.a("slot_order", "" + adSlotIndex);

        // Set just before the request is sent, so updateAdSlots sees the chain as busy until a
        // callback re-enters loadNextAd.
        adRequestPending = true;
        adLoader.b(requestBuilder.b());
    }


    /**
     * Infinite scrolling
     */
    private RecyclerView.OnScrollListener loadMoreListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);

            // A negative dy never triggers paging, and neither does a scroll while a page is
            // already loading.
            if (dy < 0) { return; }

            if (loading) return;

            final RecyclerView.LayoutManager lm = recyclerView.getLayoutManager();
            if (lm instanceof LinearLayoutManager) {
                final LinearLayoutManager llm = (LinearLayoutManager) lm;
                int firstVisibleItemIndex = llm.M1();
                int itemCount = llm.getItemCount();

                // Paging starts near the end of the list. For example, with 20 items an index of
                // 19 or more from M1 calls loadMore.
                if (firstVisibleItemIndex > itemCount - 2) {
                    loadMore();
                }
            }
        }
    };

    private RecyclerView.OnScrollListener scrollTopListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);

            final RecyclerView.LayoutManager lm = recyclerView.getLayoutManager();
            if (lm != null && lm instanceof LinearLayoutManager) {
                final LinearLayoutManager llm = (LinearLayoutManager) lm;
                int firstVisibleItemIndex = llm.L1();
                // use first visible index
                if (firstVisibleItemIndex > 2) {
                    scrollTopButton.setVisibility(View.VISIBLE);
                } else {
                    scrollTopButton.setVisibility(View.GONE);
                }
            }
        }
    };

    /**
     * Takes the stored last city. On the first call it also watches the city list and swaps in the
     * entry with the same id, so city becomes an object from that list. Later calls only read the
     * stored city.
     */
    private void restoreCity() {
        city = CaldaroApplication.getLastCity();
        if (firstLoad && city != null) {
            ViewModelProviders.of(this).get(CitiesViewModel.class).get().h(this, new Observer<City[]>() {
                @Override
                public void onChanged(City[] cities) {
                    for(City lastcity: cities) {
                        if (city.getId() == lastcity.getId()) {
                            city = lastcity;
                            break;
                        }
                    }
                    // After the first matching pass the observer hands itself to l on the
                    // activity-scoped CitiesViewModel.
                    ViewModelProviders.of(getActivity()).get(CitiesViewModel.class).get().l(this);
                }
            });
        }
        firstLoad = false;
    }

    private void trackCitySelected() {
        if (city != null) {
            Bundle bundle = new Bundle();
            bundle.putString("city_name", city.getName());
            CaldaroApplication.logEvent("app_select_city", bundle);
        }
    }

    private void trackFilters() {
        // A null range and the literal string "(null)" are both reported as "All_dates".
        String dateFilter = dateRange != null && !dateRange.equalsIgnoreCase("(null)") ? dateRange : "All_dates";

        HashMap<String, String> dateFilterMap = new HashMap<>(1);
        dateFilterMap.put("app-filter-date-range", dateFilter);
        CaldaroApplication.trackProperties(dateFilterMap);

        Bundle dateBundle = new Bundle();
        dateBundle.putString("date", dateFilter);
        CaldaroApplication.logEvent("app_filter_applied_date", dateBundle);

        // Each selected category is reported on its own, as a property and as an event. Nothing is
        // reported for a null or empty array.
        if (filterCategoryIds != null && filterCategoryIds.length > 0) {
            for(int catID : filterCategoryIds) {
                HashMap<String, String> catFilterMap = new HashMap<>(1);
                catFilterMap.put("app-filter-category", Integer.toString(catID));
                CaldaroApplication.trackProperties(catFilterMap);

                Bundle categoryBundle = new Bundle();
                categoryBundle.putString("category_id", Integer.toString(catID));
                CaldaroApplication.logEvent("app_filter_applied_category", categoryBundle);
            }
        }
    }


    /**
     * The host activity must be a BaseAppCompatActivity, or the cast throws. The label shows the
     * city only if one is already set.
     */
    void setupToolbar() {
        toolbar.setVisibility(View.VISIBLE);
        ((BaseAppCompatActivity) getActivity()).setSupportActionBar(toolbar);
        if (city != null) {
            cityLabel.setText(String.format(getString(2131886081), city.getName()));
        }
        onSetupComplete();
    }

    /**
     * Empty here. A subclass in the same package can override it to run after the toolbar is set
     * up.
     */
    void onSetupComplete() {

    }

    /**
     * Ignored while a page is loading. Otherwise it passes the load-more listener to Z0 and then
     * k, so paging can work again after an earlier error or last page stopped it.
     */
    void refresh() {
        if (loading) return;
        loading = true;
        swipeRefresh.setRefreshing(true);
        recyclerView.Z0(loadMoreListener);
        recyclerView.k(loadMoreListener);

        // Clears the events and the adapter's items. The profiles are not cleared here; the swipe
        // handler clears those itself before it calls refresh.
        if (events.size() > 0) {
            events.clear();
            if (adapter != null) {
                adapter.clearItems();
            }
        }
        // reset - get new ads
        initAds();

        emptyView.setVisibility(View.GONE);

        // City id 0 is sent when no city is known.
        int cityID = city == null ? 0 : city.getId();

        // The filtered request is used when there is at least one category or any date range, even
        // an empty string. Otherwise the plain city request is used.
        if ((filterCategoryIds != null && filterCategoryIds.length > 0) || dateRange != null) {
            ViewModelProviders.of(getActivity()).get(MainEventsViewModel.class).loadFilteredEvents(cityID, filterCategoryIds, dateRange);
        } else {
            ViewModelProviders.of(getActivity()).get(MainEventsViewModel.class).loadEvents(cityID);
        }
    }


    /**
     * Asks the view model for the next page. The result comes back through eventsObserver, which
     * clears loading. The loading row is shown only when rows are already visible.
     */
    void loadMore() {
        if (loading) return;
        loading = true;

        if (events.size() > 0) {
            adapter.showLoading();
        }

        ViewModelProviders.of(getActivity()).get(MainEventsViewModel.class).loadNextPage();
    }

    /**
     * When a city is chosen, the new city replaces the old one, is stored and is tracked. The
     * category filters are dropped but the date range is kept. On any other result code the list
     * reloads with the old city and filters, but only if it is empty. awaitingResult is cleared in
     * every case.
     */
    void handleCityResult(int resultCode, Intent data) {
        // If the request went well (OK)
        if (resultCode == Activity.RESULT_OK) {

            // Validate that the context isn't null
            Context context = getContext();
            if (context != null) {

                synchronized (context) {

                    // Get the selected city
                    Parcelable selectedCity = data.getParcelableExtra("SELECTED_CITY");

                    if (selectedCity != null) {
                        City selectedCityCast = (City) selectedCity;
                        city = selectedCityCast;

                        CaldaroApplication.setLastCity(city);
                        cityLabel.setText(String.format(getString(2131886081), city.getName()));

                        filterCategoryIds = null;

                        refresh();
                        trackCitySelected();
                    }
                }
            }
        } else if (events.size() <= 0) {
            // no selection made - use old city & filters
            if (city == null) {
                // restore the last used city
                restoreCity();
            }

            if (city != null) {
                cityLabel.setText(String.format(getString(2131886081), city.getName()));
            }

            refresh();
        }
        awaitingResult = false;
    }

    /**
     * awaitingResult stops onActivityCreated from starting its own refresh while the filter screen
     * is open. The city's own filter list is passed only when a city is set.
     */
    void openFilters() {
        awaitingResult = true;

        if (city == null) {
            // use default filters
            new EventsFilterActivity_
                    .IntentBuilder_(this)
                    .dateRange(dateRange)
                    .filterIds(filterCategoryIds)
                    .k(108);
        } else {
            // use current city's filters
            new EventsFilterActivity_
                    .IntentBuilder_(this)
                    .filters(city.getFilters())
                    .dateRange(dateRange)
                    .filterIds(filterCategoryIds)
                    .k(108);
        }
    }

    /**
     * Filters are tracked on every OK result, even when the context is null and no refresh
     * happens. On a cancel with an empty list, the old filters are tracked again before the
     * reload.
     */
    void handleFilterResult(int resultCode, Intent data) {
        // If the request went well (OK)
        if (resultCode == Activity.RESULT_OK) {

            // Validate that the context isn't null
            Context context = getContext();
            if (context != null) {

                synchronized (context) {

                    filterCategoryIds = data.getIntArrayExtra("FILTER_FILTER_IDS");
                    dateRange = data.getStringExtra("FILTER_DATERANGE");

                    refresh();
                }
            }

            trackFilters();
        } else if (events.size() <= 0) {
            // no selection made - use old city & filters
            if (city == null) {
                // restore the last used city
                restoreCity();
            }

            if (city != null) {
                cityLabel.setText(String.format(getString(2131886081), city.getName()));
            }

            trackFilters();

            refresh();
        }
        awaitingResult = false;
    }

    /**
     * The new events go to both events and listItems, the list given to the adapter. The profiles
     * go only to profiles. Because the adapter count is read before the append, the insert notice
     * covers just the new rows. For example, with 10 rows and 5 new events, rows 10 to 14 are
     * announced.
     */
    void appendEvents(b.h.l.d_2<Event[], UserEventProfile[]> data) {
        Event[] theEvents = data.a;
        UserEventProfile[] theProfiles = data.b_4;

        adapter.hideLoading();

        int adapterCount = adapter.getItemCount();

        if (theEvents != null) {
            for (Event event : theEvents) {
                events.add(event);
                listItems.add(event);
            }
        }

        if (theProfiles != null) {
            for (UserEventProfile profile : theProfiles) {
                profiles.add(profile);
            }
        }

        // show any loaded items
        adapter.notifyItemRangeInserted(adapterCount, theEvents != null ? theEvents.length : 0);

        // initiate adding ads
        updateAdSlots();
    }

    /**
     * Shows the current API endpoint only when the result is OK.
     */
    void onChangeEndpoint(int resultCode, Intent data) {
        if (resultCode != Activity.RESULT_OK) { return; }
        Toast.makeText(getActivity(), CaldaroApplication.getApiEndpoint(), Toast.LENGTH_SHORT).show();
    }

    void scrollTopButton() {
        // The scroll request is ignored while a page is loading.
        if (loading) return;
        if (recyclerView != null) {
            recyclerView.q1(0);
        }
    }

    void openCitySelector() {
        awaitingResult = true;
        new SelectCityActivity_.IntentBuilder_(this)
                .withSelectedCity(city)
                .k(107);
    }

    @Override
    public void onEventAction(Event event, int option) {
        if (eventsActions != null) eventsActions.onEventClick(event, 0, null, option, null);
    }

    @Override
    public void onEventSelected(Event event, int position) {
        if (eventsActions != null) eventsActions.onEventAction(event, 0, true, null, position, null);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The lists and the adapter are created only when missing, so loaded rows survive when the
        // view is rebuilt.
        if (events == null) {
            events = new ArrayList<>();
        }

        if (profiles == null) {
            profiles = new ArrayList<>();
        }

        if (nativeAds == null) {
            nativeAds = new ArrayList<>();
        }

        if (listItems == null) {
            listItems = new ArrayList<>();
        }

        if (gestureDetector == null) {
            gestureDetector = new GestureDetector(getActivity(), new GestureDetector.SimpleOnGestureListener() {
                public boolean onSingleTapUp(MotionEvent e) {
                    return true;
                }
            });
        }

        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        if (adapter == null) {
            adapter = new FeaturedEventsAdapter(listItems, profiles);
            adapter.setEventItemClickListener(this);
        }
        recyclerView.setAdapter(adapter);

        swipeRefresh.setColorSchemeResources(CaldaroConstants.getRefreshColors());
        // A pull during a load is cancelled at once. Otherwise the events, profiles and list rows
        // are emptied and the adapter is told before refresh runs, so no stale rows stay on
        // screen.
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // clear vars and refresh
                if (loading) {
                    swipeRefresh.setRefreshing(false);
                    return;
                }
                events.clear();
                profiles.clear();
                listItems.clear();
                adapter.notifyDataSetChanged();
                refresh();
            }
        });
        // setup scroll-to-top behaviour
        recyclerView.Z0(scrollTopListener);
        recyclerView.k(scrollTopListener);

        // watch event list
        ViewModelProviders.of(getActivity()).get(MainEventsViewModel.class).get().h(getActivity(), eventsObserver);

        // Event actions read EVENT_ID and pod actions read POD_ID, both with PLATFORM_FEATURE_TAG.
        // The action is cleared after one dispatch so it does not run again.
        if (pendingActionInfo != null) {

            switch (pendingActionInfo.action){
                case OpenEvent:
                case OpenEventWithLogin:
                case OpenGetTickets:

                    int eventID = pendingActionInfo.params.getInt("EVENT_ID");
                    String trackingTagEvent = pendingActionInfo.params.getString("PLATFORM_FEATURE_TAG");

                    eventsActions.onEventClick(null, eventID, trackingTagEvent, -1, pendingActionInfo);
                    break;

                case OpenPod:
                case OpenPodWithLogin:

                    int podID = pendingActionInfo.params.getInt("POD_ID");
                    String trackingTagPod = pendingActionInfo.params.getString("PLATFORM_FEATURE_TAG");

                    podsActions.onPodClick(null, podID, trackingTagPod, -1, null);
                    break;
                default:
                    break;
            }

            // remove cached pending action
            pendingActionInfo = null;
        }

        // Loads the first page only when no result screen is pending and the list is empty,
        // restoring the last city first if none is set.
        if (!awaitingResult && events.size() <= 0) {
            if (city == null) {
                restoreCity();
            }

            if (city != null) {
                cityLabel.setText(String.format(getString(2131886081), city.getName()));
            }
            refresh();
        }

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // If the first cast fails, neither field is assigned and the fragment stays attached. If
        // only the second cast fails, eventsActions is already set.
        try {
            eventsActions = (IListEventsActions) context;
            podsActions = (IListPodsActions) context;
        } catch (ClassCastException ex) {
            a_2.a("%s must implement the interface %s.", "MainActivity",
                    "IListEventsActions");
        }
    }

    @Override
    public void onDetach() {
        // The host references are cleared so the fragment keeps none after detaching. The event
        // and action handlers check eventsActions for null.
        super.onDetach();
        eventsActions = null;
        podsActions = null;
    }

    /**
     * Only stores the action. It runs in the next onActivityCreated.
     */
    public void setupAction(AppActionInfo actionInfo) {
        pendingActionInfo = actionInfo;
    }
}
