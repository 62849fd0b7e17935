package com.caldaro.android.azuki.account;

import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import com.caldaro.android.azuki.base.BaseAppCompatActivity;

import i9.g_2;

/**
 * Base activity that owns a lazily created component manager and injects itself once its context
 * becomes available.
 */
abstract class BaseInjectActivity extends BaseAppCompatActivity implements l9.c_2 {

    // Lazily created with double-checked locking
    public final i9.a_2 getComponentManager() {
        // Checking the volatile field twice means racing threads create only one manager, and no
        // lock is taken once it exists.
        if (componentManagerCache == null) {
            synchronized (lock) {
                if (componentManagerCache == null) {
                    componentManagerCache = createComponentManager();
                }
            }
        }
        return componentManagerCache;
    }

    protected i9.a_2 createComponentManager() {
        return new i9.a_2(this);
    }

    private g_2 componentManager;

    private final Object lock = new Object();

    private volatile i9.a_2 componentManagerCache;

    private boolean injected = false;

    BaseInjectActivity() {
        super();
        // Register OnContextAvailableListener to inject the activity
        registerInjectionListener();
    }

    private void registerInjectionListener() {
        // Registered in the constructor, so injection runs before onCreate.
        addOnContextAvailableListener(
                new d.b_2() {
                    @Override
                    public void a(Context context) {
                        inject();
                    }
                });
    }

    private void initViewModelExtras() {
        // When the application does not implement this interface, componentManager stays null and
        // onDestroy skips it.
        if (!(getApplication() instanceof l9.b_2)) {
            return;
        }
        componentManager = getComponentManager().c();
        if (componentManager.b()) {
            componentManager.c(getDefaultViewModelCreationExtras());
        }
    }

    protected void inject() {
        // Subclasses may override inject. InjectableAuthenticatorActivity does, so this listener
        // calls its override.
        if (injected) {
            return;
        }
        injected = true;
        ((AuthenticatorActivity_GeneratedInjector) b())
                .inject((AuthenticatorActivity) l9.e_2.a(this));
    }

    @Override
    public final Object b() {
        return getComponentManager().b();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return h9.a_2.a(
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
        if (componentManager != null) {
            componentManager.a();
        }
    }
}
