/*
 * Lets the user pick one date range and any number of curation filters, then hands the choice back
 * to the caller. Date ranges are shown as a table of buttons, three per row, and the first button,
 * tagged null, means all ranges. Filters are shown as a two-column grid whose position 0 is an ALL
 * cell, selected exactly when selectedFilters is empty. The click listeners keep selectedDateRange
 * and selectedFilters in step with each view's selected state. initContent needs filterTable and
 * filterRecyclerView to be set first; applyFilters packs the state into the result Intent, while
 * cancelFilters and the back key finish with RESULT_CANCELED.
 */
package com.caldaro.android.Azuki.Activity;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.caldaro.android.Azuki.Model.CurationFilter;
import com.caldaro.android.Azuki.R;

public class EventsFilterActivity extends BaseAppCompatActivity {

    /**
     * Holds rows of date range buttons; the listeners cast every child of every row to TextView.
     */
    TableLayout filterTable;
    RecyclerView filterRecyclerView;

    /**
     * Filters offered by the caller; when null the grid is never set up.
     */
    CurationFilter[] filters;
    /**
     * Ids preselected by the caller, copied into selectedFilters in onCreate.
     */
    int[] selectedFilterIds;

    /**
     * Used as a set: keys are the selected filter ids and every value is 1, and an empty map means
     * ALL.
     */
    SparseIntArray selectedFilters;

    /**
     * Parallel arrays: button i shows dateRangeLabels[i] and is tagged with dateRangeIds[i],
     * except button 0, whose tag is null.
     */
    String[] dateRangeLabels;
    String[] dateRangeIds;
    /**
     * Id of the chosen date range, or null for all ranges.
     */
    String selectedDateRange;

    /**
     * The buttons' selected state decides which one is highlighted, and this listener derives
     * selectedDateRange from that state and the field_rel tag.
     */
    View.OnClickListener dateRangeClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // toggle selection state
            view.setSelected(!view.isSelected());
            if (view.isSelected()) {
                // case when text view is selected, deselect the previously selected one.
                // iterate through rows and buttons
                if (view.getTag(R.id.field_rel) == null) {
                    selectedDateRange = null;
                }
                else {
                    selectedDateRange = view.getTag(R.id.field_rel).toString();
                }
                // Clearing every other button keeps a single highlight; for example, clicking the
                // second button of row two unselects whichever button was lit before.
                for (int i = 0; i < filterTable.getChildCount(); i++) {
                    ViewGroup row = (ViewGroup) filterTable.getChildAt(i);
                    for (int ii = 0; ii < row.getChildCount(); ii++) {
                        TextView t = (TextView) row.getChildAt(ii);
                        if (t != view) { // if not same view
                            t.setSelected(false);
                        }
                    }
                }
            }
            else {
                // case when text view is deselected, find if any other iew is selected..
                boolean isAnyOtherViewSelected = false;
                for (int i = 0; i < filterTable.getChildCount() && !isAnyOtherViewSelected; i++) {
                    ViewGroup row = (ViewGroup) filterTable.getChildAt(i);
                    for (int ii = 0; ii < row.getChildCount(); ii++) {
                        TextView t = (TextView) row.getChildAt(ii);
                        if (t.isSelected()) {
                            selectedDateRange = view.getTag(R.id.field_rel).toString();
                            isAnyOtherViewSelected = true;
                            break;
                        }
                    }
                }
                // Reached when the user unselects the only lit button; the first, null-tagged
                // all-ranges button is lit again.
                if (!isAnyOtherViewSelected) {
                    // no other selected, meaning both of them are deselected,
                    // we should select the first one (i.e. ALL)
                    selectedDateRange = null;
                    // get ALL
                    ViewGroup row = (ViewGroup) filterTable.getChildAt(0);
                    TextView t = (TextView) row.getChildAt(0);
                    if(t.getTag(R.id.field_rel) == null) {
                        t.setSelected(true);
                    }
                }
            }
        }
    };

    /**
     * Keeps selectedFilters in step with the grid; the ALL cell carries a null field_id tag and
     * every other cell carries its filter id.
     */
    View.OnClickListener filterClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // toggle selection state
            view.setSelected(!view.isSelected());
            if (view.isSelected()) {
                if (view.getTag(R.id.field_id) == null) { // case default filter - ALL
                    // deselect others
                    selectedFilters.clear();
                    // A full rebind is needed because every filter cell must drop its highlight
                    // now that the set is empty.
                    filterRecyclerView.getAdapter().notifyDataSetChanged();
                }
                else {
                    // deselect the All
                    // select selected
                    selectedFilters.put((int) view.getTag(R.id.field_id), 1);
                    // Only position 0 needs rebinding: with a non-empty set, its bind unselects
                    // ALL.
                    filterRecyclerView.getAdapter().notifyItemChanged(0);
                }
            }
            else {
                // Clicking ALL cannot turn it off; its state is put back, so the only way out of
                // ALL is to pick a filter.
                if (view.getTag(R.id.field_id) == null) {
                    // can't deselect All
                    view.setSelected(true);
                    // but we can select some other
                }
                else {
                    selectedFilters.delete((int) view.getTag(R.id.field_id));
                    // A full rebind lets position 0 light up again when the last id is removed,
                    // for example when the set {4} becomes {}.
                    filterRecyclerView.getAdapter().notifyDataSetChanged();
                }
            }
        }
    };

    /**
     * Each button is a third of the screen width minus 15dp. On a 1080px screen at density 3 that
     * is floor(1080/3) - 45 = 315px. With 7 labels, a row is added when i reaches 3 and when it
     * reaches 6, and the last row, holding one button, is added after the loop.
     */
    private void buildDateRangeButtons(final DisplayMetrics displayMetrics, final LayoutInflater inflater) {
        float width = (float) displayMetrics.widthPixels;
        float padding = displayMetrics.density * 15; // 15dp in pixels
        int dateRangeButtonWidth = (int) (Math.floor(width / 3.0f) - padding);
        TableRow tableRow = null;
        int fieldValueLen = dateRangeLabels.length;
        TextView dateRangeButton;
        for (int i = 0; i < fieldValueLen; i++) {
            if (i % 3 == 0) { // 3 buttons per 1 table row
                if (tableRow != null) {
                    // add the finished tableRow to the tableView
                    filterTable.addView(tableRow);
                }
                // set new table row
                tableRow = new TableRow(this);
            }
            // inflate date range button
            dateRangeButton = (TextView) inflater.inflate(R.layout.cell_filter_button, tableRow, false);
            // set dynamic width
            ViewGroup.LayoutParams params = dateRangeButton.getLayoutParams();
            params.width = dateRangeButtonWidth;
            dateRangeButton.setLayoutParams(params);
            // set date range value
            dateRangeButton.setText(dateRangeLabels[i]);
            if (i == 0) {
                dateRangeButton.setTag(R.id.field_rel, null); // null means no date range selected
                if (selectedDateRange == null) { // DEFAULT : select ALL when nothing is selected
                    dateRangeButton.setSelected(true);
                }
            }
            else {
                // dateRangeIds needs at least as many entries as dateRangeLabels, since both
                // arrays are indexed by i.
                dateRangeButton.setTag(R.id.field_rel, dateRangeIds[i]);
                if (selectedDateRange != null && selectedDateRange.equals(dateRangeIds[i])) {
                    dateRangeButton.setSelected(true);
                }
            }

            dateRangeButton.setOnClickListener(dateRangeClickListener);
            // add to tableRow..
            tableRow.addView(dateRangeButton);
        }
        if (tableRow != null) { // add remaining tableRow
            filterTable.addView(tableRow);
        }
    }

    private void setupFilterList() {
        filterRecyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        filterRecyclerView.setHasFixedSize(true);
        filterRecyclerView.setAdapter(new RecyclerView.Adapter() {
            @Override
            public int getItemCount() {
                // Because position 0 is ALL, filters[p - 1] backs position p.
                return filters.length + 1; // + 1 is for ALL
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                TextView textView = (TextView) holder.itemView.findViewById(R.id.textview);
                if (position == 0) {
                    textView.setTag(R.id.field_id, null);
                    textView.setText(getString(R.string.filterALL));
                    // TODO improve this... right now, we select ALL by "default"
                    // if selectedFilters is empty or null, select ALL
                    textView.setSelected(selectedFilters == null || selectedFilters.size() <= 0);
                }
                else {
                    // filterClickListener adds this id tag to selectedFilters or deletes it from
                    // there.
                    textView.setTag(R.id.field_id, filters[position - 1].getId());
                    textView.setText(filters[position - 1].getName());
                    // select if selectedFilters is not null and the filter is in Selfilters list
                    textView.setSelected(
                            selectedFilters != null
                                    && selectedFilters.get(filters[position - 1].getId(), -1) >= 0
                    );
                }
                // A single listener serves every cell and tells cells apart only by the field_id
                // tag set just above, so recycled cells need no extra state.
                textView.setOnClickListener(filterClickListener);
            }

            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                LayoutInflater layoutInflater = LayoutInflater.from(EventsFilterActivity.this);
                View view = layoutInflater.inflate(R.layout.cell_filter_button, parent, false);
                // An empty anonymous holder is enough, because each bind looks up the text view
                // again.
                return new RecyclerView.ViewHolder(view) {};
            }
        });
    }

    void initContent() {
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(true);
        getSupportActionBar().setTitle(R.string.filterTitle);

        // Resources.getSystem() gives the whole display's metrics, which are used only for the
        // button width.
        DisplayMetrics displayMetrics = Resources.getSystem().getDisplayMetrics();
        LayoutInflater inflater = LayoutInflater.from(this);

        // Arrays restored from saved state are kept; resources are read only when either array is
        // missing or empty.
        if (dateRangeLabels == null || dateRangeLabels.length <= 0 || dateRangeIds == null || dateRangeIds.length <= 0) {
            dateRangeLabels = getResources().getStringArray(R.array.dateRangeLabels);
            dateRangeIds    = getResources().getStringArray(R.array.dateRangeIds);
        }
        if (dateRangeLabels != null) {
            buildDateRangeButtons(displayMetrics, inflater);
        }

        if (filters != null) {
            setupFilterList();
        }
    }

    /**
     * The result extras are FILTER_DATERANGE, holding the range id or null, and FILTER_FILTER_IDS,
     * holding the selected ids or null for ALL.
     */
    void applyFilters() {
        Intent intent = new Intent();
        intent.putExtra("FILTER_DATERANGE", selectedDateRange);
        if (selectedFilters != null && selectedFilters.size() > 0) {
            int[] arr = new int[selectedFilters.size()];
            for (int i = 0; i < selectedFilters.size(); i++) {
                // SparseIntArray keeps its keys in ascending order, so the selections {7, 3} give
                // the array [3, 7].
                arr[i] = selectedFilters.keyAt(i);
            }
            intent.putExtra("FILTER_FILTER_IDS", arr);
        }
        else {
            intent.putExtra("FILTER_FILTER_IDS", (int[]) null);
        }
        setResult(RESULT_OK, intent);
        finish();
    }

    void cancelFilters() {
        setResult(RESULT_CANCELED);
        finish();
    }

    /**
     * Clicking the first date button always ends with it lit and selectedDateRange null. If it was
     * lit, the toggle unselects it, no other lit button is found, and it is lit again. If it was
     * not lit, it becomes the only lit button.
     */
    void resetFilters() {
        // reset date range
        ViewGroup viewGroup = (ViewGroup) filterTable.getChildAt(0);
        if (viewGroup != null && viewGroup.getChildCount() > 0) {
            TextView textView = (TextView) viewGroup.getChildAt(0);
            // TODO how to simulate click ??
            dateRangeClickListener.onClick(textView);
        }

        // reset filters
        if (selectedFilters != null) {
            // Clearing before notifying makes the rebind show ALL selected and every filter
            // unselected.
            selectedFilters.clear();
            if (filterRecyclerView != null && filterRecyclerView.getAdapter() != null) {
                filterRecyclerView.getAdapter().notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Back never applies the selection; it finishes with RESULT_CANCELED without calling the
        // superclass.
        cancelFilters();
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // init
        selectedFilters = new SparseIntArray();
        if (selectedFilterIds != null && selectedFilterIds.length > 0) {
            for (int filterId : selectedFilterIds) {
                selectedFilters.put(filterId, 1);
            }
        }
    }
}
