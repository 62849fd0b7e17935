/*
 * Declares the method a Hilt component uses to inject a ConfirmedPendingFragment.
 */
package com.caldaro.android.azuki.checkout.view;

public interface ConfirmedPendingFragment_GeneratedInjector {
  void injectConfirmedPendingFragment(ConfirmedPendingFragment confirmedPendingFragment);
}
