/*
 * Implemented by the host activity to receive the payment method picked in the dialog; onAttach
 * requires it.
 */
package com.caldaro.android.Azuki.Activity.Checkout;

import com.caldaro.android.Azuki.Model.PaymentMethod;

public interface PaymentMethodsDialogFragment$OnPaymentMethodsSelectedListener {
    void onPaymentMethodSelected(PaymentMethod paymentMethod);
}
