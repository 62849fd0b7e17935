package com.caldaro.android.Azuki.Activity.Checkout;

import android.view.View;

/**
 * Click handler for the PayPal container. Forwards to selectPaypal() on the fragment.
 */
class PaymentMethodsDialogFragment_$6
    implements View.OnClickListener
{

    final PaymentMethodsDialogFragment_ fragment;

    @Override
    public void onClick(View view)
    {
        fragment.selectPaypal();
    }

    PaymentMethodsDialogFragment_$6(PaymentMethodsDialogFragment_ fragment)
    {
        this.fragment = fragment;
    }
}
