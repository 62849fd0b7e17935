package com.caldaro.android.Azuki.Activity.Search;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.caldaro.android.Azuki.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * The class to instantiate. It binds the results list, then runs setupRecyclerView.
 */
public final class ListFragment_
    extends ListFragment
    implements HasViews, OnViewChangedListener
{

    private View rootView;
    private final OnViewChangedNotifier injector = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previous = OnViewChangedNotifier.replaceNotifier(injector);
        injectDependencies(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previous);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Returns null before the view exists and after it is destroyed.
        if (rootView == null) {
            return null;
        }
        return rootView.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Inflates fragment_content_simple_list only when the parent class supplies no view.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_content_simple_list, container, false);
        }
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        rootView = null;
        // recyclerView is cleared with the view, so the parent's null checks skip list work until
        // the view is bound again.
        recyclerView = null;
    }

    private void injectDependencies(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        injector.notifyViewChanged((HasViews) this);
    }

    public static ListFragment_$FragmentBuilder_ builder() {
        return new ListFragment_$FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews finder) {
        // The list is found by R.id.searchResults in the inflated layout.
        recyclerView = ((RecyclerView) finder.internalFindViewById(R.id.searchResults));
        setupRecyclerView();
    }

}
