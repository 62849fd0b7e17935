/*
 * Lets the user pick one date range and any number of curation filters, then hands the choice back
 * to the caller as an activity result. Date ranges are drawn as a table of toggle cells, three per
 * row, that act like radio buttons, with cell 0 meaning all ranges. Filters are a two-column grid
 * whose first cell means all filters. selectedDateRange and the selectedFilters map are the state
 * that both click listeners and the binding code read and write. onCreate must build
 * selectedFilters before setupViews runs, and filterTable and eventsRecycler must be bound before
 * setupViews, clearFilters or either listener is used; applyFilters returns RESULT_OK with the
 * choice, while cancelFilters and back return RESULT_CANCELED.
 */
package com.caldaro.android.azuki.home.filter;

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

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.caldaro.android.azuki.R;
import com.caldaro.android.azuki.base.BaseAppCompatActivity;
import com.caldaro.android.azuki.data.models.CurationFilter;

public class EventsFilterActivity extends BaseAppCompatActivity {
    CurationFilter[] curationFilters;
    /**
     * Ids that arrive preselected; read only in onCreate, to seed selectedFilters.
     */
    int[] selectedFilterIds;
    /**
     * Id of the chosen date range, or null when the all cell is chosen; a value set before the
     * views are built becomes the initial selection.
     */
    String selectedDateRange;

    TableLayout filterTable;

    RecyclerView eventsRecycler;

    /**
     * Packs the current choice into a result intent and closes the screen. The filter ids are the
     * keys of selectedFilters, which SparseIntArray keeps in ascending order, so a selection made
     * as 7 then 3 comes back as [3, 7]. An empty selection sends null rather than an empty array,
     * and a null date range means no range.
     */
    void applyFilters() {
        Intent intent = new Intent();
        intent.putExtra("FILTER_DATERANGE", selectedDateRange);
        if(selectedFilters != null && selectedFilters.size() > 0){
            int[] idArray = new int[selectedFilters.size()];
            for(int i = 0; i < selectedFilters.size(); i++){
                int keyId = selectedFilters.keyAt(i);
                idArray[i] = keyId;
            }
            intent.putExtra("FILTER_FILTER_IDS", idArray);
        } else {
            intent.putExtra("FILTER_FILTER_IDS", (int[])null);
        }

        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * Display labels and ids for the date range cells, paired by index; kept across recreation
     * through saved state, so they are loaded from resources only when missing.
     */
    String[] dateRangeLabels;
    String[] dateRangeIds;

    /**
     * Set of selected filter ids: the keys are the ids, the stored value is always 1 and only
     * presence matters. An empty map means all filters.
     */
    SparseIntArray selectedFilters;

    /**
     * Sets up the action bar, builds the date range table and, when filters were supplied, the
     * filter grid. It relies on filterTable and eventsRecycler already being bound.
     */
    void setupViews(){
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(true);
        getSupportActionBar().setTitle(R.string.apply_filters);

        DisplayMetrics displayMetrics = Resources.getSystem().getDisplayMetrics();
        LayoutInflater layoutInflater = LayoutInflater.from(this);
        // Reload both arrays together if either is missing, so labels and ids stay aligned by
        // index.
        if(dateRangeLabels == null || dateRangeLabels.length <= 0 || dateRangeIds == null || dateRangeIds.length <= 0) {
            dateRangeLabels = getResources().getStringArray(R.array.arg_filter_date_range_labels);
            dateRangeIds = getResources().getStringArray(R.array.arg_filter_date_range_ids);
        }
        if(dateRangeLabels != null) {
            populateDateRangeViews(displayMetrics, layoutInflater);
        }

        if(curationFilters != null){
            setupFilterList();
        }
    }

    /**
     * Resets both selections. The date range goes through the same click listener a tap on the all
     * cell would, so the cell states and selectedDateRange change together. The filter map is
     * emptied and the grid rebound so that the all cell shows as selected.
     */
    void clearFilters() {
        ViewGroup rowView = (ViewGroup)filterTable.getChildAt(0);
        if(rowView != null && rowView.getChildCount() > 0){
            TextView allView = (TextView)rowView.getChildAt(0);
            dateRangeClickListener.onClick(allView);
        }

        if(selectedFilters != null) {
            selectedFilters.clear();
            if(eventsRecycler != null && eventsRecycler.getAdapter() != null) {
                eventsRecycler.getAdapter().notifyDataSetChanged();
            }
        }
    }

    void cancelFilters() {
        setResult(RESULT_CANCELED);
        finish();
    }

    @Override
    public void onBackPressed() {
        cancelFilters();
    }

    /**
     * Fills filterTable with one cell per label, three per row, each cell a fixed third of
     * widthPixels less a gap of 15 times the density. With widthPixels 1080 and density 3 that is
     * floor(1080 / 3) - 45 = 315 px per cell. Five labels give one row holding cells 0-2 and
     * another holding 3-4. dateRangeIds must be at least as long as dateRangeLabels, since cell i
     * takes its id from dateRangeIds[i].
     */
    private void populateDateRangeViews(DisplayMetrics displayMetrics, LayoutInflater lif) {
        ViewGroup rowView = null;

        float dpWidth = displayMetrics.widthPixels;
        float dividerDp = 15 * displayMetrics.density;

        int rowLength = 3; //max views per row
        int width = (int)(Math.floor(dpWidth / (float)rowLength) - dividerDp);
        for(int i = 0; i < dateRangeLabels.length; i++){
            // Every third cell starts a new row, and the finished row is added to the table first.
            if(i % rowLength == 0){
                //New row
                if(rowView != null)
                    filterTable.addView(rowView);
                rowView = new TableRow(this);
            }

            // The row is passed as parent only so layout params of the right type exist; the cell
            // is attached by addView below.
            TextView rangeView = (TextView) lif.inflate(R.layout.row_filter_date_range, rowView, false);
            ViewGroup.LayoutParams layoutParams = rangeView.getLayoutParams();
            layoutParams.width = width;
            rangeView.setLayoutParams(layoutParams);
            rangeView.setText(dateRangeLabels[i]);
            //the first item ("all") has no id
            if(i == 0){
                rangeView.setTag(R.id.tag_id, null);
                if(selectedDateRange == null){
                    rangeView.setSelected(true);
                }
            } else {
                // This tag is what the click listener copies into selectedDateRange, so it must
                // match the values callers pass in as selectedDateRange for preselection to work.
                rangeView.setTag(R.id.tag_id, dateRangeIds[i]);
                if(selectedDateRange != null && selectedDateRange.equals(dateRangeIds[i])){
                    rangeView.setSelected(true);
                }
            }
            rangeView.setOnClickListener(dateRangeClickListener);

            rowView.addView(rangeView);
        }
        //rows are only added when the next one starts, so add the last one here
        if(rowView != null)
            filterTable.addView(rowView);
    }

    /**
     * Each tap flips the cell. Selecting a cell makes it the only selected one and stores its tag,
     * which is null for the all cell. Deselecting keeps a range only if some cell is still
     * selected; otherwise the range falls back to null and the all cell is reselected, so the
     * table does not end with nothing highlighted.
     */
    View.OnClickListener dateRangeClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            v.setSelected(!v.isSelected());
            if(v.isSelected()){
                if(v.getTag(R.id.tag_id) == null) {
                    selectedDateRange = null;
                } else {
                    selectedDateRange  = v.getTag(R.id.tag_id).toString();
                }
                // Walk every row and cell to clear the others, which keeps at most one range
                // selected.
                for(int i = 0; i < filterTable.getChildCount(); i++){
                    ViewGroup row = (ViewGroup)filterTable.getChildAt(i);
                    for(int ii = 0; ii < row.getChildCount(); ii++){
                        TextView rangeView = (TextView)row.getChildAt(ii);
                        if(rangeView != v){
                            rangeView.setSelected(false);
                        }
                    }
                }
            } else {
                boolean haveSelected = false;
                for(int i = 0; i < filterTable.getChildCount() && !haveSelected; i++){
                    ViewGroup row = (ViewGroup)filterTable.getChildAt(i);
                    for(int ii = 0; ii < row.getChildCount(); ii++){
                        TextView rangeView = (TextView)row.getChildAt(ii);
                        if(rangeView.isSelected()) {
                            haveSelected = true;
                            selectedDateRange = v.getTag(R.id.tag_id).toString();
                            break;
                        }
                    }
                }

                // No cell is left selected, so revert to all ranges and highlight cell 0 of row 0.
                if(!haveSelected){
                    selectedDateRange = null;
                    ViewGroup row = (ViewGroup)filterTable.getChildAt(0);
                    TextView allView = (TextView) row.getChildAt(0);
                    if(allView.getTag(R.id.tag_id) == null){
                        allView.setSelected(true);
                    }
                }
            }

        }
    };

    /**
     * Turns the incoming id array into the selectedFilters map before any view setup reads it.
     * With no ids the map starts empty, which the grid shows as all filters.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        selectedFilters = new SparseIntArray();
        if(selectedFilterIds != null && selectedFilterIds.length > 0){
            for(int id : selectedFilterIds){
                selectedFilters.put(id, 1);
            }
        }
    }

    /**
     * Binds a two-column grid whose position 0 is the all filters cell and whose position n is
     * curationFilters[n - 1], so four filters give five cells. Each bind recomputes the highlight
     * from selectedFilters, which is why the click listener only has to update the map and ask for
     * a rebind.
     */
    private void setupFilterList(){
        eventsRecycler.setLayoutManager(new GridLayoutManager(this, 2));
        eventsRecycler.setHasFixedSize(true);
        eventsRecycler.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public int getItemCount() {
                return curationFilters.length + 1;
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                TextView filterTV = holder.itemView.findViewById(R.id.filter);
                if(position == 0){
                    filterTV.setTag(R.id.tag_filterid, null);
                    filterTV.setText(getString(R.string.all_filters));
                    filterTV.setSelected(selectedFilters == null || selectedFilters.size() <= 0);
                } else {
                    filterTV.setTag(R.id.tag_filterid, curationFilters[position - 1].getId());
                    filterTV.setText(curationFilters[position - 1].getName());
                    // Selected when the id is a key in the map: get returns the stored 1 for
                    // present ids and the -1 default otherwise.
                    filterTV.setSelected(selectedFilters != null && selectedFilters.get(curationFilters[position - 1].getId(), -1) >= 0);
                }
                filterTV.setOnClickListener(filterClickListener);
            }

            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
                LayoutInflater lif = LayoutInflater.from(EventsFilterActivity.this);
                // Cells reuse the date range row layout; the bind step looks up the R.id.filter
                // view inside it.
                View view = lif.inflate(R.layout.row_filter_date_range, viewGroup, false);
                return new RecyclerView.ViewHolder(view) {};
            }
        });
    }

    /**
     * Keeps selectedFilters and the grid in step. Choosing all empties the map and rebinds
     * everything, so specific cells drop their highlight. Choosing a filter adds its id and
     * rebinds position 0, so all drops its highlight. Unchoosing a filter removes its id and
     * rebinds everything, which reselects all once the map is empty.
     */
    View.OnClickListener filterClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            v.setSelected(!v.isSelected());
            if(v.isSelected()){
                if(v.getTag(R.id.tag_filterid) == null){
                    //clear all
                    selectedFilters.clear();
                    eventsRecycler.getAdapter().notifyDataSetChanged();
                } else {
                    // The tag holds the filter id stored during binding.
                    int filterid = (int)v.getTag(R.id.tag_filterid);
                    selectedFilters.put(filterid, 1);
                    eventsRecycler.getAdapter().notifyItemChanged(0);
                }
            } else {
                if(v.getTag(R.id.tag_filterid) == null){
                    //"all" cannot be deselected directly
                    v.setSelected(true);
                    return;
                }

                int filterid = (int)v.getTag(R.id.tag_filterid);
                selectedFilters.delete(filterid);

                eventsRecycler.getAdapter().notifyDataSetChanged();
            }
        }
    };
}
