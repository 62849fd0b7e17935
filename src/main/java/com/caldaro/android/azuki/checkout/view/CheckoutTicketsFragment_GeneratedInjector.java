/*
 * Declares the method a Hilt component uses to inject a CheckoutTicketsFragment.
 */
package com.caldaro.android.azuki.checkout.view;

public interface CheckoutTicketsFragment_GeneratedInjector {
  void injectCheckoutTicketsFragment(CheckoutTicketsFragment checkoutTicketsFragment);
}
