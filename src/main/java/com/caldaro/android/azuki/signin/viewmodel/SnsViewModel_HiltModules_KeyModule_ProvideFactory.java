/*
 * Exposes the module's boolean key flag as a Factory; get boxes what provideFlag reads from
 * KeyModule.provide.
 */
package com.caldaro.android.azuki.signin.viewmodel;

import dagger.internal.Factory;

public final class SnsViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provideFlag();
  }

  public static boolean provideFlag() {
    return SnsViewModel_HiltModules.KeyModule.provide();
  }
}
