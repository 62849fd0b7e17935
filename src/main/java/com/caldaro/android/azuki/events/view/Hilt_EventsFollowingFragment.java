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
public abstract class Hilt_EventsFollowingFragment extends EventsListFragment {
    // Checked against the hosting activity in onAttach(Activity).
    private ContextWrapper componentContext2;
    private boolean contextReady2;
    private boolean injected3 = false;

    private void initComponentContext() {
        if (componentContext2 == null) {
            componentContext2 = f_2.c(super.getContext(), this);
            contextReady2 = a_2.a(super.getContext());
        }
    }

    /**
     * super.getContext() here runs the superclass implementation, so componentContext2 is built
     * from that result.
     */
    @Override
    public Context getContext() {
        boolean tempIsContextReady = true;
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
        // super.onAttach already calls inject(), which dispatches to this override. This second
        // call is a no-op.
        inject();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Compares the stored componentContext2 with the new activity before initComponentContext
        // could set it. A null field passes the check.
        d_2.c(
                componentContext2 == null || f_2.e(componentContext2) == activity,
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
     * Overrides the superclass inject(), so onAttach in the superclass also lands here. injected3
     * makes sure only the first call injects.
     */
    @Override
    protected void inject() {
        if (!injected3) {
            injected3 = true;
            ((EventsFollowingFragment_GeneratedInjector) ((c_2) e_2.a(this)).b()).inject((EventsFollowingFragment) e_2.a(this));
        }
    }
}
