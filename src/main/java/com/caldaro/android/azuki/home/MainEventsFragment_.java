/*
 * Subclass of MainEventsFragment that supplies its layout and binds the toolbar, city title,
 * refresh layout, list, empty view and scroll-to-top button into the parent's fields, then
 * connects clicks and the filter menu item to the parent's methods. onCreate registers this
 * fragment with its own OnViewChangedNotifier and restores saved state. onViewCreated then fires
 * that notifier, which runs onViewChanged to bind the views and call setupToolbar before the
 * parent's onActivityCreated uses them. Activity results reach the parent's handlers by request
 * code, and the city, filters, date range and waitingResult are kept across recreation through the
 * instance state bundle.
 */
package com.caldaro.android.azuki.home;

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

import com.caldaro.android.azuki.R;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class MainEventsFragment_
        extends MainEventsFragment
        implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private View rootView_;
    private final Map<Class<?>, Object> injectedBeans_ = new HashMap<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The shared notifier is swapped for this fragment's own while init_ registers the
        // listener, and the previous one is put back afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        rootView_ = super.onCreateView(inflater, container, savedInstanceState);
        // Inflates the layout when the superclass returns no view.
        if (rootView_ == null) {
            rootView_ = inflater.inflate(R.layout.fragment_main_events, container, false);
        }
        return rootView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Views are nulled along with the root; eventsObserver checks recyclerView to ignore
        // results that arrive after the view is gone.
        rootView_ = null;
        toolbar = null;
        cityTitle = null;
        refreshLayout = null;
        recyclerView = null;
        emptyView = null;
        scrollTopButton = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        restoreSavedInstanceState_(savedInstanceState);
        // Enables onCreateOptionsMenu, so the filter item appears.
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu rootMenu, MenuInflater menuInflater) {
        menuInflater.inflate(R.menu.fragment_main_events, rootMenu);
        super.onCreateOptionsMenu(rootMenu, menuInflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_filter) {
            openFilters();
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs onViewChanged with this fragment as the view finder.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void onViewChanged(HasViews finder) {
        // Each lookup returns null if the ID is not in the layout or the root is gone, and
        // listeners are attached only to views that were found.
        this.toolbar = (Toolbar) finder.internalFindViewById(R.id.main_toolbar);
        this.cityTitle = (TextView) finder.internalFindViewById(R.id.city_title);
        this.refreshLayout = (SwipeRefreshLayout) finder.internalFindViewById(R.id.refresh);
        this.recyclerView = (RecyclerView) finder.internalFindViewById(R.id.recycler);
        this.emptyView = (ViewGroup) finder.internalFindViewById(R.id.empty);
        this.scrollTopButton = (TextView) finder.internalFindViewById(R.id.go_top_button);

        View view_scrollTopButton = this.scrollTopButton;
        if (view_scrollTopButton != null) {
            view_scrollTopButton.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    MainEventsFragment_.this.scrollToTop();
                }
            });
        }

        View view_cityTitle = this.cityTitle;
        if (view_cityTitle != null) {
            view_cityTitle.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    MainEventsFragment_.this.openCityPicker();
                }
            });
        }
        // Called after binding because it uses toolbar and cityTitle.
        setupToolbar();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 107 and 108 match the codes used by openCityPicker and openFilters, 9101 goes to
        // onDebugResult, and other codes are ignored.
        switch (requestCode) {
            case 9101:
                this.onDebugResult(resultCode, data);
                break;
            case 107:
                this.onCitySelected(resultCode, data);
                break;
            case 108:
                this.onFiltersResult(resultCode, data);
                break;
            default:
                break;
        }
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // There is no view before onCreateView or after onDestroyView.
        if (rootView_ == null) {
            return null;
        }
        return (T) rootView_.findViewById(id);
    }

    private void restoreSavedInstanceState_(Bundle savedInstanceState) {
        // On a first creation there is nothing to restore, and the fields keep their defaults.
        if (savedInstanceState == null) {
            return;
        }
        this.filterIds = savedInstanceState.getIntArray("selectedFilterIds");
        this.city = savedInstanceState.getParcelable("selectedCity");
        this.dateRange = savedInstanceState.getString("selectedDateRange");
        this.waitingResult = savedInstanceState.getBoolean("isWaitingResult");
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // These keys must match the ones read in restoreSavedInstanceState_.
        outState.putIntArray("selectedFilterIds", this.filterIds);
        outState.putParcelable("selectedCity", this.city);
        outState.putString("selectedDateRange", this.dateRange);
        outState.putBoolean("isWaitingResult", this.waitingResult);
    }

    public static class FragmentBuilder_ extends FragmentBuilder<FragmentBuilder_, MainEventsFragment> {

        @Override
        public MainEventsFragment build() {
            // Builds this subclass rather than the plain parent, so view binding, result routing
            // and state handling apply.
            MainEventsFragment_ fragment_ = new MainEventsFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }
    }

}
