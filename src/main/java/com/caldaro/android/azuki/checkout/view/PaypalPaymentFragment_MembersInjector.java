/*
 * Sets the fragment's paypalClientWrapper field directly, so that field must be reachable from
 * this package.
 */
package com.caldaro.android.azuki.checkout.view;

import dagger.MembersInjector;

import com.caldaro.android.azuki.checkout.data.PaypalClientWrapper;

public final class PaypalPaymentFragment_MembersInjector {
  public static void injectPaypalClientWrapper(PaypalPaymentFragment instance,
      PaypalClientWrapper paypalClientWrapper) {
    instance.paypalClientWrapper = paypalClientWrapper;
  }
}
