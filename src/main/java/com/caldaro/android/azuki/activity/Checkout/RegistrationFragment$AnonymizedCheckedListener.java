/*
 * Pushes each change of a checkbox's checked state straight into the checkout model. It does no
 * validation and does not refresh the continue button.
 */
package com.caldaro.android.Azuki.Activity.Checkout;

import android.widget.CompoundButton;

/**
 * Copies the anonymized checkbox into the checkout. getCheckoutObject() must be non-null whenever
 * the box changes, or this throws.
 */
class RegistrationFragment$AnonymizedCheckedListener
    implements CompoundButton.OnCheckedChangeListener
{

    final RegistrationFragment fragment;

    @Override
    public void onCheckedChanged(CompoundButton compoundbutton, boolean flag)
    {
        // flag is the new checked state, so the checkout always ends on the box's latest value.
        fragment.checkoutActivity.getCheckoutObject().setAnonymized(flag);
    }

    RegistrationFragment$AnonymizedCheckedListener(RegistrationFragment fragment)
    {
        this.fragment = fragment;
    }
}
