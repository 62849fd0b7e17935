/*
 * Shows a paged list of tags with pull-to-refresh, and turns a tapped tag or an incoming app
 * action into a search handed to the host activity through ISearchActions. setupViews runs once
 * views are bound: it picks up the current country code, replays any pending AppActionInfo into
 * the activity-scoped SearchCriteriaViewModel, attaches the adapter, and starts loadTags when the
 * list is empty. Loading goes through Tags2ViewModel, and each page is expected back in
 * onTagsResult, which appends rows through onTagsLoaded and clears isLoading. The tags list is
 * shared with Tags2Adapter, so every change to it is followed by a matching notify call.
 */
package com.caldaro.android.Azuki.Activity;

import android.content.Context;
import android.location.Location;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.util.Pair;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.caldaro.android.azuki.deeplink.AppActionInfo;
import com.caldaro.android.Azuki.ListAdapter.Tags2Adapter;
import com.caldaro.android.azuki.Log;
import com.caldaro.android.azuki.data.models.Tag;
import com.caldaro.android.azuki.CaldaroApplication;
import com.caldaro.android.azuki.CaldaroConstants;
import com.caldaro.android.Azuki.CaldaroLocation;
import com.caldaro.android.azuki.utils.Keyboard;
import com.caldaro.android.azuki.view.model.LiveDataModel;
import com.caldaro.android.azuki.view.OnClickRecyclerViewListener;
import com.caldaro.android.Azuki.viewmodel.SearchCriteriaViewModel;
import com.caldaro.android.Azuki.viewmodel.Tags2ViewModel;

import java.util.ArrayList;

public class SearchTopFragment extends Fragment implements OnClickRecyclerViewListener {

    /**
     * Index in the first page of results where a second region prompt row is inserted; results
     * before this index are marked with extra id 1.
     */
    static private int regionPromptIndex = 3;

    TextView closeButton;
    EditText searchEditText;
    SwipeRefreshLayout swipeRefresh;
    RecyclerView recyclerView;
    protected RecyclerView.Adapter adapter;

    boolean hasCloseButton;

    /**
     * When true, the first load puts an extra row with extra id 7 ahead of the region row;
     * onTagsLoaded clears it so the row appears only once.
     */
    boolean showZerostateView;

    /**
     * Prevents overlapping loads: loadTags sets it and only onTagsResult clears it.
     */
    private boolean isLoading;
    /**
     * Backing list shared with the adapter created in setupViews; change it only together with an
     * adapter notify call.
     */
    private ArrayList<Tag> tags;
    /**
     * Country code of the tags currently shown; setupViews compares it with the app's current code
     * to decide whether to clear the list.
     */
    private String countryCode;
    /**
     * Pending deep-link action, applied by setupViews and then set back to null.
     */
    private AppActionInfo actionInfo;
    /**
     * Host activity, set in onAttach when it implements the interface and reset to null in
     * onDetach.
     */
    ISearchActions searchActions;


    /**
     * Handles one page from the tag source. A non-null result without an error appends its tags
     * together with the country code they were fetched for, while a null result or one carrying an
     * error is handled as a failure. In both cases the refresh spinner stops and isLoading resets
     * so that the next load can start.
     */
    void onTagsResult(LiveDataModel<Pair<Tag[], String>> result) {

        if (result != null && result.error == null) {
            if (result.value != null) {
                onTagsLoaded(result.value.first, result.value.second);
            }
        } else {
            onLoadFailed(result != null ? result.error : null);
        }

        if (swipeRefresh != null) {
            swipeRefresh.setRefreshing(false);
        }

        // On the last page the scroll listener is detached, so reaching the bottom no longer asks
        // for more.
        if (result != null && result.isLastPage) {
            removeLoadingItem();

            recyclerView.removeOnScrollListener(scrollListener);
        }
        isLoading = false;
    }

    /**
     * Hides the keyboard before handing control back to the host.
     */
    void onCloseClicked() {
        Keyboard.hide(getContext(), searchEditText);
        if (searchActions != null) {
            searchActions.onSearchClosed();
        }
    }

    /**
     * Tapping the search field asks the host to clear the location; it does not start a search.
     */
    void onSearchClicked() {
        if (searchActions != null){
            searchActions.onLocationCleared();
        }
    }

    /**
     * Watches scrolling to detect when the user has reached the end of the list.
     */
    private RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);

            // Only downward scrolls (dy >= 0) with no load in flight go on to the end check.
            if (dy < 0) {
                // Scroll up
                return;
            }

            if (isLoading) {
                return;
            }

            //check for scroll down
            RecyclerView.LayoutManager lm = recyclerView.getLayoutManager();
            if (lm != null && lm instanceof LinearLayoutManager) {
                LinearLayoutManager layoutManager = (LinearLayoutManager) lm;
                // Fires only when the last item is visible: with 20 items, getItemCount() - 2 is
                // 18, so only position 19 passes the strict comparison.
                if (layoutManager.findLastVisibleItemPosition() > layoutManager.getItemCount() - 2) {
                    onReachedEnd();
                }
            }
        }
    };


    private void onReachedEnd() {
    }

    /**
     * Also detaches the scroll listener, so no further pages are requested until setupViews
     * attaches it again.
     */
    private void onLoadFailed(Throwable throwable) {
        // stop loading indicator
        removeLoadingItem();

        if (recyclerView != null) {
            recyclerView.removeOnScrollListener(scrollListener);
        }
    }


    /**
     * Appends one page of tags. For the first page (list empty) it adds helper rows: an optional
     * zero-state row, a region row, and a region prompt before result index 3. For example, a
     * first page of 5 tags with the zero state on gives zero-state, region, tag0 to tag2 (extra id
     * 1), prompt, tag3, tag4, which is 8 rows with insertCount 3, notified as the range (0, 8).
     */
    private void onTagsLoaded(Tag[] tags, String newCountryCode) {

        removeLoadingItem();

        // Records the country code this page was fetched for as the app's default.
        CaldaroApplication.setDefaultCountryCodeForGettingTags(newCountryCode);

        // append
        int start = this.tags.size();
        int insertCount = 0;

        // The zero-state row is added only on the very first page, and only while the flag is set.
        if (start == 0 && showZerostateView) {

            Tag tag = new Tag();
            tag.setExtraId(7);

            this.tags.add(tag);

            insertCount++;
        }

        // Cleared even when unused, so later reloads from refresh or a country change skip the
        // zero-state row.
        showZerostateView = false;

        if (start == 0) {
            // Setup the range text

            // Region
            {
                Tag tag = new Tag();
                tag.setExtraId(8);

                Bundle extras = new Bundle();
                String current = CaldaroApplication.getRegionNameForGettingTags();
                // The region row's text is a format string filled with the current region name.
                extras.putString("TEXT", String.format(getString(2131888711), current));
                tag.setExtraArgs(extras);

                this.tags.add(tag);

                insertCount++;
            }

        }

        int resultIndex = 0;
        for (Tag item : tags) {
            // Only the first page gets extra id 1 on its first three results and the inserted
            // prompt; later pages are appended unchanged.
            if (start == 0) {
                if (resultIndex < regionPromptIndex) {
                    item.setExtraId(1);
                } else if (resultIndex == regionPromptIndex) {

                    // Region
                    Tag promptItem = new Tag();
                    promptItem.setExtraId(8);
                    Bundle extras = new Bundle();
                    String current = CaldaroApplication.getRegionNameForGettingTags();
                    extras.putString("TEXT", String.format(getString(2131888712), current));
                    promptItem.setExtraArgs(extras);
                    this.tags.add(promptItem);
                    insertCount++;

                }
            }
            this.tags.add(item);
            resultIndex++;
        }

        if (adapter != null) {
            // The range starts at the old size and covers the fetched tags plus every helper row
            // inserted.
            adapter.notifyItemRangeInserted(start, tags.length + insertCount);
        }
    }

    /**
     * Drops a trailing spinner row if present; only the last element is checked.
     */
    private void removeLoadingItem() {
        // Remove Loading item if necessary
        int loadItemIndex = this.tags.size() - 1;
        if (this.tags != null && this.tags.size() > 0 && this.tags.get(loadItemIndex).isSpinner()) {
            this.tags.remove(loadItemIndex);
        }
    }


    /**
     * @param tag The tag selected
     * @param countryCode The country code that were used to search
     */
    private void onTagSelected(Tag tag, String countryCode) {
        if (tag == null) {
            return;
        }

        // The chosen tag and country go into the activity-scoped SearchCriteriaViewModel, so other
        // parts of the activity read the same criteria.
        Keyboard.hide(getContext(), searchEditText);
        SearchCriteriaViewModel viewModel = ViewModelProviders.of(getActivity()).get(SearchCriteriaViewModel.class);
        viewModel.setTag(tag);
        viewModel.setCountryIso2Code(countryCode);

        // Save the last search text
        String searchText = viewModel.getRecentSearchText();
        // Non-empty search text is added to the recent searches before the search runs.
        if (searchText.length() > 0) {
            CaldaroApplication.addRecentSearch(searchText);
        }

        CaldaroLocation location = viewModel.getLocation();
        // Without a location, the globally selected one is used and stored back, so later reads of
        // the view model match what is searched.
        if (location == null) {
            location = CaldaroLocation.getSelectedLocation();
            viewModel.setLocation(location);
        }

        // Trigger the notification
        viewModel.setTriggerType(SearchCriteriaViewModel.TriggerType.Tag);

        // Keywords are passed as null because this is a tag search.
        if (searchActions != null) {
            searchActions.onSearch(
                    viewModel.getTriggerType(),
                    null,
                    tag,
                    countryCode,
                    location,
                    viewModel.getDateRangeKey(),
                    viewModel.isDisplayNearby()
            );
        }

    }

    /**
     * Rows deliver their tag and country code through the "OBJECT" and "COUNTRY_CODE" extras.
     */
    @Override
    public void onItemClick(View itemView, Bundle extras) {
        Tag tag = extras.getParcelable("OBJECT");
        int order = extras.getInt("ORDER");
        String countryCode = extras.getString("COUNTRY_CODE");
        onTagSelected(tag, countryCode);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);


        // A host that does not implement ISearchActions is logged and leaves searchActions null.
        try {
            searchActions = (ISearchActions) context;
        } catch (ClassCastException ignore) {
            Log.error("A parent Activity must implement the interface ISearchActions.", null);
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        searchActions = null;
    }

    /**
     * Empties the list and notifies the removal of every old row, so the adapter must already be
     * set.
     */
    void clearTags() {

        int oldSize = tags.size();
        tags.clear();
        adapter.notifyItemRangeRemoved(0, oldSize);
    }

    private String getSearchKeyword() {
        SearchCriteriaViewModel viewModel = ViewModelProviders.of(getActivity()).get(SearchCriteriaViewModel.class);
        return viewModel.getSearchQueryText();
    }

    /**
     * Starts a load unless one is in flight. The result is not returned here; it arrives later
     * through the view model and is expected to reach onTagsResult.
     */
    private void loadTags() {

        if (isLoading) {
            // Already loading
            return;
        }
        isLoading = true;

        swipeRefresh.setRefreshing(true);

        Tags2ViewModel vm = ViewModelProviders.of(this.getActivity()).get(Tags2ViewModel.class);
        vm.search(countryCode);
    }

    public void setActionInfo(AppActionInfo actionInfo) {
        this.actionInfo = actionInfo;
    }

    /**
     * Runs each time the views are bound, so it must tolerate repeated calls: listeners are
     * re-registered, the list and adapter are reused, and the pending action is consumed once.
     */
    void setupViews() {
        closeButton.setVisibility(hasCloseButton ? View.VISIBLE : View.GONE);


        String newCountryCode = CaldaroApplication.getCountryCodeForGettingTags();
        // TextUtils.equals treats two nulls as equal, so a null stored code with a null new code
        // counts as unchanged.
        boolean changedCountryCode = !TextUtils.equals(this.countryCode, newCountryCode);
        this.countryCode = newCountryCode;

        if (actionInfo != null){
            SearchCriteriaViewModel viewModel = ViewModelProviders.of(this.getActivity()).get(SearchCriteriaViewModel.class);

            switch (actionInfo.actionType){
                case OPEN_SEARCH_RESULTS:
                {
                    // Missing extras default to 0 or an empty string, which the branches below
                    // treat as absent.
                    int tagId = actionInfo.extras.getInt("TAG_ID", 0);
                    String keyword = actionInfo.extras.getString("SEARCH_KEYWORD","");
                    double lat = actionInfo.extras.getDouble("SEARCH_LAT", 0);
                    double lng = actionInfo.extras.getDouble("SEARCH_LONG", 0);
                    String online = actionInfo.extras.getString("SEARCH_ONLINE","");
                    String dateRange = actionInfo.extras.getString("SEARCH_DATE","");

                    viewModel.setCountryIso2Code(countryCode);

                    if (!dateRange.equals("")){
                        viewModel.setDateRangeKey(dateRange);
                    }


                    // An "online" value of "1" selects an online location. Otherwise non-zero
                    // coordinates become a point labelled to four decimals, for example 35.68950
                    // and 139.69171 give "35.6895, 139.6917". Anything else means anywhere,
                    // including a coordinate of exactly 0 on either axis.
                    if (!online.equals("") && online.equals("1")){
                        Location location = new Location("CaldaroLocation");
                        viewModel.setLocationAndNearby(
                                new CaldaroLocation(location, CaldaroLocation.LocationType.ONLINE,
                                        getString(2131888602))
                        , false);

                    } else if (lat != 0 && lng != 0){
                        viewModel.setLocationAndNearby(
                                new CaldaroLocation(lat,lng, String.format("%.4f, %.4f",lat, lng))
                                , false);
                    } else {
                        Location location = new Location("CaldaroLocation");
                        viewModel.setLocationAndNearby(
                                new CaldaroLocation(location, CaldaroLocation.LocationType.ANYWHERE,
                                        getString(2131886187))
                                , false);
                    }

                    // A tag id takes precedence over a keyword; with neither, the trigger type
                    // keeps whatever value the view model already held.
                    if (tagId != 0){
                        String tagName = actionInfo.extras.getString("TAG_NAME","");
                        int tagType = actionInfo.extras.getInt("TAG_TYPE",0);
                        Tag tag = new Tag();
                        tag.setId(tagId);
                        tag.setTag(tagName);
                        tag.setType(tagType);
                        viewModel.setTag(tag);
                        viewModel.setTriggerType(SearchCriteriaViewModel.TriggerType.Tag);
                    } else if (!keyword.equals("")){
                        viewModel.setFromSearchText(keyword);
                        viewModel.setTriggerType(SearchCriteriaViewModel.TriggerType.SearchBar);
                    }

                    searchActions.onSearch(
                            viewModel.getTriggerType(),
                            viewModel.getKeywords(),
                            viewModel.getTag(),
                            viewModel.getCountryIso2Code(),
                            viewModel.getLocation(),
                            viewModel.getDateRangeKey(),
                            viewModel.isDisplayNearby()
                    );
                }
                break;
            }

            // Cleared so the action is replayed only once, even though setupViews runs again
            // later.
            actionInfo = null;
        }

        searchEditText.setText(getSearchKeyword());
        searchEditText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onSearchClicked();
            }
        });
        try {

            // The list and adapter survive view recreation, so loaded rows are kept and only the
            // new RecyclerView is rebound to them.
            if (tags == null){
                tags = new ArrayList<>();
            }

            recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

            if (adapter == null) {
                adapter = new Tags2Adapter(tags, countryCode, this);
            }
            recyclerView.setAdapter(adapter);


            //Setup swipe to refresh
            swipeRefresh.setColorSchemeResources(CaldaroConstants.getRefreshColors());
            // Pull-to-refresh empties the list and reloads from the start.
            swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {

                    // refresh
                    clearTags();
                    loadTags();
                }
            });

            // Setup scroll listener
            recyclerView.removeOnScrollListener(scrollListener);
            // The listener was removed just before, so repeated setupViews calls leave exactly one
            // registered.
            recyclerView.addOnScrollListener(scrollListener);


            // Clearing before the emptiness check means a changed country always triggers a fresh
            // load.
            if (changedCountryCode) {
                // User changed country code. Need to replace back the item
                clearTags();
            }

            // Only load tags if none exist
            if (this.tags.size() <= 0) {
                loadTags();
            }

        } catch (IllegalStateException ignore) {
        }

    }
}
