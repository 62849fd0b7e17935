package com.caldaro.android.Azuki.Activity.Home;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.caldaro.android.Azuki.Model.Event;
import com.caldaro.android.Azuki.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * The class to instantiate. It reads the event argument and binds the list and refresh views
 * before setupViews runs.
 */
public final class UnlockableContentsFragment_
    extends UnlockableContentsFragment
    implements HasViews, OnViewChangedListener
{

    private View rootView;
    private final OnViewChangedNotifier injector = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previous = OnViewChangedNotifier.replaceNotifier(injector);
        // Arguments are read before super.onCreate, so event is already set when views are set up.
        injectDependencies(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previous);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Returns null before onCreateView and after onDestroyView.
        if (rootView == null) {
            return null;
        }
        return rootView.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Inflates fragment_content_list only when the parent class supplies no view.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_content_list, container, false);
        }
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        rootView = null;
        // View references are dropped with the view, so the parent's null checks skip view work
        // until the view is bound again.
        recyclerView = null;
        swipeRefreshLayout = null;
    }

    private void injectDependencies(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
        loadEventArgument();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        injector.notifyViewChanged((HasViews) this);
    }

    @Override
    public void onViewChanged(HasViews finder) {
        recyclerView = ((RecyclerView) finder.internalFindViewById(R.id.list));
        swipeRefreshLayout = ((SwipeRefreshLayout) finder.internalFindViewById(R.id.refresh));
        setupViews();
    }

    /**
     * Without an "event" key, event keeps its previous value.
     */
    private void loadEventArgument() {
        Bundle args_ = getArguments();
        if (args_!= null) {
            if (args_.containsKey("event")) {
                event = ((Event) args_.getParcelable("event"));
            }
        }
    }

}
