/*
 * Completes the filter screen by supplying its inputs, views and menu through AndroidAnnotations
 * helpers. onCreate reads the intent extras and any saved label arrays before the parent onCreate
 * runs, so selectedFilterIds is in place when the parent seeds its selection map. Setting the
 * activity_filters layout fires the view-changed notifier, whose onViewChanged binds the table,
 * the grid and the apply button and then calls setupViews. The up and clear menu items route to
 * cancelFilters and clearFilters, and IntentBuilder_ lets a Fragment launch the screen for a
 * result with the three extras this class reads.
 */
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

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.bundle.BundleHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class EventsFilterActivity_
    extends EventsFilterActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Notifier that delivers onViewChanged to this activity each time a content view is set.
     */
    private final OnViewChangedNotifier injector_ = new OnViewChangedNotifier();
    private final Map<Class<?> , Object> injectedBeans_ = (new HashMap());

    /**
     * Registers this activity with the notifier that onCreate has made current, then loads the
     * inputs; this must run before the parent onCreate.
     */
    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        readIntentExtras();
        restoreSavedInstanceState_(savedInstanceState);
    }

    /**
     * Copies each extra only when its key is present, so a missing key leaves the field as it was
     * rather than setting it to null. The keys match the IntentBuilder_ setters.
     */
    private void readIntentExtras() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey("filters")) {
                curationFilters = BundleHelper
                    .getParcelableArray(extras_, "filters", CurationFilter[].class);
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
     * Only the date range arrays are restored; on a fresh start they stay null and setupViews
     * loads them from resources.
     */
    private void restoreSavedInstanceState_(Bundle savedInstanceState) {
        if (savedInstanceState== null) {
            return ;
        }
        dateRangeLabels = savedInstanceState.getStringArray("dateRangeLabels");
        dateRangeIds = savedInstanceState.getStringArray("dateRangeIds");
    }

    @Override
    public<T extends View > T internalFindViewById(int id) {
        return ((T)findViewById(id));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Makes this activity's notifier current for the span of init_ and the parent onCreate,
        // then puts the previous one back.
        OnViewChangedNotifier previousInjector = OnViewChangedNotifier
            .replaceNotifier(injector_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousInjector);
        // Set last so that the view binding in onViewChanged sees fields already filled by init_
        // and the parent onCreate.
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
        if (itemId == R.id.action_clear) {
            clearFilters();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Saves the date range arrays that restoreSavedInstanceState_ reads back on recreation.
        super.onSaveInstanceState(outState);
        outState.putStringArray("dateRangeLabels", dateRangeLabels);
        outState.putStringArray("dateRangeIds", dateRangeIds);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        injector_.notifyViewChanged(this);
    }

    @Override
    public void setIntent(Intent newIntent) {
        // A new intent replaces the inputs by rereading the extras; views already built are not
        // rebuilt here.
        super.setIntent(newIntent);
        readIntentExtras();
    }

    @Override
    public void onViewChanged(HasViews handler) {
        View view;
        filterTable = ((TableLayout) handler.internalFindViewById(R.id.filter_table));
        eventsRecycler = ((RecyclerView) handler.internalFindViewById(R.id.event_list));
        view = handler.internalFindViewById(R.id.apply);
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
        injector_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        injector_.notifyViewChanged(this);
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<IntentBuilder_>
    {

        private Fragment fragment_;

        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), EventsFilterActivity_.class);
            fragment_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            if (fragment_ != null) {
                fragment_.startActivityForResult(intent, requestCode);
            } else {
                if (context instanceof Activity) {
                    ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                } else {
                    context.startActivity(intent);
                }
            }
            return new PostActivityStarter(context);
        }

        /**
         * Each setter stores its extra under the key that readIntentExtras looks for.
         */
        public EventsFilterActivity_.IntentBuilder_ setFilters(CurationFilter[] filters) {
            return super.extra("filters", filters);
        }

        public EventsFilterActivity_.IntentBuilder_ setSelectedFilterIds(int[] selectedFilterIds) {
            return super.extra("selectedFilterIds", selectedFilterIds);
        }

        public EventsFilterActivity_.IntentBuilder_ setSelectedDateRange(String selectedDateRange) {
            return super.extra("selectedDateRange", selectedDateRange);
        }

    }

}
