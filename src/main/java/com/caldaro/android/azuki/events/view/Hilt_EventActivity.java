package com.caldaro.android.azuki.events.view;

import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import com.caldaro.android.azuki.framework.view.BaseActivity;

import i9.g_2;

/**
 * Base for EventActivity. It injects once when a context becomes available and holds the component
 * manager.
 */
public abstract class Hilt_EventActivity extends BaseActivity implements l9.c_2 {
    // Generated Component
    private volatile i9.a_2 componentManager;
    private final Object componentLock = new Object();
    /**
     * Set before injecting, so a repeated context callback or a re-entrant call returns without
     * injecting twice.
     */
    private boolean injected = false;
    private g_2 savedStateHolder;

    // Constructor for subclasses to call.
    Hilt_EventActivity() {
        setupContextListener();
    }

    private void setupContextListener() {
        // Injection runs once a context is available.
        addOnContextAvailableListener(new d.b_2() {
            @Override
            public void a(Context context) {
                inject();
            }
        });
    }

    /**
     * Runs only when the application is an l9.b_2. Otherwise savedStateHolder stays null and
     * onDestroy skips it.
     */
    private void initSavedStateHolder() {
        if (getApplication() instanceof l9.b_2) {
            this.savedStateHolder = getComponentManager().c();
            if (savedStateHolder.b()) {
                savedStateHolder.c(getDefaultViewModelCreationExtras());
            }
        }
    }

    /**
     * @return The ComponentManager.
     */
    public final i9.a_2 getComponentManager() {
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

    protected i9.a_2 createComponentManager() {
        return new i9.a_2(this);
    }

    @Override
    public final Object b() {
        return getComponentManager().b();
    }

    protected void inject() {
        if (!injected) {
            injected = true;
            ((EventActivity_GeneratedInjector) b()).inject(
                    (EventActivity) l9.e_2.a(this)
            );
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return h9.a_2.a(this,
                super.getDefaultViewModelProviderFactory()
        );
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate, so the default creation extras are read from a created
        // activity.
        initSavedStateHolder();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Null if the application was not an l9.b_2.
        if (savedStateHolder != null) {
            savedStateHolder.a();
        }
    }
}
