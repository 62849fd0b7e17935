package com.caldaro.android.azuki.events.viewmodel;

import internal.Factory;

public final class RecurringEventCarouselViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provideKey();
  }

  /**
   * Delegates to KeyModule.provide, so this always returns true.
   */
  public static boolean provideKey() {
    return RecurringEventCarouselViewModel_HiltModules.KeyModule.provide();
  }
}
