/*
 * Declares the entry point that injects dependencies into a CheckoutRegistrationFragment.
 */
package com.caldaro.android.azuki.checkout.view;

public interface CheckoutRegistrationFragment_GeneratedInjector {
    void injectCheckoutRegistrationFragment(CheckoutRegistrationFragment checkoutRegistrationFragment);
}
