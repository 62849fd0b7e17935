package com.caldaro.android.azuki.home.view;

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

public abstract class Hilt_HomeLocationSearchFragment<T extends a_2> extends BaseFragment<T> implements c_2 {

    // ContextWrapper for this fragment.
    private ContextWrapper contextWrapper;
    // When set, getContext() keeps returning the wrapper even if the fragment's own context is null.
    private boolean contextAvailable;
    // This is the cached component manager returned by 'componentManager()'
    private volatile f_2 componentManager;
    // Lock used to guard the componentManager
    private final Object componentLock = new Object();
    /**
     * Set before the injector runs and never reset, so repeated attaches inject only once.
     */
    private boolean injected = false;

    private void attachContextIfNeeded() {
        // Built only on the first attach; later attaches reuse this wrapper.
        if (contextWrapper == null) {
            contextWrapper = f_2.c(super.getContext(), this);
            contextAvailable = e9.a_2.a(super.getContext());
        }
    }

    public final f_2 componentManager() {
        // Double-checked locking: the volatile field lets this unlocked read see only a fully
        // built manager.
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
    protected f_2 createComponentManager() {
        return new f_2(this);
    }

    @Override
    public final Object b() {
        return componentManager().b();
    }

    @Override
    public Context getContext() {
        // Gives null only while the fragment has no context and the flag from the last attach is
        // false.
        if (super.getContext() == null && !contextAvailable) {
            return null;
        }
        attachContextIfNeeded();
        return contextWrapper;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return h9.a_2.b(this, super.getDefaultViewModelProviderFactory());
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
        // Holds on first attach, when there is no wrapper yet, or when the earlier wrapper maps to
        // this same activity.
        d_2.c(wrapper == null || f_2.e(wrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        attachContextIfNeeded();
        inject();
    }

    /** Inject the Fragment when the Fragment is attached to an Activity. */
    protected void inject() {
        if (!injected) {
            injected = true;
            ((HomeLocationSearchFragment_GeneratedInjector) b()).inject((HomeLocationSearchFragment) e_2.a(this));
        }
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Clones rather than reusing the parent inflater, so the parent's inflater keeps its own
        // context.
        return inflater.cloneInContext(f_2.d(inflater, this));
    }
}
