package com.caldaro.android.azuki.events.event.checkout;

/**
 * Declares one hook that injects dependencies into a CheckoutActivity_ instance.
 */
public interface CheckoutActivity__GeneratedInjector {
  void injectCheckoutActivityImpl(CheckoutActivity_ checkoutActivityImpl);
}
