/*
 * Keeps the payment data in step with the first-name field. After each edit it reads the checkout
 * and its payment from the host activity and stores the text under "firstname" only when the whole
 * text fits the pattern. It then shows or clears the field error. When the user has no full name
 * yet and a last name is already stored, it also builds the checkout's full name from both parts.
 * While the checkout or its payment is null, an edit does nothing, not even a validation refresh.
 */
package com.caldaro.android.Azuki.Activity.Checkout;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.caldaro.android.Azuki.Model.Checkout;
import com.caldaro.android.Azuki.Model.Payment;
import com.caldaro.android.Azuki.Model.User;

/**
 * Validates the first-name field on every edit and mirrors the result into the payment data.
 */
class DgEconPaymentFragment$FirstNameWatcher implements TextWatcher {

    /**
     * The watcher reads this fragment's checkoutActivity, firstNameField and getString on every
     * edit, so they must be set before any text changes.
     */
    final DgEconPaymentFragment fragment;

    DgEconPaymentFragment$FirstNameWatcher(DgEconPaymentFragment fragment) {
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
                // Empty or rejected input clears the stored value rather than keeping the previous
                // valid one.
                if (TextUtils.isEmpty(editable)) {
                    payment.putData("firstname", null);
                    fragment.firstNameField.setError(fragment.getString(0x7f0700b9));
                } else {
                    String firstname = editable.toString();
                    // must be katakana
                    if (firstname.matches("^[\u30a1-\u30f6 \u3000\u30fc]+$")) {
                        payment.putData("firstname", firstname);
                        fragment.firstNameField.setError(null);
                        // A null getMe() leaves the full name untouched.
                        User user = fragment.checkoutActivity.getMe();
                        // The full name is written only when the user has none and a last name is
                        // already stored.
                        if (user != null && TextUtils.isEmpty(user.getFullname())) {
                            // This reads whatever is stored under "lastname". A null there, as
                            // after an empty or rejected last name, skips the full-name update.
                            String lastname = payment.getDataValue("lastname");
                            if (lastname != null) {
                                checkout.setFullName(String.format(fragment.getString(0x7f070129), new Object[]{
                                        firstname, lastname
                                }));
                            }
                        }
                    } else {
                        payment.putData("firstname", null);
                        fragment.firstNameField.setError(fragment.getString(0x7f0700b9));
                    }
                }
                // Runs on every path so the button tracks the field.
                fragment.updateValidation();
            }
        }
    }
}
