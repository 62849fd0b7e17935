/*
 * Mirrors the first-name watcher for the last-name field. Each edit re-reads the checkout and its
 * payment, stores "lastname" only for text that matches the pattern as a whole, and shows or
 * clears the field error. A valid last name, together with a stored first name, sets the
 * checkout's full name, but only for a user who has none yet. Edits made while the checkout or
 * payment is null change nothing. Every handled edit ends with updateValidation.
 */
package com.caldaro.android.Azuki.Activity.Checkout;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.caldaro.android.Azuki.Model.Checkout;
import com.caldaro.android.Azuki.Model.Payment;
import com.caldaro.android.Azuki.Model.User;

/**
 * Validates the last-name field on every edit and mirrors the result into the payment data.
 */
class DgEconPaymentFragment$LastNameWatcher implements TextWatcher {

    /**
     * The watcher reads lastNameField, checkoutActivity and getString from this fragment on each
     * edit, so they must be set first.
     */
    final DgEconPaymentFragment fragment;

    DgEconPaymentFragment$LastNameWatcher(DgEconPaymentFragment fragment) {
        this.fragment = fragment;
    }

    public void beforeTextChanged(CharSequence charsequence, int i, int j, int k) {

    }

    public void onTextChanged(CharSequence charsequence, int i, int j, int k) {

    }

    public void afterTextChanged(Editable editable) {
        Checkout checkout = fragment.checkoutActivity.getCheckoutObject();
        if (checkout != null) {
            Payment payment = checkout.getPayment();
            if (payment != null) {
                // Empty or rejected input clears the stored value, so the payment never keeps an
                // older valid name.
                if (TextUtils.isEmpty(editable)) {
                    payment.putData("lastname", null);
                    fragment.lastNameField.setError(fragment.getString(0x7f0700bb));
                } else {
                    String lastname = editable.toString();
                    // must be katakana
                    if (lastname.matches("^[\u30a1-\u30f6 \u3000\u30fc]+$")) {
                        payment.putData("lastname", lastname);
                        fragment.lastNameField.setError(null);
                        // If getMe() returns null, the checkout's full name is not touched.
                        User user = fragment.checkoutActivity.getMe();
                        // The combined name goes to the checkout only when the user has no full
                        // name and a first name is already stored.
                        if (user != null && TextUtils.isEmpty(user.getFullname())) {
                            // This is null when the first name is empty or was rejected, and then
                            // no full name is built.
                            String firstname = payment.getDataValue("firstname");
                            if (firstname != null) {
                                // Arguments are passed first name, then last name. Their order in
                                // the result depends on the format string.
                                checkout.setFullName(String.format(fragment.getString(0x7f070129), new Object[]{
                                        firstname, lastname
                                }));
                            }
                        }
                    } else {
                        payment.putData("lastname", null);
                        fragment.lastNameField.setError(fragment.getString(0x7f0700bb));
                    }
                }
                // Runs on every path so the button always reflects the latest edit.
                fragment.updateValidation();
            }
        }
    }
}
