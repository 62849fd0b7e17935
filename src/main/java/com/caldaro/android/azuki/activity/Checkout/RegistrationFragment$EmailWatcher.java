/*
 * Validates the e-mail field after each edit using the checkout's own isValidEmail. This keeps the
 * checkout's e-mail equal to either the latest accepted text or null, so a rejected edit never
 * leaves an older valid address in place.
 */
package com.caldaro.android.Azuki.Activity.Checkout;

import android.text.Editable;
import android.text.TextWatcher;

import com.caldaro.android.Azuki.Model.Checkout;
import com.caldaro.android.Azuki.R;

/**
 * Email watcher. A valid address is stored and the error is cleared. Anything else stores null and
 * shows invalid_email. Both branches refresh continue, and unlike the name watcher there is no
 * listener check.
 */
class RegistrationFragment$EmailWatcher
    implements TextWatcher
{

    final RegistrationFragment fragment;

    @Override
    public void afterTextChanged(Editable editable)
    {
        Checkout checkout = fragment.checkoutActivity.getCheckoutObject();
        // With no checkout, the edit is dropped: no error is shown, nothing is stored and the
        // continue button is not refreshed.
        if (checkout != null)
            if (checkout.isValidEmail(editable.toString()))
            {
                checkout.setEmail(editable.toString());
                fragment.emailInput.setError(null);
                // The refresh comes after setEmail in both branches, so it runs against the value
                // just stored, including a freshly cleared null.
                fragment.updateContinueButton();
            } else
            {
                checkout.setEmail(null);
                fragment.emailInput.setError(fragment.getString(R.string.invalid_email));
                fragment.updateContinueButton();
            }
    }

    @Override
    public void beforeTextChanged(CharSequence charsequence, int i, int j, int k)
    {
    }

    @Override
    public void onTextChanged(CharSequence charsequence, int i, int j, int k)
    {
    }

    RegistrationFragment$EmailWatcher(RegistrationFragment fragment)
    {
        this.fragment = fragment;
    }
}
