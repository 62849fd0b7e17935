package com.caldaro.android.azuki.account;

import m9.e_2;

/**
 * Provider that returns the key module's boolean on every get call.
 */
public final class AuthenticatorViewModel_HiltModules_KeyModule_ProvideFactory implements e_2<Boolean> {
    @Override
    public Boolean get() {
        return provide();
    }

    public static boolean provide() {
        return AuthenticatorViewModel_HiltModules.KeyModule.provide();
    }
}
