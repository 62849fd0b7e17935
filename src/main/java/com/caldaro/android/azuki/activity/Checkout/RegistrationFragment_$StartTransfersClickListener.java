/*
 * Adapts a click on any view into a call on RegistrationFragment_, ignoring which view was
 * clicked.
 */
package com.caldaro.android.Azuki.Activity.Checkout;

import android.view.View;

/**
 * Click handler for the consent text. Forwards to continueToTransfers, which needs an attached
 * listener.
 */
class RegistrationFragment_$StartTransfersClickListener
    implements View.OnClickListener
{

    /**
     * Set once in the constructor and kept for as long as the view holds this listener.
     */
    final RegistrationFragment_ fragment;

    @Override
    public void onClick(View view)
    {
        fragment.continueToTransfers();
    }

    RegistrationFragment_$StartTransfersClickListener(RegistrationFragment_ fragment)
    {
        this.fragment = fragment;
    }
}
