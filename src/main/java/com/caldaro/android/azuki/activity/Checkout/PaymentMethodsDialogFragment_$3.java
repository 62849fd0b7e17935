package com.caldaro.android.Azuki.Activity.Checkout;

import android.view.View;

/**
 * Click handler for the Stripe-only container. Forwards to onStripeButtonClicked().
 */
class PaymentMethodsDialogFragment_$3
    implements View.OnClickListener
{

    final PaymentMethodsDialogFragment_ fragment;

    @Override
    public void onClick(View view)
    {
        fragment.onStripeButtonClicked();
    }

    PaymentMethodsDialogFragment_$3(PaymentMethodsDialogFragment_ fragment)
    {
        this.fragment = fragment;
    }
}
