/*
 * Wraps the static KeyModule.provide() as a Factory of Boolean, and get() boxes its result.
 */
package com.caldaro.android.azuki.activity.viewmodel;

import dagger.internal.Factory;

@SuppressWarnings({"unchecked", "rawtypes"})
public final class MainViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static boolean provide() {
    return MainViewModel_HiltModules.KeyModule.provide();
  }
}
