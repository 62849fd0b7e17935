/*
 * Injection contract: one method that receives a PaypalPaymentFragment to fill.
 */
package com.caldaro.android.azuki.checkout.view;

public interface PaypalPaymentFragment_GeneratedInjector {
  void inject(PaypalPaymentFragment paypalPaymentFragment);
}
