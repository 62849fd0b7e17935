package com.caldaro.android.Azuki.Activity.Checkout;

import android.view.View;

/**
 * Click handler for the dgEcon text view. Forwards to selectDgEcon() on the fragment.
 */
class PaymentMethodsDialogFragment_$5
    implements View.OnClickListener
{

    final PaymentMethodsDialogFragment_ fragment;

    @Override
    public void onClick(View view)
    {
        fragment.selectDgEcon();
    }

    PaymentMethodsDialogFragment_$5(PaymentMethodsDialogFragment_ fragment)
    {
        this.fragment = fragment;
    }
}
