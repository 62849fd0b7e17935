package com.caldaro.android.azuki.events.viewmodel;

import internal.Factory;

public final class EventViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provideKey();
  }

  /**
   * Delegates to KeyModule.provide, so this always yields true.
   */
  public static boolean provideKey() {
    return EventViewModel_HiltModules.KeyModule.provide();
  }
}
