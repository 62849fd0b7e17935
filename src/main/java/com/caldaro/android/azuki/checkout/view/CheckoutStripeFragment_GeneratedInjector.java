/*
 * Injection entry point that Hilt_CheckoutStripeFragment calls after casting its component to this
 * type.
 */
package com.caldaro.android.azuki.checkout.view;

public interface CheckoutStripeFragment_GeneratedInjector {
  void injectCheckoutStripeFragment(CheckoutStripeFragment checkoutStripeFragment);
}
