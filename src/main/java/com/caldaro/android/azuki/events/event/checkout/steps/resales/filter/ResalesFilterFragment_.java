/*
 * Builds the concrete ResalesFilterFragment and wires it to the androidannotations helpers. The
 * tickets array comes from arguments or from saved state, and the layout is inflated when the
 * superclass supplies no view. Once the view exists, the list and progress views are looked up and
 * setupRecyclerView is called. FragmentBuilder_ creates instances with the tickets stored in the
 * arguments bundle.
 */
package com.caldaro.android.azuki.events.event.checkout.steps.resales.filter;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.bundle.BundleHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import com.caldaro.android.Azuki.R;
import com.caldaro.android.azuki.data.models.ResaleTicket;

import java.util.HashMap;
import java.util.Map;

public final class ResalesFilterFragment_ extends ResalesFilterFragment implements HasViews, OnViewChangedListener {

    /**
     * The same key is used for the arguments bundle and for saved instance state.
     */
    private static final String ARG_TICKETS = "resaleTickets";

    private View rootView;
    private final OnViewChangedNotifier injector = new OnViewChangedNotifier();
    private final Map<Class<?>, Object> components = new HashMap<>();

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    /**
     * Saved state is restored after the arguments load, so a saved array replaces the one from the
     * arguments.
     */
    private void injectFields(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        loadArguments();
        restoreState(savedInstanceState);
    }

    private void loadArguments() {
        Bundle args = getArguments();
        if (args != null) {
            // When the key is absent, tickets keeps its current value.
            if (args.containsKey(ARG_TICKETS)) {
                tickets = BundleHelper.getParcelableArray(args, ARG_TICKETS, ResaleTicket[].class);
            }
        }
    }

    private void restoreState(Bundle savedInstanceState) {
        if (savedInstanceState == null) {
            return;
        }
        tickets = BundleHelper.getParcelableArray(savedInstanceState, ARG_TICKETS, ResaleTicket[].class);
    }

    @Override
    public void onViewChanged(HasViews finder) {
        recyclerView = finder.internalFindViewById(R.id.itemsListView);
        progress = finder.internalFindViewById(R.id.progress);
        // Runs each time a view is created, after recyclerView and progress are bound, so the
        // adapter is attached to the new RecyclerView.
        setupRecyclerView();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Returns null before onCreateView and after onDestroyView.
        return rootView == null ? null : rootView.findViewById(id);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The notifier is swapped so the registration in injectFields goes to this fragment's
        // injector; the previous notifier is restored afterwards.
        OnViewChangedNotifier previousInjector = OnViewChangedNotifier.replaceNotifier(injector);
        injectFields(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousInjector);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The superclass view is used when there is one; otherwise the filter layout is inflated.
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_checkout_resales_filter, container, false);
        }
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // View references are dropped because the views belong to the destroyed view hierarchy.
        this.rootView = null;
        this.recyclerView = null;
        this.progress = null;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelableArray(ARG_TICKETS, tickets);
    }

    @Override
    public void onViewCreated(View rootView, Bundle savedInstanceState) {
        super.onViewCreated(rootView, savedInstanceState);
        // Triggers onViewChanged, which binds the views and sets up the list.
        injector.notifyViewChanged(this);
    }

    public static class FragmentBuilder_ extends FragmentBuilder<FragmentBuilder_, ResalesFilterFragment> {

        @Override
        public ResalesFilterFragment build() {
            ResalesFilterFragment_ fragment_ = new ResalesFilterFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

        /**
         * Stores the array under ARG_TICKETS, where loadArguments reads it.
         */
        public FragmentBuilder_ tickets(ResaleTicket[] tickets) {
            args.putParcelableArray(ARG_TICKETS, tickets);
            return this;
        }
    }
}
