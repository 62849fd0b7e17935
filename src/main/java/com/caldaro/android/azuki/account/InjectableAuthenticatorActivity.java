package com.caldaro.android.azuki.account;

import android.content.Context;

/**
 * Adds injection of the concrete AuthenticatorActivity_ class.
 */
abstract class InjectableAuthenticatorActivity extends AuthenticatorActivity {
    private boolean injected = false;

    InjectableAuthenticatorActivity() {
        super();
        // Register OnContextAvailableListener to inject the activity
        registerInjectionListener();
    }

    private void registerInjectionListener() {
        addOnContextAvailableListener(
                new d.b_2() {
                    @Override
                    public void a(Context context) {
                        inject();
                    }
                });
    }

    @Override
    protected void inject() {
        // This listener and the base constructor's listener both call this override, so the flag
        // makes the second call a no-op.
        if (injected) {
            return;
        }
        injected = true;
        ((AuthenticatorActivity__GeneratedInjector)
                ((l9.c_2) l9.e_2.a(this))
                        .b())
                .inject((AuthenticatorActivity_) l9.e_2.a(this));
    }
}
