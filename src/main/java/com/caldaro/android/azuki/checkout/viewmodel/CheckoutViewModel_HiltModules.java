/*
 * Groups two holders for CheckoutViewModel: KeyModule reports the view model as enabled, and
 * BindsModule is empty. Private constructors keep all three from being instantiated.
 */
package com.caldaro.android.azuki.checkout.viewmodel;

public final class CheckoutViewModel_HiltModules {
  private CheckoutViewModel_HiltModules() {}

  public static final class KeyModule {
    private KeyModule() {}

    public static boolean isEnabled() {
      return true;
    }
  }

  public abstract static class BindsModule {
    private BindsModule() {}
  }
}
