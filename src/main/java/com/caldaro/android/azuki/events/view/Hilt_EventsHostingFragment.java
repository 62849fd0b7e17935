/*
 * Adds Hilt injection of EventsHostingFragment on top of EventsListFragment, with its own context
 * wrapper, ready flag and injected flag kept apart from any superclass state. Both onAttach
 * overloads build the wrapper only once and then call inject(), which reaches the component by
 * casting this object to GeneratedComponentManager and injects EventsHostingFragment a single
 * time. getContext() and onGetLayoutInflater return contexts that wrap this fragment.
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

public abstract class Hilt_EventsHostingFragment extends EventsListFragment {
    // Checked against the hosting activity in onAttach(Activity).
    private ContextWrapper componentContext3;
    private boolean contextReady3;
    private boolean injected4 = false;

    private void initComponentContext() {
        if (componentContext3 == null) {
            componentContext3 = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            // Set from the FragmentGetContextFix flag; true means getContext keeps returning the
            // wrapper even once the host context is null.
            contextReady3 = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public Context getContext() {
        boolean tempIsContextReady = true;
        // Example: before attach the host context is null and contextReady3 false, giving null;
        // after attach the wrapper is returned; after detach null again unless contextReady3 is
        // true.
        if (super.getContext() == null && !contextReady3) {
            tempIsContextReady = false;
        }

        if (tempIsContextReady) {
            initComponentContext();

            return componentContext3;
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
        // When a wrapper already exists from an earlier attach, its activity must equal the one
        // passed now, otherwise checkState fails with the message below.
        Preconditions.checkState(
                componentContext3 == null || FragmentComponentManager.findActivity(componentContext3) == activity,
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
     * As an override, this version runs for every inject() call on the object, including those
     * from superclass code; injected4 allows only the first to inject.
     */
    @Override
    protected void inject() {
        if (!injected4) {
            // The (GeneratedComponentManager) cast succeeds only if a superclass implements that
            // interface, since this class does not declare it.
            injected4 = true;
            ((EventsHostingFragment_GeneratedInjector) ((GeneratedComponentManager) UnsafeCasts.unsafeCast(this)).generatedComponent()).injectEventsHostingFragment((EventsHostingFragment) UnsafeCasts.unsafeCast(this));
        }
    }
}
