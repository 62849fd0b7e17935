/*
 * Supplies PaypalPaymentViewModel instances with no dependencies: get() and newInstance both end
 * in the no-argument constructor, so each call yields a new object.
 */
package com.caldaro.android.azuki.checkout.viewmodel;

import dagger.internal.Factory;

public final class PaypalPaymentViewModel_Factory implements Factory<PaypalPaymentViewModel> {
  @Override
  public PaypalPaymentViewModel get() {
    return newInstance();
  }

  public static PaypalPaymentViewModel newInstance() {
    return new PaypalPaymentViewModel();
  }
}
