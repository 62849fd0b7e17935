/*
 * Adapts KeyModule.provide() to a factory: get() boxes the boolean it returns, and the static
 * provide() forwards the call directly.
 */
package com.caldaro.android.azuki.account;

import dagger.internal.Factory;

public final class AuthenticatorViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
    @Override
    public Boolean get() {
        return provide();
    }

    public static boolean provide() {
        return AuthenticatorViewModel_HiltModules.KeyModule.provide();
    }
}
