/*
 * Binds EventsFragment's views using AndroidAnnotations. onCreate registers this fragment with a
 * view-change notifier, and onCreateView inflates the layout. onViewCreated then triggers
 * onViewChanged, which looks up the four views and calls setupList. onDestroyView nulls the view
 * fields so later callbacks see null, and FragmentBuilder_ creates this subclass with the
 * builder's arguments.
 */
package com.caldaro.android.Azuki.Activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.caldaro.android.Azuki.R;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class EventsFragment_
    extends EventsFragment
    implements HasViews, OnViewChangedListener
{

    private View rootView_;

    private final OnViewChangedNotifier viewInjector = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The notifier is swapped in only around super.onCreate, so the registration in inject
        // goes to this fragment's notifier; the previous one is restored afterwards.
        OnViewChangedNotifier oldViewInjector = OnViewChangedNotifier.replaceNotifier(viewInjector);
        this.inject(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(oldViewInjector);
    }

    private void inject(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A view from the superclass is used if present; otherwise the layout is inflated without
        // attaching it to the container.
        rootView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (rootView_ == null) {
            rootView_ = inflater.inflate(2131558531, container, false);
        }
        return rootView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        rootView_ = null;
        swipeRefreshLayout = null;
        recyclerView = null;
        emptyView = null;
        emptyText = null;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewInjector.notifyViewChanged(this);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        swipeRefreshLayout = hasViews.internalFindViewById(R.id.swipe_container);
        recyclerView = hasViews.internalFindViewById(R.id.recycler_view);
        emptyView = hasViews.internalFindViewById(R.id.layoutEmpty);
        emptyText = hasViews.internalFindViewById(R.id.textEmpty);
        setupList();
    }

    @SuppressWarnings("unchecked")
    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Before onCreateView or after onDestroyView no view exists, so every lookup gives null.
        if (rootView_ == null) {
            return null;
        }
        return (T) rootView_.findViewById(id);
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<FragmentBuilder_, EventsFragment>
    {


        @Override
        public EventsFragment build() {
            EventsFragment_ fragment_ = new EventsFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }
    }

}
