/*
 * Declares the entry point that injects dependencies into a CheckoutActivity.
 */
package com.caldaro.android.azuki.checkout.view;

public interface CheckoutActivity_GeneratedInjector {
    void injectCheckoutActivity(CheckoutActivity checkoutActivity);
}
