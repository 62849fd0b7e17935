package com.caldaro.android.azuki.events.viewmodel;

import dagger.internal.Factory;

public final class EventViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provideKey();
  }

  /**
   * Delegates to KeyModule.isEnabled, so this always yields true.
   */
  public static boolean provideKey() {
    return EventViewModel_HiltModules.KeyModule.isEnabled();
  }
}
