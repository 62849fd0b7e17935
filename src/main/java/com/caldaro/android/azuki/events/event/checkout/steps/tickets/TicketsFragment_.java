/*
 * Subclass of TicketsFragment that wires its view through the AndroidAnnotations notifier.
 * onCreate registers this fragment as a view-changed listener while its own notifier is installed.
 * onViewCreated then fires that notifier, which makes onViewChanged look up the ticket list view
 * and call refreshTickets. Instances are built through builder(), which passes the builder's
 * arguments to the fragment.
 */
package com.caldaro.android.azuki.events.event.checkout.steps.tickets;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import com.caldaro.android.Azuki.R;

import java.util.HashMap;
import java.util.Map;

public final class TicketsFragment_ extends TicketsFragment implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier injector = new OnViewChangedNotifier();

    private final Map<Class<?>, Object> components = new HashMap<>();
    private View rootView;

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    @Override
    public <T extends View> T internalFindViewById(int i) {
        View view = this.rootView;
        return view == null ? null : view.findViewById(i);
    }

    @Override
    public void onCreate(Bundle bundle) {
        // The injector is installed only while creation runs, so the registration in
        // injectDependencies goes to this fragment's injector. The previous notifier is restored
        // afterwards.
        OnViewChangedNotifier previous = OnViewChangedNotifier.replaceNotifier(injector);
        injectDependencies(bundle);
        super.onCreate(bundle);
        OnViewChangedNotifier.replaceNotifier(previous);
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // Falls back to inflating the tickets layout when the base class returns no view.
        this.rootView = super.onCreateView(layoutInflater, viewGroup, bundle);
        if (this.rootView == null) {
            this.rootView = layoutInflater.inflate(R.layout.fragment_checkout_tickets, viewGroup, false);
        }
        return this.rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        this.rootView = null;
        // The list view is cleared along with the root, so refreshes do not reach a destroyed
        // view. The next onViewChanged finds the new one.
        recyclerView = null;
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        this.injector.notifyViewChanged(this);
    }

    private void injectDependencies(Bundle bundle) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Runs once per created view, so the list is rebuilt or refreshed each time the view is
        // recreated.
        recyclerView = (RecyclerView) hasViews.internalFindViewById(R.id.tickets);
        refreshTickets();
    }

    public static class FragmentBuilder_ extends FragmentBuilder<FragmentBuilder_, TicketsFragment> {
        public TicketsFragment build() {
            TicketsFragment_ fragment = new TicketsFragment_();
            fragment.setArguments(this.args);
            return fragment;
        }
    }
}
