package com.caldaro.android.azuki.events.event.checkout;

/**
 * Declares one hook that injects dependencies into a CheckoutActivity.
 */
public interface CheckoutActivity_GeneratedInjector {
  void injectCheckoutActivity(CheckoutActivity checkoutActivity);
}
