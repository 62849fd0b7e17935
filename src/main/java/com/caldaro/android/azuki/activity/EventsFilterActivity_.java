/*
 * Completes EventsFilterActivity in a fixed order. onCreate registers this activity as a
 * view-change listener, copies the filters, selectedFilterIds and selectedDateRange extras, and
 * restores the date-range arrays. Only then does the base onCreate run to build selectedFilters.
 * setContentView then triggers onViewChanged, which binds filterTable and filterRecyclerView,
 * hooks the apply button to applyFilters, and calls initContent. IntentBuilder_ writes the same
 * extra keys that loadExtras reads.
 */
package com.caldaro.android.Azuki.Activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TableLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.caldaro.android.Azuki.Model.CurationFilter;
import com.caldaro.android.Azuki.R;

import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Fills fields from the intent extras and saved state, binds views through
 * viewInjector.notifyViewChanged, and wires the menu actions.
 */
public final class EventsFilterActivity_
        extends EventsFilterActivity
        implements org.androidannotations.api.view.HasViews, org.androidannotations.api.view.OnViewChangedListener {

    private final OnViewChangedNotifier viewInjector = new OnViewChangedNotifier();

    /**
     * Registration has to happen while viewInjector is the current notifier, which is why this
     * runs between the two replaceNotifier calls in onCreate.
     */
    private void injectAll(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        loadExtras();
        restoreSavedState(savedInstanceState);
    }

    private void loadExtras() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            // Each field is set only when its key is present, so a missing extra leaves that
            // field's current value in place.
            if (extras_.containsKey("filters")) {
                filters = org.androidannotations.api.bundle.BundleHelper.getParcelableArray(extras_, "filters", CurationFilter[].class);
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
     * Only the date-range arrays come from saved state; the other fields are read from the intent
     * again.
     */
    private void restoreSavedState(Bundle bundle) {
        if (bundle == null) {
            return;
        }
        dateRangeLabels = bundle.getStringArray("dateRangeLabels");
        dateRangeIds = bundle.getStringArray("dateRangeIds");
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousInjector = OnViewChangedNotifier.replaceNotifier(viewInjector);
        injectAll(savedInstanceState);
        // The base onCreate reads selectedFilterIds, so the extras must be loaded before this
        // call.
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousInjector);
        // The overridden setContentView calls viewInjector.notifyViewChanged(this) once the layout is attached.
        setContentView(R.layout.activity_events_filter);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_events_filter, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Up navigation counts as cancel, just as back does, while reset leaves the activity open.
        if (id == android.R.id.home) {
            cancelFilters();
            return true;
        }
        if (id == R.id.menu_filter_reset) {
            resetFilters();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved so that, after recreation, initContent reuses these arrays instead of reading the
        // resources again.
        outState.putStringArray("dateRangeLabels", dateRangeLabels);
        outState.putStringArray("dateRangeIds", dateRangeIds);
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // Refreshes the fields from the new intent; views that are already built are not rebuilt
        // here.
        loadExtras();
    }

    @Override
    public void onViewChanged(org.androidannotations.api.view.HasViews hasViews) {
        filterTable = ((TableLayout) hasViews.internalFindViewById(R.id.filter_table));
        filterRecyclerView = ((RecyclerView) hasViews.internalFindViewById(R.id.filter_recyclerview));
        {
            View view = hasViews.internalFindViewById(R.id.action_do_filter);
            if (view != null) {
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        applyFilters();
                    }
                });
            }
        }
        // Runs only after both views are bound, since initContent fills them.
        initContent();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        viewInjector.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        viewInjector.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        viewInjector.notifyViewChanged(this);
    }

    public static class IntentBuilder_
            extends org.androidannotations.api.builder.ActivityIntentBuilder<EventsFilterActivity_.IntentBuilder_> {

        /**
         * Set only by this constructor; when null, startForResult falls back to the context.
         */
        private Fragment fragment_;

        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), EventsFilterActivity_.class);
            fragment_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            if (fragment_!= null) {
                fragment_.startActivityForResult(intent, requestCode);
            } else {
                Context context = this.context;
                if (context instanceof Activity) {
                    Activity activity = ((Activity) context);
                    // Only an Activity can receive a result; any other context just starts the
                    // activity, and no result comes back.
                    androidx.core.app.ActivityCompat.startActivityForResult(activity, intent, requestCode, lastOptions);
                } else {
                    context.startActivity(intent);
                }
            }
            return new PostActivityStarter(context);
        }

        /**
         * These keys must match loadExtras exactly, or the activity will see no value.
         */
        public EventsFilterActivity_.IntentBuilder_ setFilters(CurationFilter[] value) {
            super.extra("filters", value);
            return this;
        }

        public EventsFilterActivity_.IntentBuilder_ setSelectedFilterIds(int[] value) {
            super.extra("selectedFilterIds", value);
            return this;
        }

        public EventsFilterActivity_.IntentBuilder_ setSelectedDateRange(String value) {
            super.extra("selectedDateRange", value);
            return this;
        }

    }

}
