package com.caldaro.android.azuki.events.viewmodel;

import factories.Factory;
import factories.Preconditions;

public final class CheckoutViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provideViewModelKey();
  }

  /**
   * Returns the KeyModule string unchanged after checkNotNullFromProvides; get() gives the same
   * value.
   */
  public static String provideViewModelKey() {
    return Preconditions.checkNotNullFromProvides(CheckoutViewModel_HiltModules.KeyModule.provideViewModelKey());
  }
}
