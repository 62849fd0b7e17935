/*
 * Exposes KeyModule's view model key as a Factory of String, so the key can be injected like any
 * other binding.
 */
package com.caldaro.android.azuki.events.viewmodel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CheckoutViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provideViewModelKey();
  }

  public static String provideViewModelKey() {
    // Fails at once if the key method ever returns null.
    return Preconditions.checkNotNullFromProvides(CheckoutViewModel_HiltModules.KeyModule.provideViewModelKey());
  }
}
