/*
 * Callback through which the host activity receives an entered promo code.
 */
package com.caldaro.android.Azuki.Activity.Checkout;

public interface CheckoutPromocodeDialogFragment$OnPromocodeSubmitListener {
    void onPromocodeSubmit(String promocode);
}
