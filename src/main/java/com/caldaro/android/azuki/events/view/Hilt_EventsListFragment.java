/*
 * Base fragment that injects EventsListFragment through Hilt and gives the fragment a context and
 * inflater that carry its Hilt component. The first onAttach builds a ContextWrapper around the
 * host context, and both overloads call inject(), which injects once using the component of a
 * lazily created FragmentComponentManager. getContext() returns the wrapper in place of the host
 * context, and onGetLayoutInflater clones the inflater onto a similar wrapper. onAttach(Activity)
 * refuses an activity other than the one the stored wrapper was built on. ViewModel providers use
 * Hilt's fragment factory.
 */
package com.caldaro.android.azuki.events.view;

import androidx.viewbinding.ViewBinding;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.caldaro.android.azuki.framework.view.BaseFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_EventsListFragment<T extends ViewBinding> extends BaseFragment<T> implements GeneratedComponentManager {
    // Generated Component
    private volatile FragmentComponentManager componentManager;
    private final Object componentLock = new Object();

    // Checked against the hosting activity in onAttach(Activity).
    private ContextWrapper componentContext;
    /**
     * Taken once from the FragmentGetContextFix flag; when the fix is disabled it is true and
     * getContext still returns the wrapper after the host context becomes null.
     */
    private boolean contextReady;
    private boolean injected = false;

    private void initComponentContext() {
        if (componentContext == null) {
            // The host context here is non-null, because getContext only calls this when
            // super.getContext() is non-null or contextReady is true, and contextReady is set only
            // after the wrapper exists.
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            contextReady = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    /**
     * @return The ComponentManager.
     */
    public final FragmentComponentManager getComponentManager() {
        if (componentManager == null) {
            // The inner null check, under the lock, keeps two threads that both saw null from each
            // creating a manager; volatile publishes the result to other threads.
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
    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    @Override
    public Context getContext() {
        boolean tempIsContextReady = true;
        // Example: not attached and contextReady false gives null; attached gives the wrapper,
        // built on first use; detached gives null unless the disabled fix made contextReady true.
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
        // Hilt's fragment factory is built around the superclass factory and returned instead of
        // it.
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this,
                super.getDefaultViewModelProviderFactory()
        );
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initComponentContext();
        // Whichever onAttach overload runs second finds the wrapper built and the injected flag
        // set, so it repeats nothing.
        inject();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // A wrapper left from an earlier attach must belong to the same activity, else checkState
        // fails with the message below.
        Preconditions.checkState(
                componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained."
        );

        initComponentContext();

        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Inflated views receive a context wrapping this fragment instead of the bare host
        // context.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    protected void inject() {
        if (!injected) {
            // Flag set first so later calls, including from the other onAttach overload, return
            // without injecting.
            injected = true;
            ((EventsListFragment_GeneratedInjector) generatedComponent()).injectEventsListFragment((EventsListFragment) UnsafeCasts.unsafeCast(this));
        }
    }
}
