/*
 * Base for CheckoutRegistrationFragment that connects it to Hilt. On attach it wraps the host
 * context, creates a per-fragment component manager once, and injects the fragment through the
 * injector interface. getContext and the layout inflater hand out the wrapped context, so views
 * and lookups made through them reach the fragment's component. Both onAttach overloads call
 * initializeContext before injectIfNeeded, because the component that injection reads is tied to
 * the host activity through that wrapper.
 */
package com.caldaro.android.azuki.events.event.checkout.steps.view;

import dagger.hilt.android.flags.FragmentGetContextFix;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.caldaro.android.azuki.events.event.checkout.CheckoutFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_CheckoutRegistrationFragment extends CheckoutFragment implements GeneratedComponentManager {
    private ContextWrapper contextWrapper;
    private boolean contextChecked;
    private volatile FragmentComponentManager componentManager;
    private final Object componentManagerLock = new Object();
    private boolean injected = false;

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    /**
     * Creates the wrapper only once, and later calls keep the first wrapper. This is why
     * onAttach(Activity) checks that the activity has not changed.
     */
    private void initializeContext() {
        if (contextWrapper == null) {
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            contextChecked = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public Context getContext() {
        // Before attach, and unless contextChecked is set, this returns null like a plain
        // fragment. When contextChecked is true, the wrapper is returned even while the fragment
        // has no host context.
        if (super.getContext() == null && !contextChecked) {
            return null;
        }
        initializeContext();
        return contextWrapper;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the default factory so view models can be created through the fragment's
        // component.
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initializeContext();
        injectIfNeeded();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Views inflated through this inflater get a context wrapped around the fragment, so they
        // can reach its component.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    /**
     * Double-checked locking. The volatile field lets the fast path skip the lock, and the second
     * null check inside the lock stops two threads from each creating a manager.
     */
    public final FragmentComponentManager getComponentManager() {
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    protected void injectIfNeeded() {
        if (!injected) {
            // The flag is set before injecting, so when both onAttach overloads run for one
            // attach, the fragment is injected only once.
            injected = true;
            ((CheckoutRegistrationFragment_GeneratedInjector) generatedComponent())
                    .injectFragment(UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrapper = contextWrapper;
        // Fails with the message below if the fragment is attached to a different activity than
        // the one its existing wrapper points at.
        Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeContext();
        injectIfNeeded();
    }
}
