/*
 * Binds a ConfirmedPendingFragment to its layout. onCreate registers this fragment with its own
 * OnViewChangedNotifier and copies the payByDate argument into reference. onCreateView inflates a
 * fallback layout when the superclass returns none. onViewCreated fires the notifier, so
 * onViewChanged looks up the views, attaches the action click listener and calls bindEventDetails.
 * onDestroyView clears rootView and the view fields so they stop pointing at the destroyed
 * hierarchy.
 */
package com.caldaro.android.Azuki.Activity.Checkout;

import android.os.Bundle;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ConfirmedPendingFragment_ extends ConfirmedPendingFragment
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier injector = new OnViewChangedNotifier();
    private View rootView;

    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier _injector;
        // replaceNotifier swaps this fragment's notifier in, so the registration made in
        // injectDependencies lands on it. The previous notifier is put back after super.onCreate.
        _injector = OnViewChangedNotifier.replaceNotifier(injector);
        injectDependencies(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(_injector);
    }

    public <T extends View> T internalFindViewById(int id) {
        // This returns null before onCreateView and after onDestroyView, so lookups made at those
        // times leave the fields null.
        return rootView != null ? rootView.findViewById(id) : null;
    }

    public View onCreateView(LayoutInflater layoutinflater, ViewGroup viewgroup, Bundle bundle) {
        rootView = super.onCreateView(layoutinflater, viewgroup, bundle);
        if(rootView == null) {
            rootView = layoutinflater.inflate(0x7f030059, viewgroup, false);
        }
        return rootView;
    }

    public void onDestroyView() {
        super.onDestroyView();
        rootView = null;
        messageText = null;
        tagsContainer = null;
        tagsList = null;
    }

    private void injectDependencies(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        loadPayByDate();
    }

    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        injector.notifyViewChanged(this);
    }

    public static ConfirmedPendingFragment_$FragmentBuilder_ builder() {
        return new ConfirmedPendingFragment_$FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        messageText = (TextView)hasViews.internalFindViewById(0x7f0e0163);
        tagsContainer = hasViews.internalFindViewById(0x7f0e0158);
        tagsList = (RecyclerView)hasViews.internalFindViewById(0x7f0e00dc);
        // The click target is not kept in a field, and it only gets a listener when the layout
        // contains it.
        View view = hasViews.internalFindViewById(0x7f0e0165);
        if(view != null) {
            view.setOnClickListener(new ConfirmedPendingFragment_$ActionClickListener(this));
        }
        bindEventDetails();
    }

    private void loadPayByDate() {
        Bundle args_ = getArguments();
        if(args_ != null && args_.containsKey("payByDate")) {
            // If the argument is absent, reference keeps its existing value.
            reference = args_.getString("payByDate");
        }
    }
}
