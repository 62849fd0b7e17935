package com.caldaro.android.azuki.tickets.viewmodel;

import m9.e_2;

public final class MainTicketsViewModel_HiltModules_KeyModule_ProvideFactory implements e_2<Boolean> {
  @Override
  public Boolean get() {
    return provideEnabled();
  }

  /**
   * Delegates to the key module's isEnabled on every call.
   */
  public static boolean provideEnabled() {
    return MainTicketsViewModel_HiltModules.KeyModule.isEnabled();
  }
}
