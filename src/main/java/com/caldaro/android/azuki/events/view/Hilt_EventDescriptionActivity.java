/*
 * Base class that injects EventDescriptionActivity through Hilt. The constructor adds a
 * context-available listener whose only job is to call inject(). inject() takes the component from
 * a lazily created ActivityComponentManager, casts it to
 * EventDescriptionActivity_GeneratedInjector and injects the subclass once. Once super.onCreate
 * returns, the manager's SavedStateHandleHolder is stored and given default creation extras if it
 * reports itself invalid, and onDestroy clears it. ViewModel providers for this activity use
 * Hilt's activity factory.
 */
package com.caldaro.android.azuki.events.view;

import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import com.caldaro.android.azuki.framework.view.BaseActivity;

import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

public abstract class Hilt_EventDescriptionActivity extends BaseActivity implements dagger.hilt.internal.GeneratedComponentManager {
    // Generated Component
    private volatile dagger.hilt.android.internal.managers.ActivityComponentManager componentManager;
    private final Object componentLock = new Object();
    /**
     * Becomes true on the first inject() so that later calls do nothing.
     */
    private boolean injected = false;
    private SavedStateHandleHolder savedStateHolder;

    // Constructor for subclasses to call.
    Hilt_EventDescriptionActivity() {
        // Registered in the constructor so the listener is in place before any lifecycle callback
        // can make the context available.
        setupContextListener();
    }

    private void setupContextListener() {
        // Injection runs once a context is available.
        addOnContextAvailableListener(new androidx.activity.contextaware.OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                inject();
            }
        });
    }

    /**
     * Runs only when the application is a GeneratedComponentManager. Otherwise savedStateHolder stays null and
     * onDestroy skips it.
     */
    private void initSavedStateHolder() {
        if (getApplication() instanceof dagger.hilt.internal.GeneratedComponentManager) {
            // Shares the lazily built manager with inject(); if that manager does not exist yet,
            // this call creates it.
            this.savedStateHolder = getComponentManager().getSavedStateHandleHolder();
            if (savedStateHolder.isInvalid()) {
                savedStateHolder.setExtras(getDefaultViewModelCreationExtras());
            }
        }
    }

    /**
     * @return The ComponentManager.
     */
    public final dagger.hilt.android.internal.managers.ActivityComponentManager getComponentManager() {
        if (componentManager == null) {
            // Only the first check runs once a manager exists; the second check under the lock
            // stops two threads that both saw null from creating two managers, and the volatile
            // field makes the result visible to all threads.
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    protected dagger.hilt.android.internal.managers.ActivityComponentManager createComponentManager() {
        return new dagger.hilt.android.internal.managers.ActivityComponentManager(this);
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    protected void inject() {
        if (!injected) {
            // Set ahead of the injector call so a repeated or re-entrant inject() never injects
            // twice.
            injected = true;
            ((EventDescriptionActivity_GeneratedInjector) generatedComponent()).injectEventDescriptionActivity(
                    (EventDescriptionActivity) dagger.hilt.internal.UnsafeCasts.unsafeCast(this)
            );
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // The factory the superclass would supply is passed to Hilt's activity factory, which is
        // what callers receive.
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(this,
                super.getDefaultViewModelProviderFactory()
        );
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initSavedStateHolder();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Null if the application was not a GeneratedComponentManager when onCreate ran.
        if (savedStateHolder != null) {
            savedStateHolder.clear();
        }
    }
}
