/*
 * Concrete recommended-pods fragment that supplies the layout and binds the views for
 * RecommendedPodsFragment. a(hasViews) looks up the progress bar, refresh layout, list and empty
 * view, hooks up the search button, and then calls setupViews, which needs the list to be
 * non-null. onDestroyView nulls those fields again, while the pod list and adapter in the
 * superclass survive for the next view.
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

public final class RecommendedPodsFragment_ extends RecommendedPodsFragment implements a_2, b_2 {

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
        // There is no root before onCreateView or after onDestroyView, so lookups yield null.
        if (rootView == null) {
            return null;
        }
        return rootView.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        if (rootView == null) {
            // Used only when the superclass onCreateView returns no view.
            rootView = inflater.inflate(R.layout.fragment_recommended_pods, container, false);
        }
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the old hierarchy; the pods and adapter stay, so setupViews can rebind them
        // without a new request.
        rootView = null;
        this.progressBar = null;
        this.swipeRefresh = null;
        this.recyclerView = null;
        this.emptyView = null;
    }

    private void injectFields(Bundle savedInstanceState) {
        c_2.a((b_2) this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewHelper.a((a_2) this);
    }

    public static RecommendedPodsFragment_$FragmentBuilder_ builder() {
        return new RecommendedPodsFragment_$FragmentBuilder_();
    }

    @Override
    public void a(a_2 hasViews) {
        this.progressBar = ((ProgressBar) hasViews.findViewById(R.id.progressPods));
        this.swipeRefresh = ((SwipeRefreshLayout) hasViews.findViewById(R.id.swipe_refresh));
        this.recyclerView = ((RecyclerView) hasViews.findViewById(R.id.recommended_pods_list));
        this.emptyView = ((ViewGroup) hasViews.findViewById(R.id.layoutNoEvents));

        View _searchButton = hasViews.findViewById(R.id.button_search);

        // The listener is attached only if the layout contains the search button.
        if (_searchButton != null) {
            _searchButton.setOnClickListener(new RecommendedPodsFragment_$1(this));
        }
        // Runs last because setupViews reads the recyclerView and swipeRefresh fields assigned
        // just above.
        setupViews();
    }
}
