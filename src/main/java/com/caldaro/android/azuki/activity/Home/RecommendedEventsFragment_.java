/*
 * Concrete recommended-events fragment that ties argument loading, state restore and view binding
 * into the fragment lifecycle. During onCreate, injectFields reads the pfType, utmArgs and title
 * arguments and then overlays any saved state, before the superclass onCreate runs. a(hasViews)
 * looks up the progress bar, refresh layout, list and empty view, hooks up the search button and
 * calls initViews. onDestroyView nulls those view fields, and onSaveInstanceState writes pfType
 * and utmArgs for the next restore.
 */
package com.caldaro.android.Azuki.Activity.Home;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import com.caldaro.android.Azuki.R;

import d.a.a.c.a_2;
import d.a.a.c.b_2;
import d.a.a.c.c_2;

import java.util.HashMap;

public final class RecommendedEventsFragment_ extends RecommendedEventsFragment implements a_2, b_2 {

    private View rootView;
    private final c_2 viewHelper = new c_2();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Make this fragment's notifier the current one while its fields are injected
        c_2 previousViewHelper = c_2.a(viewHelper);
        injectFields(savedInstanceState);
        super.onCreate(savedInstanceState);
        c_2.a(previousViewHelper);
    }

    @Override
    public View findViewById(int id) {
        // Before onCreateView or after onDestroyView there is no root, so lookups return null
        // instead of failing.
        if (rootView == null) {
            return null;
        }
        return rootView.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        if (rootView == null) {
            // Falls back to the fragment_pods layout only when the superclass supplies no view of
            // its own.
            rootView = inflater.inflate(R.layout.fragment_pods, container, false);
        }
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropping the view references lets the destroyed hierarchy be collected; a(hasViews)
        // assigns them again for the next view.
        rootView = null;
        this.progressBar = null;
        this.swipeRefreshLayout = null;
        this.recyclerView = null;
        this.emptyView = null;
    }

    private void injectFields(Bundle savedInstanceState) {
        c_2.a((b_2) this);
        // Arguments load first so that restoreState, when a saved bundle exists, overrides pfType
        // and utmArgs with the saved values.
        this.loadArguments();
        this.restoreState(savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewHelper.a((a_2) this);
    }

    public static RecommendedEventsFragment_$FragmentBuilder_ fetchRecommendations() {
        return new RecommendedEventsFragment_$FragmentBuilder_();
    }

    @Override
    public void a(a_2 hasViews) {
        this.progressBar = ((ProgressBar) hasViews.findViewById(R.id.progressPods));
        this.swipeRefreshLayout = ((SwipeRefreshLayout) hasViews.findViewById(R.id.swipe_refresh));
        this.recyclerView = ((RecyclerView) hasViews.findViewById(R.id.pods_list));
        this.emptyView = ((ViewGroup) hasViews.findViewById(R.id.layoutNoEvents));

        View _searchButton = hasViews.findViewById(R.id.button_search);

        // The button is optional in the layout, so the listener is attached only when the button
        // is found.
        if (_searchButton != null) {
            _searchButton.setOnClickListener(new RecommendedEventsFragment_$1(this));
        }
        initViews();
    }

    private void loadArguments() {
        Bundle _arguments_ = getArguments();
        if (_arguments_ != null) {
            if (_arguments_.containsKey("pfType")) {
                featureName = _arguments_.getString("pfType");
            }
            if (_arguments_.containsKey("utmArgs")) {
                trackingParams = ((HashMap) _arguments_.getSerializable("utmArgs"));
            }
            if (_arguments_.containsKey("title")) {
                title = _arguments_.getString("title");
            }
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("pfType", featureName);
        outState.putSerializable("utmArgs", trackingParams);
    }

    private void restoreState(Bundle savedInstanceState) {
        // Runs only on re-creation. Both keys are overwritten, becoming null if the saved bundle
        // lacks them; title is not saved, so it keeps the argument value.
        if (savedInstanceState != null) {
            featureName = savedInstanceState.getString("pfType");
            trackingParams = ((HashMap) savedInstanceState.getSerializable("utmArgs"));
        }
    }
}
