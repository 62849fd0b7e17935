/*
 * Callback that receives the chosen date-range filter value, or null when the filter is cleared.
 */
package com.caldaro.android.Azuki.Activity.Search;

public interface SearchFilterDialogFragment$OnDateRangeSelectedListener {
	void onDateRangeSelected(String range);
}
