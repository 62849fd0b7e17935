/*
 * Wires FeaturedEventsFragment to its views and arguments. onCreate installs this instance's
 * notifier while initFromBundle registers the fragment. initFromBundle then reads the pfType,
 * utmArgs and title arguments and overwrites the first two from saved state. onViewCreated later
 * fires that notifier, so onViewChanged can look up the swipe layout and the list and call
 * initViews. onSaveInstanceState writes pfType and utmArgs back under the same keys restoreState
 * reads.
 */
package com.caldaro.android.Azuki.Activity.Home;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.caldaro.android.Azuki.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import java.util.HashMap;

/**
 * Class for managing injection and binding of featured events fragment
 */
public final class FeaturedEventsFragment_
        extends FeaturedEventsFragment
        implements HasViews, OnViewChangedListener {


    private View rootView_;

    private final OnViewChangedNotifier binder = new OnViewChangedNotifier();

    /**
     * See superclass.
     * @param savedInstanceState
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The static notifier is swapped for this instance's binder only around initialization, so
        // the registration in initFromBundle lands on it; the previous notifier is put back
        // afterwards. The superclass onCreate runs after initFromBundle, so its fixed
        // platformFeature and utmArgs assignments replace the values read here; only title keeps
        // its argument value.
        OnViewChangedNotifier previousBinder = OnViewChangedNotifier.replaceNotifier(binder);
        initFromBundle(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousBinder);
    }

    @Override
    public View findViewById(int viewId) {
        // Returns null before onCreateView and after onDestroyView, so lookups in onViewChanged
        // work only once the root view exists.
        return rootView_ == null ? null : rootView_.findViewById(viewId);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (rootView_ == null) {
            // Falls back to inflating a fixed layout when the superclass supplies no view.
            rootView_ = inflater.inflate(2130903140, container, false);
        }
        return rootView_;
    }

    /**
     * See superclass. Nulls out views.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropping the view references once the view is destroyed keeps the fragment from holding
        // the old hierarchy; onViewChanged binds them again when a new view is created.
        rootView_ = null;
        swipeRefresh = null;
        recyclerView = null;
    }

    private void initFromBundle(Bundle bundle) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        resetList();
        // Saved state is applied after the arguments, so on recreation it takes precedence for
        // pfType and utmArgs.
        restoreState(bundle);
    }

    @Override
    public void onViewCreated(View contentView, Bundle savedInstanceState) {
        super.onViewCreated(contentView, savedInstanceState);
        binder.notifyViewChanged(this);
    }

    @Override
    public void onViewChanged(HasViews contentHasViews) {
        swipeRefresh = (SwipeRefreshLayout) contentHasViews.findViewById(R.id.swipe_refresh_layout);
        recyclerView = (RecyclerView) contentHasViews.findViewById(R.id.list);
        initViews();
    }

    /**
     * Reads the fragment arguments.
     */
    private void resetList() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            if (arguments.containsKey("pfType")) {
                platformFeature = arguments.getString("pfType");
            }
            if (arguments.containsKey("utmArgs")) {
                utmArgs = (HashMap<String, String>) arguments.getSerializable("utmArgs");
            }
            if (arguments.containsKey("title")) {
                title = arguments.getString("title");
            }
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outstate) {
        super.onSaveInstanceState(outstate);
        outstate.putString("pfType", platformFeature);
        outstate.putSerializable("utmArgs", utmArgs);
    }

    /**
     * Tries restore state from bundle.
     * @param bundle
     */
    private void restoreState(Bundle bundle) {
        if (bundle != null) {
            // A key missing from a non-null bundle yields null here, replacing any value taken
            // from the arguments.
            platformFeature = bundle.getString("pfType");
            utmArgs = (HashMap<String, String>) bundle.getSerializable("utmArgs");
        }
    }
}
