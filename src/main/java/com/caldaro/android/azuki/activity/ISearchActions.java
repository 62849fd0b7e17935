/*
 * Callbacks for a search screen: running a search with trigger type, keywords, category, currency,
 * location, date range and nearby flag, clearing search, filter or location, and closing.
 */
package com.caldaro.android.Azuki.Activity;

import com.caldaro.android.azuki.data.models.Tag;
import com.caldaro.android.Azuki.CaldaroLocation;
import com.caldaro.android.Azuki.viewmodel.SearchCriteriaViewModel;

public interface ISearchActions {
    void onSearch(SearchCriteriaViewModel.TriggerType type, String keywords, Tag category, String currencyCode, CaldaroLocation location, String dateRange, boolean displayNearby);
    void onSearchCleared();
    void onFilterCleared();
    void onLocationCleared();
    void onSearchClosed();
}
