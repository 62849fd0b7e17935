/*
 * Declares the one method through which a component injects dependencies into a
 * CheckoutRegistrationFragment.
 */
package com.caldaro.android.azuki.events.event.checkout.steps.view;

public interface CheckoutRegistrationFragment_GeneratedInjector {
  void injectFragment(CheckoutRegistrationFragment fragment);
}
