/*
 * Exposes the CheckoutViewModel enabled flag as a boxed Boolean: get() delegates to
 * provideEnabled, which returns KeyModule.isEnabled(), currently true.
 */
package com.caldaro.android.azuki.checkout.viewmodel;

import dagger.internal.Factory;

public final class CheckoutViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provideEnabled();
  }

  public static boolean provideEnabled() {
    return CheckoutViewModel_HiltModules.KeyModule.isEnabled();
  }
}
