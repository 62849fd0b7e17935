/*
 * Keeps the payment's "phone" entry in step with the phone field after each edit, then refreshes
 * the fragment's validation. Unlike the name watchers it shows no field error. It skips the edit
 * entirely when the fragment has no toolbar listener or when the checkout or its payment is null.
 */
package com.caldaro.android.Azuki.Activity.Checkout;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Patterns;

import com.caldaro.android.Azuki.Model.Checkout;
import com.caldaro.android.Azuki.Model.Payment;

/**
 * Stores the phone number only while it matches Patterns.PHONE. Anything else, including empty
 * input, clears it.
 */
class DgEconPaymentFragment$PhoneWatcher  implements TextWatcher{

    /**
     * The watcher reads toolbarListener and checkoutActivity from this fragment on every edit.
     */
    final DgEconPaymentFragment fragment;

    DgEconPaymentFragment$PhoneWatcher(DgEconPaymentFragment fragment) {
        this.fragment = fragment;
    }

    public void beforeTextChanged(CharSequence charsequence, int i, int j, int k) {

    }

    public void onTextChanged(CharSequence charsequence, int i, int j, int k) {

    }

    public void afterTextChanged(Editable editable) {
        // With no toolbar listener the edit is ignored, and the stored phone keeps its previous
        // value.
        if (fragment.toolbarListener == null) {
            return;
        }
        Checkout checkout = fragment.checkoutActivity.getCheckoutObject();
        if (checkout != null) {
            Payment payment = checkout.getPayment();
            if (payment != null) {
                // TextUtils.isEmpty is true for both null and zero-length text, so either one
                // clears the stored phone.
                if (TextUtils.isEmpty(editable)) {
                    payment.putData("phone", null);
                } else {
                    String phone = editable.toString();
                    // matches() requires the whole string to fit the pattern, not just a
                    // substring.
                    if (Patterns.PHONE.matcher(phone).matches()) {
                        payment.putData("phone", phone);
                    } else {
                        payment.putData("phone", null);
                    }
                }
                // Re-evaluates the button after every phone edit.
                fragment.updateValidation();
            }
        }
    }
}
