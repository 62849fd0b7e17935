/*
 * Adds Hilt injection of EventsFollowingFragment on top of EventsListFragment, keeping its own
 * context wrapper, ready flag and injected flag apart from any state in its superclasses. Either
 * onAttach overload builds the wrapper once and calls inject(), which reaches the component by
 * casting this object to GeneratedComponentManager and injects EventsFollowingFragment once.
 * getContext() and onGetLayoutInflater hand out contexts that wrap this fragment.
 */
package com.caldaro.android.azuki.events.view;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_EventsFollowingFragment extends EventsListFragment {
    // Checked against the hosting activity in onAttach(Activity).
    private ContextWrapper componentContext2;
    private boolean contextReady2;
    private boolean injected3 = false;

    private void initComponentContext() {
        if (componentContext2 == null) {
            componentContext2 = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            // True when the FragmentGetContextFix flag is disabled, which lets getContext keep
            // returning the wrapper after the host context is gone.
            contextReady2 = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public Context getContext() {
        boolean tempIsContextReady = true;
        // Example: not yet attached, so null; attached, so the wrapper is built once and returned;
        // detached, so null unless contextReady2 was set true.
        if (super.getContext() == null && !contextReady2) {
            tempIsContextReady = false;
        }

        if (tempIsContextReady) {
            initComponentContext();

            return componentContext2;
        }
        return null;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initComponentContext();
        inject();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // A wrapper built during an earlier attach must point at the same activity, or checkState
        // fails with the message below.
        Preconditions.checkState(
                componentContext2 == null || FragmentComponentManager.findActivity(componentContext2) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained."
        );

        initComponentContext();

        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    /**
     * Overriding means any call to inject() on this object, including calls made from superclass
     * code, runs this version; injected3 limits it to one injection.
     */
    @Override
    protected void inject() {
        if (!injected3) {
            // This class does not declare GeneratedComponentManager itself, so the cast succeeds
            // only if a superclass implements it.
            injected3 = true;
            ((EventsFollowingFragment_GeneratedInjector) ((GeneratedComponentManager) UnsafeCasts.unsafeCast(this)).generatedComponent()).injectEventsFollowingFragment((EventsFollowingFragment) UnsafeCasts.unsafeCast(this));
        }
    }
}
