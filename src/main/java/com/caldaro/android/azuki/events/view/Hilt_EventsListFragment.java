package com.caldaro.android.azuki.events.view;

import O2.a_2;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.caldaro.android.azuki.framework.view.BaseFragment;

import i9.f_2;

import l9.c_2;
import l9.d_2;
import l9.e_2;

/**
 * Base for EventsListFragment. It injects once on attach and routes getContext() and layout
 * inflation through componentContext.
 */
public abstract class Hilt_EventsListFragment<T extends a_2> extends BaseFragment<T> implements c_2 {
    // Generated Component
    private volatile f_2 componentManager;
    private final Object componentLock = new Object();

    // Checked against the hosting activity in onAttach(Activity).
    private ContextWrapper componentContext;
    /**
     * When true, getContext() keeps returning componentContext even after super.getContext()
     * becomes null.
     */
    private boolean contextReady;
    private boolean injected = false;

    /**
     * The body runs once. componentContext is never reset here, so later attaches reuse the first
     * one.
     */
    private void initComponentContext() {
        if (componentContext == null) {
            componentContext = f_2.c(super.getContext(), this);
            contextReady = e9.a_2.a(super.getContext());
        }
    }

    /**
     * @return The ComponentManager.
     */
    public final f_2 getComponentManager() {
        // Double-checked locking. The volatile read skips the lock once the manager is set, and
        // the inner check stops two threads from creating two managers.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    /**
     * Creates the ComponentManager.
     */
    protected f_2 createComponentManager() {
        return new f_2(this);
    }

    @Override
    public final Object b() {
        return getComponentManager().b();
    }

    @Override
    public Context getContext() {
        boolean tempIsContextReady = true;
        // Returns null only when super.getContext() is null and contextReady is false. Otherwise
        // it returns componentContext, built on first use.
        if (super.getContext() == null && !contextReady) {
            tempIsContextReady = false;
        }

        if (tempIsContextReady) {
            initComponentContext();

            return componentContext;
        }
        return null;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return h9.a_2.b(this,
                super.getDefaultViewModelProviderFactory()
        );
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initComponentContext();
        // inject() is overridable. A subclass override runs here in place of this class's
        // injection.
        inject();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // This check runs before initComponentContext, so it compares the stored componentContext
        // with the new activity. A null field passes the check.
        d_2.c(
                componentContext == null || f_2.e(componentContext) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained."
        );

        initComponentContext();

        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Views inflated here use the cloned inflater's context, not the one super returned.
        return inflater.cloneInContext(f_2.d(inflater, this));
    }

    /**
     * injected is set first, so a second onAttach or a re-entrant call does not inject again.
     */
    protected void inject() {
        if (!injected) {
            injected = true;
            ((EventsListFragment_GeneratedInjector) b()).inject((EventsListFragment) e_2.a(this));
        }
    }
}
