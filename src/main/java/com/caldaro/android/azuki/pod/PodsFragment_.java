/*
 * Binds the views of PodsFragment through the androidannotations view-change API and supplies its
 * layout. onCreate registers this fragment with its own notifier, onViewCreated fires that
 * notifier, and onViewChanged then looks up each view and calls setupRecyclerView. onDestroyView
 * clears the view fields. FragmentBuilder_ creates instances with their arguments attached.
 */
package com.caldaro.android.azuki.pod;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import org.androidannotations.api.builder.FragmentBuilder;

import java.util.HashMap;
import java.util.Map;

public final class PodsFragment_ extends PodsFragment
    implements HasViews,
                    OnViewChangedListener
{

    private final OnViewChangedNotifier viewInjector = new OnViewChangedNotifier();
    private final Map<Class<?>, Object> instanceCache = new HashMap<Class<?>, Object>();
    private View rootView;
    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Returns null while there is no view, such as after onDestroyView.
        return (T) ((rootView == null)?null:rootView.findViewById(id));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // This fragment's notifier is current only during injection and super.onCreate, so the
        // registration goes to it. The previous notifier is restored afterwards.
        OnViewChangedNotifier previousViewInjector = OnViewChangedNotifier.replaceNotifier(viewInjector);
        injectDependencies(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousViewInjector);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates the fixed layout when the superclass supplies no view.
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        if (rootView == null) {
            rootView = inflater.inflate(2131624073, container, false);
        }
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The fragment outlives its view, so the view references are dropped here and set again by
        // the next onViewChanged.
        this.rootView = null;
        swipeRefresh= null;
        recyclerView= null;
        emptyView= null;
        emptyText= null;
        helpButton= null;
    }

    private void injectDependencies(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fires the registered listener, which runs onViewChanged once the view exists.
        viewInjector.notifyViewChanged(this);
    }

    @Override
    public void onViewChanged(HasViews viewFinder)
    {
        // A missing id yields null, and setupRecyclerView uses these fields directly, so the
        // layout must contain each of them.
        this.swipeRefresh = ((SwipeRefreshLayout) viewFinder.internalFindViewById(com.caldaro.android.azuki.R.id.activity_swipe_layout));
        this.recyclerView = ((RecyclerView) viewFinder.internalFindViewById(com.caldaro.android.azuki.R.id.activity_recycler_view));
        this.emptyView = ((ViewGroup) viewFinder.internalFindViewById(com.caldaro.android.azuki.R.id.activity_empty_container));
        this.emptyText = ((TextView) viewFinder.internalFindViewById(com.caldaro.android.azuki.R.id.activity_empty_text));
        this.helpButton = ((Button) viewFinder.internalFindViewById(com.caldaro.android.azuki.R.id.host_help_button));
        setupRecyclerView();
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<FragmentBuilder_, PodsFragment>
    {
        public PodsFragment build() {
            // The builder's args are attached before returning so onCreate can read the type and
            // user from them.
            PodsFragment_ fragment_ = new PodsFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }
    }

}
