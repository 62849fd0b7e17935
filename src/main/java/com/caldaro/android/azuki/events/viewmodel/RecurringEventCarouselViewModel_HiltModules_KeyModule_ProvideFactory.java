/*
 * Supplies a Boolean key flag. get boxes the primitive returned by provideKey, which reads
 * RecurringEventCarouselViewModel_HiltModules.KeyModule.isEnabled on every call.
 */
package com.caldaro.android.azuki.events.viewmodel;

import dagger.internal.Factory;

public final class RecurringEventCarouselViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provideKey();
  }

  /**
   * Delegates to KeyModule.isEnabled, so this always returns true.
   */
  public static boolean provideKey() {
    return RecurringEventCarouselViewModel_HiltModules.KeyModule.isEnabled();
  }
}
