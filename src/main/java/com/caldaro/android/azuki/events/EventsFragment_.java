/*
 * Subclass of EventsFragment that inflates its layout, binds its view fields and then starts list
 * setup. onCreate installs its own OnViewChangedNotifier around super.onCreate so the registration
 * in injectDependencies attaches to it, then restores the previous notifier. After the view is
 * created, onViewCreated notifies that injector, whose callback onViewChanged looks up each view
 * by id under rootView and then calls setupList, which needs those fields. onDestroyView clears
 * rootView and every view field, so no views are held between view lifecycles. FragmentBuilder_
 * builds instances carrying the builder's arguments.
 */
package com.caldaro.android.azuki.events;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.caldaro.android.azuki.R;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class EventsFragment_ extends EventsFragment
        implements HasViews, OnViewChangedListener {

    private View rootView;

    public static class FragmentBuilder_
            extends FragmentBuilder<FragmentBuilder_, EventsFragment> {
        public EventsFragment build() {
            EventsFragment_ fragment_ = new EventsFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }
    }

    private final OnViewChangedNotifier injector = new OnViewChangedNotifier();

    private final Map<Class<?>, Object> components = new HashMap<>();

    @SuppressWarnings("unused")
    private void injectDependencies(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T extends View> T internalFindViewById(int id) {
        // rootView is null before onCreateView and after onDestroyView, so lookups at those times
        // return null.
        return rootView == null ?
                null :
                (T) rootView.findViewById(id);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Registration in injectDependencies goes to whichever notifier is current, so this
        // injector is swapped in first and the previous one restored afterwards.
        OnViewChangedNotifier previousInjector = OnViewChangedNotifier.replaceNotifier(injector);
        injectDependencies(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousInjector);
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        // The base Fragment returns null when it has no layout of its own, in which case this
        // layout resource is inflated without attaching it to the container.
        if ((rootView =
                     super.onCreateView(inflater, container, savedInstanceState)) == null) {
            rootView = inflater.inflate(2131624056, container, false);
        }
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        rootView = null;
        swipeRefreshLayout = null;
        recyclerView = null;
        emptyContainer = null;
        emptyText = null;
        linkButton = null;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        injector.notifyViewChanged(this);
    }

    @Override
    public void onViewChanged(HasViews finder) {
        swipeRefreshLayout =
                (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) finder.internalFindViewById(R.id.swipeRefreshLayout);
        recyclerView =
                (androidx.recyclerview.widget.RecyclerView) finder.internalFindViewById(R.id.recyclerView);
        emptyContainer =
                (android.view.ViewGroup) finder.internalFindViewById(R.id.emptyContainer);
        emptyText =
                (android.widget.TextView) finder.internalFindViewById(R.id.emptyText);
        linkButton =
                (android.widget.Button) finder.internalFindViewById(R.id.linkButton);
        // setupList must run after all five fields are set, since it uses the list, refresh layout
        // and link button directly.
        setupList();
    }
}
