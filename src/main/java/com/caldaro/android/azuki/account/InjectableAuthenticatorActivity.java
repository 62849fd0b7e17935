/*
 * Injects the concrete AuthenticatorActivity_ through its own injector interface, once per
 * instance, when the activity's context becomes available. Its inject() overrides the base one, so
 * both registered listeners reach this method, and the flag here stops the second call.
 */
package com.caldaro.android.azuki.account;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

abstract class InjectableAuthenticatorActivity extends AuthenticatorActivity {
    private boolean injected = false;

    InjectableAuthenticatorActivity() {
        super();
        // Register OnContextAvailableListener to inject the activity
        registerInjectionListener();
    }

    private void registerInjectionListener() {
        addOnContextAvailableListener(
                new OnContextAvailableListener() {
                    @Override
                    public void onContextAvailable(Context context) {
                        inject();
                    }
                });
    }

    @Override
    protected void inject() {
        if (injected) {
            return;
        }
        // Set first, so the second listener call returns before injecting again.
        injected = true;
        ((AuthenticatorActivity__GeneratedInjector)
                ((GeneratedComponentManager<?>) UnsafeCasts.unsafeCast(this))
                        .generatedComponent())
                .injectAuthenticatorActivity_((AuthenticatorActivity_) UnsafeCasts.unsafeCast(this));
    }
}
