/*
 * Base of the login gate that connects it to Hilt. An activity component manager is created once
 * on first use, injection runs when the activity's context becomes available, and the default
 * view-model factory is routed through Hilt. After super.onCreate it gives the saved-state holder
 * the default creation extras when the holder reports itself invalid, and it clears that holder on
 * destroy.
 */
package com.caldaro.android.azuki.account;

import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import com.caldaro.android.azuki.base.BaseAppCompatActivity;

import androidx.activity.contextaware.OnContextAvailableListener;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

abstract class BaseInjectActivity extends BaseAppCompatActivity implements GeneratedComponentManagerHolder {

    // Lazily created with double-checked locking
    public final ActivityComponentManager componentManager() {
        if (componentManagerCache == null) {
            synchronized (lock) {
                if (componentManagerCache == null) {
                    componentManagerCache = createComponentManager();
                }
            }
        }
        return componentManagerCache;
    }

    /**
     * Overridable so a subclass can supply a different manager; componentManager() calls it at
     * most once per instance.
     */
    protected ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    private SavedStateHandleHolder savedStateHandleHolder;

    private final Object lock = new Object();

    /**
     * Volatile so that the unlocked first check in componentManager() sees a manager fully built
     * by another thread.
     */
    private volatile ActivityComponentManager componentManagerCache;

    private boolean injected = false;

    BaseInjectActivity() {
        super();
        // Register OnContextAvailableListener to inject the activity
        registerInjectionListener();
    }

    private void registerInjectionListener() {
        addOnContextAvailableListener(
                new OnContextAvailableListener() {
                    @Override
                    public void onContextAvailable(Context context) {
                        // Context-available listeners fire early in the activity's onCreate, so
                        // fields are injected before onCreate code uses them.
                        inject();
                    }
                });
    }

    private void initViewModelExtras() {
        // When the application does not implement this interface, savedStateHandleHolder stays null and
        // onDestroy skips it.
        if (!(getApplication() instanceof GeneratedComponentManager)) {
            return;
        }
        // Needs the component manager; by this point super.onCreate has already triggered
        // injection.
        savedStateHandleHolder = componentManager().getSavedStateHandleHolder();
        // Extras are set only when the holder reports invalid, so a holder that is already valid
        // keeps its extras.
        if (savedStateHandleHolder.isInvalid()) {
            savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
        }
    }

    /**
     * InjectableAuthenticatorActivity overrides this, and the listener calls the override, so this
     * body runs only for instances without one.
     */
    protected void inject() {
        if (injected) {
            return;
        }
        // Set before the cast and the call, so a second listener call returns early.
        injected = true;
        ((AuthenticatorActivity_GeneratedInjector) generatedComponent())
                .injectAuthenticatorActivity((AuthenticatorActivity) UnsafeCasts.unsafeCast(this));
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the framework default so Hilt view models resolve; ViewModelProvider(this) in
        // AuthenticatorActivity picks this factory up.
        return DefaultViewModelFactories.getActivityFactory(
                this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initViewModelExtras();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Null when initViewModelExtras returned early because the application is not a
        // GeneratedComponentManager.
        if (savedStateHandleHolder != null) {
            savedStateHandleHolder.clear();
        }
    }
}
