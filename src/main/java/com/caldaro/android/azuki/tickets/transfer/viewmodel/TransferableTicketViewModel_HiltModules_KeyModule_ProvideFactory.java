package com.caldaro.android.azuki.tickets.transfer.viewmodel;

import m9.e_2;

public final class TransferableTicketViewModel_HiltModules_KeyModule_ProvideFactory implements e_2<Boolean> {
  @Override
  public Boolean get() {
    return provideEnabled();
  }

  /**
   * Returns KeyModule.isEnabled(), which is always true.
   */
  public static boolean provideEnabled() {
    return TransferableTicketViewModel_HiltModules.KeyModule.isEnabled();
  }
}
