/*
 * Extends MainEventsFragment to bind its views by id and wire their clicks. It also saves and
 * restores the fragment's filter, city, date range and waiting flag when the fragment is
 * recreated, supplies its options menu, and sends activity results to the matching handler by
 * request code. onCreate restores state before the parent's onCreate runs, and onCreateView falls
 * back to inflating a fixed layout. s looks up each view through j, which searches contentView_,
 * so lookups find views only between onCreateView and onDestroyView.
 */
package com.caldaro.android.Azuki.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.caldaro.android.Azuki.Model.City;

import k.a.a.d.a_2;
import k.a.a.d.b_2;

public final class MainEventsFragment_
        extends MainEventsFragment
        implements a_2, b_2 {

    private final k.a.a.d.c_2 onViewChangedNotifier_ = new k.a.a.d.c_2();
    private View contentView_;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // initialize and super.onCreate both run between the two c_2.c calls. The value returned
        // by the first call is passed to the second after the parent has finished, so keep that
        // bracket around both steps.
        k.a.a.d.c_2 previousNotifier = k.a.a.d.c_2.c(this.onViewChangedNotifier_);
        initialize(savedInstanceState);
        super.onCreate(savedInstanceState);
        k.a.a.d.c_2.c(previousNotifier);
    }

    /**
     * Runs before super.onCreate, so the restored fields and the options-menu flag are already in
     * place when the parent's onCreate runs.
     */
    private void initialize(Bundle savedInstanceState) {
        k.a.a.d.c_2.b(this);
        restoreState(savedInstanceState);
        // Without this flag the fragment manager does not call onCreateOptionsMenu, and the filter
        // item would have no menu entry.
        setHasOptionsMenu(true);
    }

    private void restoreState(Bundle savedInstanceState) {
        // On first creation there is no bundle, so the four fields keep whatever values the parent
        // class gives them.
        if (savedInstanceState == null) {
            return;
        }
        // These four keys must match the ones written in onSaveInstanceState exactly. A mismatched
        // key reads back as null, or false for the boolean.
        this.filterCategoryIds = savedInstanceState.getIntArray("selectedFilterIds");
        this.city = (City) savedInstanceState.getParcelable("selectedCity");
        this.dateRange = savedInstanceState.getString("selectedDateRange");
        this.awaitingResult = savedInstanceState.getBoolean("isWaitingResult");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A non-null view from the parent wins. The layout resource is inflated only when the
        // parent returns null, and it is not attached to container because the fragment manager
        // adds the returned view.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(2131558532, container, false);
        }
        return contentView_;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onViewChangedNotifier_.a(this);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putIntArray("selectedFilterIds", this.filterCategoryIds);
        outState.putParcelable("selectedCity", this.city);
        outState.putString("selectedDateRange", this.dateRange);
        outState.putBoolean("isWaitingResult", this.awaitingResult);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Every bound view field is cleared when the view is torn down, so none keeps the old
        // hierarchy alive. s assigns them again for the next view.
        this.contentView_ = null;
        toolbar = null;
        cityLabel = null;
        swipeRefresh = null;
        recyclerView = null;
        emptyView = null;
        scrollTopButton = null;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(2131623940, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        //noinspection SimplifiableIfStatement
        if (item.getItemId() == com.caldaro.android.Azuki.R.id.action_filter) {
            // Consumes only the filter item; every other item goes to the parent.
            openFilters();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The parent sees the result first, then each known request code goes to its own handler.
        // Codes other than 107, 108 and 9101 get no extra handling here.
        switch (requestCode) {
            case 107:
                handleCityResult(resultCode, data);
                break;
            case 108:
                handleFilterResult(resultCode, data);
                break;
            case 9101:
                handleEndpointResult(resultCode, data);
        }
    }

    @Override
    public <T extends View> T j(int id) {
        // Returns null instead of throwing when no view is held, as before onCreateView or after
        // onDestroyView. Because the cast is unchecked, a wrong target type only fails at the
        // caller's assignment.
        return (contentView_ == null) ? null : (T) contentView_.findViewById(id);
    }

    public static class FragmentBuilder_ extends k.a.a.b.c_2<FragmentBuilder_, MainEventsFragment> {

        /**
         * Each call creates a new instance with the builder's a bundle as its arguments. The
         * result is therefore always this subclass, with the state and view handling above.
         */
        public MainEventsFragment a() {
            MainEventsFragment_ fragment_ = new MainEventsFragment_();
            fragment_.setArguments(a);
            return fragment_;
        }
    }

    @Override
    public void s(a_2 hasViews) {
        // A lookup yields null when the current layout lacks that id, which is why the listeners
        // below are attached only to non-null views.
        toolbar = (Toolbar) hasViews.j(com.caldaro.android.Azuki.R.id.toolbar);
        cityLabel = (TextView) hasViews.j(com.caldaro.android.Azuki.R.id.cityLabel);
        swipeRefresh = (SwipeRefreshLayout) hasViews.j(com.caldaro.android.Azuki.R.id.swipeRefresh);
        recyclerView = (RecyclerView) hasViews.j(com.caldaro.android.Azuki.R.id.recyclerView);
        emptyView = (ViewGroup) hasViews.j(com.caldaro.android.Azuki.R.id.emptyView);
        scrollTopButton = (TextView) hasViews.j(com.caldaro.android.Azuki.R.id.scrollTop);

        if (scrollTopButton != null) {
            scrollTopButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    scrollToTop();
                }
            });
        }

        if (cityLabel != null) {
            cityLabel.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    openCity();
                }
            });
        }

        // afterView runs last, once every view field and click listener is in place.
        afterView();
    }
}
