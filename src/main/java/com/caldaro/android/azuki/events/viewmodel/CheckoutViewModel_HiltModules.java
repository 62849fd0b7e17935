/*
 * Holds the Hilt modules for CheckoutViewModel. KeyModule supplies the string key under which the
 * view model is registered.
 */
package com.caldaro.android.azuki.events.viewmodel;

public final class CheckoutViewModel_HiltModules {
  private CheckoutViewModel_HiltModules() {}

  public abstract static class BindsModule {
    private BindsModule() {}
  }

  public static final class KeyModule {
    private KeyModule() {}

    public static String provideViewModelKey() {
      // The key is the view model's fully qualified class name.
      return "com.caldaro.android.azuki.events.viewmodel.CheckoutViewModel";
    }
  }
}
