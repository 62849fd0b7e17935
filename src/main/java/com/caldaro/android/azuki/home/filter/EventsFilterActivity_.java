package com.caldaro.android.azuki.home.filter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TableLayout;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.caldaro.android.azuki.R;
import com.caldaro.android.azuki.data.models.CurationFilter;

import java.util.HashMap;
import java.util.Map;

/**
 * Reads the launch extras, restores the date-range arrays, binds views and the menu, and builds
 * launch intents.
 */
public final class EventsFilterActivity_
    extends EventsFilterActivity
    implements ra.a_2, ra.b_2
{

    private final ra.c_2 injector_ = new ra.c_2();
    private final Map<Class<?> , Object> injectedBeans_ = (new HashMap());

    /**
     * Runs before super.onCreate, so selectedFilterIds is already filled when the base onCreate
     * builds selectedFilters.
     */
    private void init_(Bundle savedInstanceState) {
        ra.c_2.b(this);
        readIntentExtras();
        restoreSavedInstanceState_(savedInstanceState);
    }

    /**
     * A field changes only when its key is present, so a later intent without a key keeps the
     * earlier value.
     */
    private void readIntentExtras() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey("filters")) {
                curationFilters = qa.a_2
                    .a(extras_, "filters", CurationFilter[].class);
            }
            if (extras_.containsKey("selectedFilterIds")) {
                selectedFilterIds = extras_.getIntArray("selectedFilterIds");
            }
            if (extras_.containsKey("selectedDateRange")) {
                selectedDateRange = extras_.getString("selectedDateRange");
            }
        }
    }

    /**
     * In this class, only the two date-range arrays come back from saved state. Selections come
     * from the launch extras.
     */
    private void restoreSavedInstanceState_(Bundle savedInstanceState) {
        if (savedInstanceState== null) {
            return ;
        }
        dateRangeLabels = savedInstanceState.getStringArray("dateRangeLabels");
        dateRangeIds = savedInstanceState.getStringArray("dateRangeIds");
    }

    @Override
    public<T extends View > T i(int id) {
        return ((T)findViewById(id));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        ra.c_2 previousInjector = ra.c_2
            .c(injector_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        ra.c_2.c(previousInjector);
        // Set after super.onCreate, so selectedFilters exists before the views are bound and
        // populated.
        setContentView(R.layout.activity_filters);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_fragment_filter, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        if (itemId == android.R.id.home) {
            cancelFilters();
            return true;
        }
        // Resets the choices but keeps the screen open. Apply still has to be pressed.
        if (itemId == R.id.action_clear) {
            clearFilters();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putStringArray("dateRangeLabels", dateRangeLabels);
        outState.putStringArray("dateRangeIds", dateRangeIds);
    }

    /**
     * Each setContentView variant passes this activity to injector_ once the layout is in place.
     */
    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        injector_.a(this);
    }

    /**
     * Only the fields are updated. Views that are already built are not rebuilt here.
     */
    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        readIntentExtras();
    }

    /**
     * setupViews runs last because it needs filterTable and eventsRecycler. A missing apply button
     * is tolerated.
     */
    @Override
    public void x(ra.a_2 handler) {
        View view;
        filterTable = ((TableLayout) handler.i(R.id.filter_table));
        eventsRecycler = ((RecyclerView) handler.i(R.id.event_list));
        view = handler.i(R.id.apply);
        if (view!= null) {
            view.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    EventsFilterActivity_.this.applyFilters();
                }

            }
            );
        }
        setupViews();
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams lp) {
        super.setContentView(view, lp);
        injector_.a(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        injector_.a(this);
    }

    public static class IntentBuilder_
        extends pa.a_2<IntentBuilder_>
    {

        private Fragment fragment_;

        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), EventsFilterActivity_.class);
            fragment_ = fragment;
        }

        /**
         * Started from the fragment so that the result goes to that fragment. Without an Activity,
         * the screen starts with no result.
         */
        @Override
        public pa.e_2 k(int requestCode) {
            if (fragment_ != null) {
                fragment_.startActivityForResult(b, requestCode);
            } else {
                if (a instanceof Activity) {
                    ActivityCompat.startActivityForResult(((Activity) a), b, requestCode, c);
                } else {
                    a.startActivity(b);
                }
            }
            return new pa.e_2(a);
        }

        /**
         * The extra keys in these setters must match the ones read in readIntentExtras.
         */
        public EventsFilterActivity_.IntentBuilder_ setFilters(CurationFilter[] filters) {
            return ((EventsFilterActivity_.IntentBuilder_) super.h("filters", filters));
        }

        public EventsFilterActivity_.IntentBuilder_ setSelectedFilterIds(int[] selectedFilterIds) {
            return ((EventsFilterActivity_.IntentBuilder_) super.g("selectedFilterIds", selectedFilterIds));
        }

        public EventsFilterActivity_.IntentBuilder_ setSelectedDateRange(String selectedDateRange) {
            return ((EventsFilterActivity_.IntentBuilder_) super.e("selectedDateRange", selectedDateRange));
        }

    }

}
