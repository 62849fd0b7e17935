/*
 * Adapts a view click into one call on PaymentMethodsDialogFragment_. The view argument is
 * ignored.
 */
package com.caldaro.android.Azuki.Activity.Checkout;

import android.view.View;

/**
 * Click handler for the dgEcon text view. Forwards to selectDgEcon() on the fragment.
 */
class PaymentMethodsDialogFragment_$DgEconClickListener
    implements View.OnClickListener
{

    /**
     * Set once in the constructor and kept for as long as the view holds this listener.
     */
    final PaymentMethodsDialogFragment_ fragment;

    @Override
    public void onClick(View view)
    {
        fragment.selectDgEcon();
    }

    PaymentMethodsDialogFragment_$DgEconClickListener(PaymentMethodsDialogFragment_ fragment)
    {
        this.fragment = fragment;
    }
}
