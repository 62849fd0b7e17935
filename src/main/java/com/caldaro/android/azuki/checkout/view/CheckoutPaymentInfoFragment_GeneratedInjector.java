/*
 * Declares the entry point that injects dependencies into a CheckoutPaymentInfoFragment.
 */
package com.caldaro.android.azuki.checkout.view;

public interface CheckoutPaymentInfoFragment_GeneratedInjector {
    void injectCheckoutPaymentInfoFragment(CheckoutPaymentInfoFragment checkoutPaymentInfoFragment);
}
