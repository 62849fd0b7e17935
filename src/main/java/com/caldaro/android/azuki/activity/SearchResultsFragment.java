/*
 * Shows search results in a RecyclerView, with paging, pull-to-refresh, a scroll-to-top control
 * and native ads placed into the list. reload and loadMore ask SearchResultsViewModel for data
 * using criteria from SearchCriteriaViewModel and set the loading flag. onResultsChanged receives
 * the outcome, appends new entries through appendResults, stops the refresh indicator and clears
 * loading. items is the one list shared with ObjectsAndTagsAdapter, holding results, a trailing
 * spinner Event while paging, and GoogleNativeAd entries, and changes to it are paired with
 * adapter notifications. The host activity is expected to implement ISearchActions and
 * IListEventsActions.
 */
package com.caldaro.android.Azuki.Activity;

import android.content.Context;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.a0.c_2;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.caldaro.android.Azuki.ListAdapter.ObjectsAndTagsAdapter;
import com.caldaro.android.Azuki.Model.Event;
import com.caldaro.android.Azuki.Model.Tag;
import com.caldaro.android.Azuki.Model.ads.GoogleNativeAd;
import com.caldaro.android.Azuki.CaldaroApplication;
import com.caldaro.android.Azuki.CaldaroConstants;
import com.caldaro.android.Azuki.R;
import com.caldaro.android.Azuki.Util.Keyboard;
import com.caldaro.android.Azuki.View.Listeners.EventItemClickListener;
import com.caldaro.android.Azuki.View.Model.LiveDataModel;
import com.caldaro.android.Azuki.View.TagsCardViewHolder;
import com.caldaro.android.Azuki.viewmodel.SearchCriteriaViewModel;
import com.caldaro.android.Azuki.viewmodel.SearchResultsViewModel;

import java.util.ArrayList;

import m.a.a_2;

public class SearchResultsFragment extends Fragment implements RecyclerView.OnItemTouchListener, EventItemClickListener {

    ImageView backButton;

    EditText searchInput;

    SwipeRefreshLayout swipeRefresh;

    RecyclerView recyclerView;

    TextView scrollToTopView;

    /**
     * When false, setupViews hides backButton.
     */
    boolean hasCloseButton;

    /**
     * When true, onActivityCreated skips the initial reload even if items is empty.
     */
    protected boolean isWaitingResult;

    protected GestureDetector gestureDetector;
    protected ObjectsAndTagsAdapter adapter;

    /**
     * Set by reload and loadMore and cleared in onResultsChanged; while true, the load-more
     * listener, reload, loadMore and scrollToTop do nothing.
     */
    private boolean loading;

    /**
     * Backing list handed to the adapter; it is created once and then only mutated, so the adapter
     * keeps seeing the same instance.
     */
    private ArrayList<Object> items;

    /**
     * Ads already placed in items; its size offsets result positions when ads are placed and when
     * results are counted.
     */
    private ArrayList<GoogleNativeAd> nativeAds;

    /**
     * Tag that was current at the last reload; ads are requested only when it is non-null, and its
     * id goes into each ad request.
     */
    protected Tag tag;

    ISearchActions searchActions;

    IListEventsActions listEventsActions;

    private RecyclerView.OnScrollListener loadMoreListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            // Upward scrolls never trigger paging.
            if (dy < 0) return;

            if (loading) return;

            RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
            if (manager != null && manager instanceof LinearLayoutManager) {
                LinearLayoutManager linearManager = (LinearLayoutManager) manager;
                // Pages when M1's value exceeds the item count minus 2; with 20 items, 19 triggers
                // loadMore and 18 does not.
                if (linearManager.M1() > linearManager.getItemCount() - 2) {
                    loadMore();
                }
            }
        }
    };

    private RecyclerView.OnScrollListener scrollToTopListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
            if (manager != null && manager instanceof LinearLayoutManager) {
                LinearLayoutManager linearManager = (LinearLayoutManager) manager;
                // The control shows once L1's value passes 2 and hides otherwise, so 3 shows it
                // and 2 hides it.
                if (linearManager.L1() > 2) {
                    scrollToTopView.setVisibility(View.VISIBLE);
                } else {
                    scrollToTopView.setVisibility(View.GONE);
                }
            }
        }
    };

    /**
     * Requests one ad for the given slot index; the ad is placed only in the callback once it
     * arrives, so several requests can complete in any order.
     */
    private void loadAd(Tag tag, int index) {
        if (getContext() == null) return;

        AdLoader.Builder builder = new AdLoader.Builder(getContext(), getString(R.string.search_banner_ad_id));
        builder.e(new c_2.c_3() {
            @Override
            public void a(c_2 nativeAd) {
                GoogleNativeAd ad = new GoogleNativeAd(nativeAd);
                if (nativeAds != null) {
                    // One ad per five entries, plus one place for each ad already inserted; for
                    // index 0 with no ads, pos is 5 and the ad goes in at 6, and for index 1 with
                    // one ad, pos is 11 and it goes in at 12.
                    int pos = (index + 1) * 5 + nativeAds.size();
                    // The ad is dropped if the list is too short to reach that position, and it is
                    // counted in nativeAds only when it is inserted.
                    if (items.size() > pos) {
                        nativeAds.add(ad);
                        pos++;
                        items.add(pos, ad);
                        adapter.notifyItemInserted(pos);
                    }
                }
            }
        });

        AdListener adListener = new AdListener() {
            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                super.onAdFailedToLoad(loadAdError);
            }
        };
        builder.withAdListener(adListener);

        AdLoader adLoader = builder.build();

        com.google.android.gms.ads.w.d_2.a_2 adRequestBuilder = new com.google.android.gms.ads.w.d_2.a_2();
        // Targets the request by the tag id under the configured key.
        adRequestBuilder.a(getString(R.string.search_banner_ad_key), String.valueOf(tag.getId()));

        adLoader.b(adRequestBuilder.b());
    }

    private void clearAds() {
        if (nativeAds != null) {
            nativeAds.clear();
        }
    }

    /**
     * Returns the search_tag_heading format filled with the tag name in double quotes, or an empty
     * string when no tag is selected or its name is empty.
     */
    private String getTagHeading() {
        SearchCriteriaViewModel vm = ViewModelProviders.of(getActivity()).get(SearchCriteriaViewModel.class);
        if (vm.getTag() == null) {
            return "";
        }
        String name = vm.getTag().getTag();
        if (name != null && name.length() > 0) {
            name = "\"" + name + "\"";
            name = String.format(getString(R.string.search_tag_heading), name);
        } else {
            name = "";
        }
        return name;
    }

    private String getSearchText() {
        SearchCriteriaViewModel vm = ViewModelProviders.of(getActivity()).get(SearchCriteriaViewModel.class);
        String text = vm.getSearchText();
        return text;
    }

    /**
     * Runs from onViewChanged after the views are bound; shows the current search text, makes a
     * tap on the input clear results, hides the keyboard and starts the mobile ads SDK.
     */
    void setupViews() {
        if (!hasCloseButton) {
            backButton.setVisibility(View.GONE);
        }
        searchInput.setText(getSearchText());
        searchInput.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clearResults();
            }
        });
        Keyboard.hide(getActivity());
        // init adds
        MobileAds.initialize(getContext(), new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
                a_2.a("Search Results - GAM Initialization Complete");
            }
        });
    }

    private void insertAds() {
        // No ads are requested without results or a tag.
        if (items == null || items.size() <= 0 || tag == null) return;
        if (nativeAds == null) {
            nativeAds = new ArrayList<GoogleNativeAd>();
        }
        // Slot count is one per five entries after the first, not counting ads; 23 items with 1 ad
        // gives (23 - 1 - 1) / 5 = 4, so slots 1 to 3 are requested.
        int max = (items.size() - nativeAds.size() - 1) / 5;
        int i = nativeAds.size();
        while (i < max) {
            loadAd(tag,i++);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        try {
            // items, the detector and the adapter outlive view recreation, so each is built only
            // the first time, and the adapter is given that same items list.
            if (items == null) {
                items = new ArrayList<>();
            }

            if (gestureDetector == null) {
                // Returning true on single tap up makes the detector report taps, which
                // onInterceptTouchEvent uses to tell them apart from scrolls.
                gestureDetector = new GestureDetector(getActivity(), new GestureDetector.SimpleOnGestureListener() {
                    @Override
                    public boolean onSingleTapUp(MotionEvent e) {
                        return true;
                    }
                });
            }

            recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

            if (adapter == null) {
                adapter = new ObjectsAndTagsAdapter(items, getTagHeading(), R.layout.result_list_tag_header, R.layout.result_list_tag_card, R.layout.result_list_no_events_card, R.layout.result_list_native_ad_card);
                adapter.setEventItemClickListener(this);
                adapter.setEnablePlayVideoButton(true);
            }

            recyclerView.setAdapter(adapter);

            swipeRefresh.setColorSchemeResources(CaldaroConstants.getRefreshColors());
            swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    reload();
                }
            });

            // Removing before adding keeps each scroll listener attached at most once if this runs
            // again on the same view.
            recyclerView.removeOnScrollListener(loadMoreListener);
            recyclerView.addOnScrollListener(loadMoreListener);
            recyclerView.removeOnScrollListener(scrollToTopListener);
            recyclerView.addOnScrollListener(scrollToTopListener);
            recyclerView.addOnItemTouchListener(this);

            // The results state is reset on every creation, and a search starts only when no
            // result is pending and the list is empty.
            ViewModelProviders.of(getActivity()).get(SearchResultsViewModel.class).reset();

            if (isWaitingResult) {
                // pending state
            } else if (items.size() <= 0) {
                reload();
            }
        } catch (IllegalStateException e) {

        }
    }

    /**
     * Starts a fresh search from the current criteria: it clears the list and the ads, records the
     * tag for ad targeting and asks SearchResultsViewModel to search, and loading stays true until
     * onResultsChanged.
     */
    void reload() {
        if (loading) {
            return;
        }

        loading = true;

        swipeRefresh.setRefreshing(true);

        if (items != null && items.size() > 0) {
            int itemsCount = items.size();
            items.clear();
            if (adapter != null) {
                adapter.notifyItemRangeRemoved(0, itemsCount);
            }
        }

        SearchCriteriaViewModel vm = ViewModelProviders.of(getActivity()).get(SearchCriteriaViewModel.class);
        tag = vm.getTag();
        clearAds();

        // The country code comes from the criteria, falling back to the location's code only when
        // none is set and the search is online.
        String code = vm.getCountryIso2Code();
        if (vm.getCountryIso2Code() == null && vm.isOnline()) {
            code = vm.getLocation().getCountryIso2Code();
        }

        ViewModelProviders
            .of(getActivity())
            .get(SearchResultsViewModel.class)
            .search(code, vm.getLatlng(), vm.getKeywords(), vm.getTag(), vm.getDateRangeKey(), vm.isOnline())
        ;

    }

    /**
     * The spinner is added in a posted runnable so the change happens outside the scroll callback,
     * where RecyclerView rejects adapter updates; removeSpinner runs first so at most one spinner
     * sits at the end.
     */
    void loadMore() {
        if (loading) return;

        loading = true;

        if (items != null) {
            recyclerView.post(new Runnable() {
                @Override
                public void run() {
                    removeSpinner();
                    Event spinner = new Event();
                    spinner.setSpinner(true);
                    items.add(spinner);
                    adapter.notifyItemInserted(items.size() - 1);
                }
            });
        }

        ViewModelProviders.of(getActivity()).get(SearchResultsViewModel.class).loadMore();
    }

    /**
     * Ignored while a load is in progress.
     */
    void scrollToTop() {
        if (loading) {
            return;
        }
        if (recyclerView != null) {
            recyclerView.q1(0);
        }
    }

    void onBackClicked() {
        if (searchActions != null) {
            searchActions.onSearchClosed();
        }
    }

    /**
     * Handles taps on the tags card: it finds the entry under the touch, confirms a single tap,
     * works out the touch point relative to the card and asks the view holder which tag lies
     * there. It always returns false, so the RecyclerView still receives every event.
     */
    @Override
    public boolean onInterceptTouchEvent(RecyclerView view, MotionEvent motionEvent) {
        if (recyclerView == null) {
            return false;
        }
        View childView = recyclerView.findChildViewUnder(motionEvent.getX(), motionEvent.getY());
        // The position is checked against items before use, so a negative or out-of-range value
        // ends handling.
        int position = recyclerView.e0(childView);
        if (items == null || items.size() <= position || position < 0) {
            return false;
        }
        Object object = items.get(position);
        if (object == null) {
            return false;
        }
        if (childView != null && gestureDetector.onTouchEvent(motionEvent)) {
            // Offsets are measured from the card: a CardView child is used directly, while for a
            // RelativeLayout the card must be its second child and the first child's position is
            // subtracted too.
            float xOffset = 0, yOffset = 0;
            // Touch offset within the card
            CardView cardView = null;
            if (childView instanceof CardView) {
                cardView = (CardView) childView;
                xOffset = motionEvent.getX() - cardView.getX();
                yOffset = motionEvent.getY() - cardView.getY();
            } else if (childView instanceof RelativeLayout) {
                RelativeLayout parentView = (RelativeLayout) childView;
                if (parentView.getChildCount() > 1) {
                    if (parentView.getChildAt(1) instanceof CardView) {
                        cardView = (CardView) parentView.getChildAt(1);
                        xOffset = motionEvent.getX() - parentView.getChildAt(0).getX() - cardView.getX();
                        yOffset = motionEvent.getY() - parentView.getChildAt(0).getY() - cardView.getY();
                    }
                }
            }
            if (cardView == null) {
                return false;
            }

            if (object instanceof Tag[]) {
                TagsCardViewHolder tagsCardViewHolder;
                try {
                    // A holder that is not a TagsCardViewHolder is logged and the tap is ignored.
                    tagsCardViewHolder = (TagsCardViewHolder) recyclerView.Y(position);
                } catch (ClassCastException e) {
                    a_2.d(e, "ViewHolder was not TagsCardViewHolder: %s", e.getMessage());
                    return false;
                }

                int tagCurrentIndex = tagsCardViewHolder.getTagIndexAt(xOffset, yOffset);
                if (tagCurrentIndex < 0) {
                    return false;
                }

                Tag tag = ((Tag[]) object)[tagCurrentIndex];

                if (tag == null) {
                    return false;
                }

                SearchCriteriaViewModel vm = ViewModelProviders.of(getActivity()).get(SearchCriteriaViewModel.class);
                vm.selectTag(tag);
                searchInput.setText(getSearchText());
                String recent = vm.getRecentSearchText();
                // The recent search text is saved only when it is non-empty.
                if (recent.length() > 0) {
                    CaldaroApplication.addRecentSearch(recent);
                }
                if (adapter != null) {
                    // The tags card heading is refreshed before reload so it names the newly
                    // selected tag.
                    adapter.setHeadingForTagsCard(getTagHeading());
                }
                reload();

                return false;
            }

        }
        return false;
    }

    @Override
    public void onTouchEvent(RecyclerView recyclerView, MotionEvent motionEvent) {

    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean b) {

    }

    /**
     * Handles one result update. Success appends the data; an error removes the spinner and stops
     * paging, and if the list is empty it also shows the message and notifies searchActions. Every
     * path clears loading.
     */
    void onResultsChanged(final LiveDataModel<ArrayList<Object>> results) {
        if (recyclerView == null || results == null) {
            loading = false;
            return;
        }

        if (results != null && results.error == null) {
            if (results.data != null) {
                appendResults(results.data);
            }
        } else {
            removeSpinner();
            recyclerView.removeOnScrollListener(loadMoreListener);
            if (items == null || items.size() <= 0) {
                // Posted to the view so the toast and the callback run after this update returns.
                getView().post(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(getContext(), results.error.getMessage(), Toast.LENGTH_SHORT).show();
                        if (searchActions != null) {
                            searchActions.onSearchCleared();
                        }
                    }
                });
                if (swipeRefresh != null) {
                    swipeRefresh.setRefreshing(false);
                }
                loading = false;
                return;
            }
        }

        if (swipeRefresh != null) {
            swipeRefresh.setRefreshing(false);
        }

        // A result still flagged as loading ends paging the same way an error does.
        if (results.loading) {
            removeSpinner();
            recyclerView.removeOnScrollListener(loadMoreListener);
        }

        loading = false;
    }

    /**
     * The code treats results as the full list so far and appends from currentCount, which
     * excludes the ads in items; with 12 items including 2 ads and 15 results, results 10 to 14
     * are appended.
     */
    void appendResults(ArrayList<Object> results) {
        removeSpinner();

        // An empty result detaches the load-more listener, so no further pages are requested.
        if (results == null || results.size() <= 0) {
            if (recyclerView != null) {
                recyclerView.removeOnScrollListener(loadMoreListener);
            }
        }

        int itemCount = items.size();
        int currentCount = items.size();
        int newCount = results.size();

        if (nativeAds != null) {
            currentCount = itemCount - nativeAds.size();
            newCount = results.size() + nativeAds.size();
        }

        if (items != null && currentCount < results.size()) {
            for (int i = currentCount; i < results.size(); i++) {
                Object item = results.get(i);
                // Only one tags card is kept: a Tag[] entry is skipped when items already holds
                // one.
                if (item instanceof Tag[]) {
                    boolean found = false;
                    for (Object val: items) {
                        if (val instanceof Tag[]) {
                            found = true;
                        }

                    }
                    if (found) {
                        continue;
                    }
                }
                items.add(item);
            }
        }

        // The range starts at the old size, so it covers exactly the appended entries; a list
        // still empty afterwards tells searchActions the search was cleared.
        if (items.size() > 0) {
            adapter.notifyItemRangeInserted(itemCount, items.size() - itemCount);
            insertAds();
        } else {
            if (searchActions != null) {
                searchActions.onSearchCleared();
            }
        }
    }

    /**
     * Empties the list, resets the results model and tells searchActions the location was cleared;
     * loading is left unchanged.
     */
    void clearResults() {
        if (items != null && items.size() > 0) {
            int itemsCount = items.size();
            items.clear();
            if (adapter != null) {
                adapter.notifyItemRangeRemoved(0, itemsCount);
            }
        }

        ViewModelProviders.of(getActivity()).get(SearchResultsViewModel.class).reset();

        if (searchActions != null) {
            searchActions.onLocationCleared();
        }
    }

    /**
     * Only the last entry is checked, since loadMore always appends the spinner at the end.
     */
    void removeSpinner() {
        if (items == null || items.size() <= 0) {
            return;
        }

        Object item = items.get(items.size() - 1);
        if (item instanceof Event) {
            Event event = (Event) item;
            if (event.isSpinner()) {
                int lastPos = items.size() - 1;
                items.remove(lastPos);
                if (adapter != null) {
                    adapter.notifyItemRemoved(lastPos);
                }
            }
        }
    }

    /**
     * Selection maps to onEventAction and a plain action maps to onEventClick, with 0 and nulls
     * passed for the remaining arguments.
     */
    @Override
    public void onEventSelected(Event event, int position) {
        if (listEventsActions != null) {
            listEventsActions.onEventAction(event, 0, true, null, position, null);
        }
    }

    @Override
    public void onEventAction(Event event, int position) {
        if (listEventsActions != null) {
            listEventsActions.onEventClick(event, 0, null, position, null);
        }
    }

    /**
     * A failed cast is logged and leaves that reference and any later one unset; every use checks
     * for null.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            searchActions = (ISearchActions) context;
            listEventsActions = (IListEventsActions) context;
        } catch (ClassCastException e) {
            a_2.a("%s must implement the interface %s.", "MainActivity or SearchActivity", "ISearchActions and IListEventsActions");
        }
    }

    /**
     * Cleared on detach so no callbacks reach an activity the fragment has left.
     */
    @Override
    public void onDetach() {
        super.onDetach();
        searchActions = null;
        listEventsActions = null;
    }
}
