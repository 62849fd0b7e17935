/*
 * Adapts a click on any view into a single call on PaymentMethodsDialogFragment_, ignoring which
 * view was clicked.
 */
package com.caldaro.android.Azuki.Activity.Checkout;

import android.view.View;

/**
 * Click handler for the masked-wallet button. Forwards to selectAndroidPay() on the fragment.
 */
class PaymentMethodsDialogFragment_$AndroidPayClickListener
    implements View.OnClickListener
{

    /**
     * Set once in the constructor and kept for as long as the view holds this listener.
     */
    final PaymentMethodsDialogFragment_ fragment;

    @Override
    public void onClick(View view)
    {
        fragment.selectAndroidPay();
    }

    PaymentMethodsDialogFragment_$AndroidPayClickListener(PaymentMethodsDialogFragment_ fragment)
    {
        this.fragment = fragment;
    }
}
