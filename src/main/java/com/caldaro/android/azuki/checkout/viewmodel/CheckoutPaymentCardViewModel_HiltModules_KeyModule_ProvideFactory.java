/*
 * Exposes the CheckoutPaymentCardViewModel enabled flag as a boxed Boolean: get() delegates to
 * provideEnabled, which returns KeyModule.isEnabled(), currently true.
 */
package com.caldaro.android.azuki.checkout.viewmodel;

import dagger.internal.Factory;

public final class CheckoutPaymentCardViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provideEnabled();
  }

  public static boolean provideEnabled() {
    return CheckoutPaymentCardViewModel_HiltModules.KeyModule.isEnabled();
  }
}
