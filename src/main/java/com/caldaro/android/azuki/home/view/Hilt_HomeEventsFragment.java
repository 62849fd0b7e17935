/*
 * Wires HomeEventsFragment into a Hilt component: either onAttach overload wraps the host context
 * once and then injects the fragment once through the component's
 * HomeEventsFragment_GeneratedInjector. A lazily built component manager backs
 * generatedComponent() and inject(), and getContext() and onGetLayoutInflater() hand out wrappers
 * tied to this fragment.
 */
package com.caldaro.android.azuki.home.view;

import androidx.viewbinding.ViewBinding;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.caldaro.android.azuki.framework.view.BaseFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_HomeEventsFragment<T extends ViewBinding> extends BaseFragment<T> implements GeneratedComponentManagerHolder {

    // ContextWrapper for this fragment.
    private ContextWrapper contextWrapper;
    // When set, getContext() keeps returning the wrapper even if the fragment's own context is null.
    private boolean contextAvailable;
    // This is the cached component manager returned by 'componentManager()'
    private volatile FragmentComponentManager componentManager;
    // Lock used to guard the componentManager
    private final Object componentLock = new Object();
    /**
     * Set on the first inject() call so that later attaches, through either overload, do not
     * inject again.
     */
    private boolean injected = false;

    private void attachContextIfNeeded() {
        if (contextWrapper == null) {
            // Reads super.getContext() because the getContext() override below returns this
            // wrapper and calls back into this method.
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            contextAvailable = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    public final FragmentComponentManager componentManager() {
        // Double-checked locking: the volatile read skips the lock once the manager is set, and
        // the recheck inside the lock stops two threads from each creating one.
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
     * {@link #componentManager()} calls this method when necessary.
     */
    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public Context getContext() {
        // After detach super.getContext() is null: with contextAvailable false this returns null,
        // and with it true it returns the wrapper from the earlier attach.
        if (super.getContext() == null && !contextAvailable) {
            return null;
        }
        attachContextIfNeeded();
        return contextWrapper;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Routes default-factory view model requests through Hilt, with the fragment's own default
        // factory passed in as the delegate.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        attachContextIfNeeded();
        inject();
    }

    @Override
    @SuppressWarnings("deprecation")
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrapper = contextWrapper;
        // A wrapper left over from an earlier attach must resolve to the same Activity, otherwise
        // checkState throws with the message below.
        Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        attachContextIfNeeded();
        inject();
    }

    /** Inject the Fragment when the Fragment is attached to an Activity. */
    protected void inject() {
        // The casts assume the component implements HomeEventsFragment_GeneratedInjector and this
        // object is a HomeEventsFragment; the flag limits injection to once per instance.
        if (!injected) {
            injected = true;
            ((HomeEventsFragment_GeneratedInjector) generatedComponent()).injectHomeEventsFragment((HomeEventsFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Each call builds a new wrapper rather than reusing contextWrapper, so views inflated
        // here get a context tied to this fragment.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }
}
