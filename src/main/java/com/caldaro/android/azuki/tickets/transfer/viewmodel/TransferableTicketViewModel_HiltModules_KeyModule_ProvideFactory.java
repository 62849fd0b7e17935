/*
 * Provides a Boolean taken from KeyModule.isEnabled, which is always true; get() boxes the
 * primitive returned by the static provideEnabled.
 */
package com.caldaro.android.azuki.tickets.transfer.viewmodel;

import dagger.internal.Factory;

public final class TransferableTicketViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provideEnabled();
  }

  public static boolean provideEnabled() {
    return TransferableTicketViewModel_HiltModules.KeyModule.isEnabled();
  }
}
