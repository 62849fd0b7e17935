/*
 * Supplies DgEconPaymentViewModel instances with no dependencies: get() and newInstance both end
 * in the no-argument constructor, so each call yields a new object.
 */
package com.caldaro.android.azuki.checkout.viewmodel;

import dagger.internal.Factory;

public final class DgEconPaymentViewModel_Factory implements Factory<DgEconPaymentViewModel> {
  @Override
  public DgEconPaymentViewModel get() {
    return newInstance();
  }

  public static DgEconPaymentViewModel newInstance() {
    return new DgEconPaymentViewModel();
  }
}
