/*
 * Declares the method a Hilt component uses to inject a ConfirmedPaidFragment.
 */
package com.caldaro.android.azuki.checkout.view;

public interface ConfirmedPaidFragment_GeneratedInjector {
  void injectConfirmedPaidFragment(ConfirmedPaidFragment confirmedPaidFragment);
}
