/*
 * Dialog listing the date-range titles under a "when" separator, marking the host's current range
 * and adding a clear row when one matches. A tap maps the list position back into the parallel
 * whenDateRanges values, reports the value, or null for the clear row, to the host and dismisses.
 * For a chosen range it also passes a parameter map to CaldaroApplication.a. The host must be both
 * the listener and a SearchActivity, from which the current range is read on attach.
 */
package com.caldaro.android.Azuki.Activity.Search;

import android.app.Activity;
import android.app.DialogFragment;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.caldaro.android.Azuki.Activity.SearchActivity;
import com.caldaro.android.Azuki.ListAdapter.SeparatableListAdapter;
import com.caldaro.android.Azuki.CaldaroApplication;
import com.caldaro.android.Azuki.R;
import com.caldaro.android.Azuki.View.Model.Separator;

import java.util.ArrayList;
import java.util.HashMap;

public class SearchFilterDialogFragment extends DialogFragment implements AdapterView.OnItemClickListener {
	protected ListView listView;

	private ArrayList<Object> items;
	private String[] filterValues;

	/**
	 * Row 0 is the separator, so title i sits at row i + 1 and the clear row at ranges.length + 1;
	 * with 4 ranges and the third selected, checkedItem is 3 and clear is row 5.
	 */
	void setupList() {
		items = new ArrayList<>();

		if (listView != null) {

			listView.setOnItemClickListener(this);


			// Values and titles are indexed in parallel, so the two arrays must have the same
			// length and order.
			filterValues = getResources().getStringArray(R.array.whenDateRanges);

			String[] ranges = getResources().getStringArray(R.array.whenDateRangeTitles);

			if (ranges != null) {
				items.add(new Separator(getString(R.string.when)));

				int checkedItem = -1;

				for (int i = 0; i < ranges.length; i++) {
					items.add(ranges[i]);

					if (selectedRange != null) {
						if (selectedRange.equals(filterValues[i])) {
							checkedItem = i + 1;
						}
					}
				}

				// The clear row appears only when the current range matches one of the values.
				if (checkedItem >= 0) {
					items.add(getString(R.string.clear));
				}

				listView.setAdapter(new SeparatableListAdapter(getActivity(), items.toArray(new Object[0])));


				if (checkedItem >= 0) {
					listView.setItemChecked(checkedItem, true);
				}
			}
		}
	}

	private SearchFilterDialogFragment$OnDateRangeSelectedListener listener;
	/**
	 * Read from the host on attach and replaced by a tap; setupList uses it to mark the checked
	 * row.
	 */
	private String selectedRange;

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Object selectedObject = null;

		// Position 0 is the separator and is ignored.
		if (position != 0) {
			// The row just past the last value is the clear row; with 4 values that is position 5.
			if ((position - 1) == filterValues.length) {
				listener.onDateRangeSelected(null);

				dismiss();

			} else {
				// Positions 1 to filterValues.length map to filterValues[position - 1], so
				// position 2 reports filterValues[1].
				if (position <= filterValues.length) {
					selectedObject = filterValues[position - 1];
				}

				if (selectedObject != null) {
					if (selectedObject instanceof String) {
						selectedRange = (String) selectedObject;
					}

					if (listener != null) {
						listener.onDateRangeSelected(selectedRange);

					}

					// The label carries the chosen value, for example "Selected Filter: " followed
					// by it.
					if (selectedRange != null) {
						HashMap<String, Object> gaParamsMap = new HashMap<>();
						gaParamsMap.put("gaEventCategory", "searchFilter");
						gaParamsMap.put("gaEventAction", "selectSearchFilter");
						gaParamsMap.put("gaEventLabel", String.format("Selected Filter: %s", selectedRange));
						gaParamsMap.put("gaEventValue", "0");
						gaParamsMap.put("screenName", "searchFilterDialogFragment");
						CaldaroApplication.a(getActivity(), gaParamsMap);
					}

					dismiss();
				}
			}
		}
	}

	void closeDialog() {
		dismiss();
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);

		// Both casts share one catch, so a host that is a listener but not a SearchActivity gets
		// the same message.
		try {
			listener = (SearchFilterDialogFragment$OnDateRangeSelectedListener)activity;

			SearchActivity searchActivity = (SearchActivity) activity;

			selectedRange = searchActivity.getCurrentDateRange();
		} catch (ClassCastException e) {
			throw new ClassCastException(activity.toString()
					+ " must implement OnDateRangeSelectedListener");
		}
	}

	@Override
	public void onDetach() {
		super.onDetach();

		listener = null;
	}
}
