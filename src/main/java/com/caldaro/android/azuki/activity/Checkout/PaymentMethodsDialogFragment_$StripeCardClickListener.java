/*
 * Adapts a click on any view into a single call on PaymentMethodsDialogFragment_, ignoring which
 * view was clicked.
 */
package com.caldaro.android.Azuki.Activity.Checkout;

import android.view.View;

/**
 * Click handler for the Stripe-with-PayPal container. Forwards to onStripeCardClicked().
 */
class PaymentMethodsDialogFragment_$StripeCardClickListener
    implements View.OnClickListener
{

    /**
     * Set once in the constructor and kept for as long as the view holds this listener.
     */
    final PaymentMethodsDialogFragment_ fragment;

    @Override
    public void onClick(View view)
    {
        fragment.onStripeCardClicked();
    }

    PaymentMethodsDialogFragment_$StripeCardClickListener(PaymentMethodsDialogFragment_ fragment)
    {
        this.fragment = fragment;
    }
}
