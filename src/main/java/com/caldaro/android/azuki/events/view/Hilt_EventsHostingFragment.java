package com.caldaro.android.azuki.events.view;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import e9.a_2;

import i9.f_2;

import l9.c_2;
import l9.d_2;
import l9.e_2;

/**
 * Keeps its own context and injection state on top of EventsListFragment. The suffixed names do
 * not clash with the private fields of any superclass.
 */
public abstract class Hilt_EventsHostingFragment extends EventsListFragment {
    // Checked against the hosting activity in onAttach(Activity).
    private ContextWrapper componentContext3;
    private boolean contextReady3;
    private boolean injected4 = false;

    private void initComponentContext() {
        if (componentContext3 == null) {
            componentContext3 = f_2.c(super.getContext(), this);
            contextReady3 = a_2.a(super.getContext());
        }
    }

    /**
     * super.getContext() here runs the superclass implementation, so componentContext3 is built
     * from that result.
     */
    @Override
    public Context getContext() {
        boolean tempIsContextReady = true;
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
        // super.onAttach already calls inject(), which dispatches to this override. This second
        // call is a no-op.
        inject();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Compares the stored componentContext3 with the new activity before initComponentContext
        // could set it. A null field passes the check.
        d_2.c(
                componentContext3 == null || f_2.e(componentContext3) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained."
        );

        initComponentContext();

        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        return inflater.cloneInContext(f_2.d(inflater, this));
    }

    /**
     * Overrides the superclass inject(), so onAttach in the superclass also lands here. injected4
     * makes sure only the first call injects.
     */
    @Override
    protected void inject() {
        if (!injected4) {
            injected4 = true;
            ((EventsHostingFragment_GeneratedInjector) ((c_2) e_2.a(this)).b()).inject((EventsHostingFragment) e_2.a(this));
        }
    }
}
