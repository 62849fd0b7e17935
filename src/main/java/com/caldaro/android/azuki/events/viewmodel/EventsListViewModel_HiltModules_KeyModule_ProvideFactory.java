package com.caldaro.android.azuki.events.viewmodel;

import dagger.internal.Factory;

public final class EventsListViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provideKey();
  }

  /**
   * Delegates to KeyModule.isEnabled, so the result is always true.
   */
  public static boolean provideKey() {
    return EventsListViewModel_HiltModules.KeyModule.isEnabled();
  }
}
