/*
 * Wraps the validating dialog fragment with view lookup and a builder: builder() creates a
 * FragmentBuilder_, and its build() returns an instance of this subclass carrying the collected
 * arguments. During onCreate the fragment's own OnViewChangedNotifier is installed. onCreateView
 * keeps the root view, inflating fragment_deviceless_checkin_validating when the parent gives
 * none, and onViewCreated notifies listeners so they can reach child views through
 * internalFindViewById. rootView is the shared state and is valid from onCreateView until
 * onDestroyView.
 */
package com.caldaro.android.Azuki.Activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.caldaro.android.Azuki.R;
import com.caldaro.android.azuki.ticketcheckin.validation.DevicelessCheckinValidatingDialogFragment;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class DevicelessCheckinValidatingDialogFragment_
        extends DevicelessCheckinValidatingDialogFragment
        implements HasViews
{

    private View rootView;
    private final OnViewChangedNotifier viewInjector = new OnViewChangedNotifier();

    public static DevicelessCheckinValidatingDialogFragment_.FragmentBuilder_ builder() {
        return new DevicelessCheckinValidatingDialogFragment_.FragmentBuilder_();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Before onCreateView and after onDestroyView there is no root, so every lookup yields
        // null.
        if (rootView == null) {
            return null;
        }
        return (T) rootView.findViewById(id);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Whatever replaceNotifier returns is handed back after super.onCreate, so the swap brackets only
        // loadExtras and this fragment's creation.
        OnViewChangedNotifier previousInjector = OnViewChangedNotifier.replaceNotifier(viewInjector);
        loadExtras(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousInjector);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The parent's view is used when it has one, and the layout is inflated only when it
        // returned null; attachToRoot is false because the fragment manager attaches the returned
        // view itself.
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_deviceless_checkin_validating, container, false);
        }
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropping the reference once the view is destroyed makes internalFindViewById() return null instead of a
        // stale view.
        rootView = null;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after onCreateView has set rootView, so lookups through internalFindViewById() can reach the inflated
        // children.
        viewInjector.notifyViewChanged(this);
    }

    /**
     * Empty because the builder shown has no setters, so there are no named extras to read.
     */
    private void loadExtras(Bundle bundle) {
    }

    public static class FragmentBuilder_
            extends org.androidannotations.api.builder.FragmentBuilder<DevicelessCheckinValidatingDialogFragment_.FragmentBuilder_, DevicelessCheckinValidatingDialogFragment> {

        public DevicelessCheckinValidatingDialogFragment build() {
            DevicelessCheckinValidatingDialogFragment_ fragment_ = new DevicelessCheckinValidatingDialogFragment_();
            // args is the Bundle collected by the FragmentBuilder base class; setting it as the
            // arguments lets the system recreate the fragment with the same data.
            fragment_.setArguments(args);
            return fragment_;
        }
    }
}
