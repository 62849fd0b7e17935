/*
 * Groups two nested module classes whose constructors are private, so neither can be instantiated;
 * KeyModule.isEnabled unconditionally reports true.
 */
package com.caldaro.android.azuki.tickets.transfer.viewmodel;

public final class TransferableTicketViewModel_HiltModules {
  private TransferableTicketViewModel_HiltModules() {
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static boolean isEnabled() {
      return true;
    }
  }
}
