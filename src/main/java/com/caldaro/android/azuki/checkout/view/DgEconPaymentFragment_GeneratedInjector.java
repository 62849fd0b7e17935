/*
 * Declares the method a Hilt component uses to inject a DgEconPaymentFragment.
 */
package com.caldaro.android.azuki.checkout.view;

public interface DgEconPaymentFragment_GeneratedInjector {
  void injectDgEconPaymentFragment(DgEconPaymentFragment dgEconPaymentFragment);
}
