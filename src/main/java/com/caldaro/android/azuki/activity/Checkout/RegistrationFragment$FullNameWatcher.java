/*
 * Validates the full-name field after each edit using the checkout's isValidName. The text is
 * stored on the checkout only when it is accepted. Otherwise the checkout gets null and the field
 * shows the single alphanumeric-name error. Empty text is tested first, so isValidName never sees
 * it. An edit does nothing while the fragment's listener or the checkout is null.
 */
package com.caldaro.android.Azuki.Activity.Checkout;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.caldaro.android.Azuki.Model.Checkout;
import com.caldaro.android.Azuki.R;

/**
 * Name watcher. Empty input shows the error, clears the stored name and refreshes continue. A
 * valid name is stored and the error is cleared. Any other input also shows the error, clears the
 * stored name and refreshes continue.
 */
class RegistrationFragment$FullNameWatcher
    implements TextWatcher
{

    final RegistrationFragment fragment;

    @Override
    public void afterTextChanged(Editable editable)
    {
        // Edits are ignored before onAttach and after onDetach.
        if (fragment.listener != null)
        {
            Checkout checkout = fragment.checkoutActivity.getCheckoutObject();
            if (checkout != null)
                if (TextUtils.isEmpty(editable.toString()))
                {
                    fragment.fullNameInput.setError(fragment.getString(R.string.only_alphanumeric_name_is_allowed));
                    checkout.setFullName(null);
                    fragment.updateContinueButton();
                } else
                if (checkout.isValidName(editable.toString()))
                {
                    // The text is read three times from the same Editable, and each read gives the
                    // same string.
                    checkout.setFullName(editable.toString());
                    fragment.fullNameInput.setError(null);
                    fragment.updateContinueButton();
                } else
                {
                    fragment.fullNameInput.setError(fragment.getString(R.string.only_alphanumeric_name_is_allowed));
                    checkout.setFullName(null);
                    fragment.updateContinueButton();
                }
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

    RegistrationFragment$FullNameWatcher(RegistrationFragment fragment)
    {
        this.fragment = fragment;
    }
}
