/*
 * Supplies a Boolean by delegating to LoginEmailViewModel_HiltModules.KeyModule.provide. get boxes
 * the value that provideKey returns on each call.
 */
package com.caldaro.android.azuki.onboarding.viewmodel;

import dagger.internal.Factory;

public final class LoginEmailViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  public static boolean provideKey() {
    return LoginEmailViewModel_HiltModules.KeyModule.provide();
  }

  @Override
  public Boolean get() {
    return provideKey();
  }
}
