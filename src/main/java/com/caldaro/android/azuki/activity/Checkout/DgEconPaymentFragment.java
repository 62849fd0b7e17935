/*
 * Collects the name and phone fields for a DgEcon payment in the checkout flow. populateForm runs
 * once the views are bound. It hides the name rows under the Japan locale, attaches text watchers,
 * and fills the fields from data already stored on the checkout's Payment. When no names are
 * stored, it splits the user's full name instead. It then calls updateValidation, which sets the
 * toolbar alert to true only for an existing, complete payment.
 */
package com.caldaro.android.Azuki.Activity.Checkout;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.caldaro.android.Azuki.Model.Checkout;
import com.caldaro.android.Azuki.Model.Payment;
import com.caldaro.android.Azuki.Model.User;

import java.util.Locale;

public class DgEconPaymentFragment
        extends CheckoutFragment {

    protected EditText lastNameField;
    protected EditText firstNameField;
    protected EditText phoneField;
    protected ViewGroup lastNameContainer;
    protected ViewGroup firstNameContainer;

    @Override
    public void refresh() {}

    void populateForm() {
        // Locale.JAPAN matches only ja_JP exactly. Plain "ja", or Japanese with another country,
        // takes the else branch and shows the name rows.
        if (Locale.JAPAN.equals(Locale.getDefault())) {
            lastNameContainer.setVisibility(View.GONE);
            firstNameContainer.setVisibility(View.GONE);
        } else {
            lastNameContainer.setVisibility(View.VISIBLE);
            firstNameContainer.setVisibility(View.VISIBLE);
            lastNameField.addTextChangedListener(new DgEconPaymentFragment$LastNameWatcher(this));

            firstNameField.addTextChangedListener(new DgEconPaymentFragment$FirstNameWatcher(this));
        }

        // The phone watcher is attached in every locale, unlike the two name watchers.
        phoneField.addTextChangedListener(new DgEconPaymentFragment$PhoneWatcher(this));

        Checkout checkout = checkoutActivity.getCheckoutObject();
        if (checkout != null) {
            Payment payment = checkout.getPayment();
            if (payment != null) {
                String phone = payment.getDataValue("phone");
                if (!TextUtils.isEmpty(phone)) {
                    phoneField.setText(phone);
                }

                String firstnameStr = payment.getDataValue("firstname");
                if (!TextUtils.isEmpty(firstnameStr)) {
                    firstNameField.setText(firstnameStr);
                }

                String lastnameStr = payment.getDataValue("lastname");
                if (!TextUtils.isEmpty(lastnameStr)) {
                    lastNameField.setText(lastnameStr);
                }

                User user = checkoutActivity.getMe();
                // The full-name fallback runs only when both stored names are null. A stored empty
                // string counts as present and blocks it.
                if (firstnameStr == null && lastnameStr == null && user != null) {
                    // Try to prepopulate from the user's full name
                    String fullname = user.getFullname();
                    if (fullname != null && checkout.isValidName(fullname)) {
                        // This splits at the first whitespace run into at most two parts, for
                        // example "A B C" gives ["A", "B C"]. A single word gives one part, and
                        // nothing is filled.
                        String[] parts = fullname.split("\\s+", 2);
                        if (parts.length > 1) {
                            if (Locale.JAPAN.equals(Locale.getDefault())) {
                                // Place family name first
                                lastNameField.setText(parts[0]);
                                firstNameField.setText(parts[1]);
                            } else {
                                // Outside Japan, the first token goes to the first name and the
                                // remainder to the last name.
                                lastNameField.setText(parts[1]);
                                firstNameField.setText(parts[0]);
                            }
                        }
                    }
                }
            }
        }

        toolbarListener.showToolbarMessage(View.GONE, "");
        updateValidation();
    }

    void updateValidation() {
        Checkout checkout = checkoutActivity.getCheckoutObject();
        if (checkout == null) {
            toolbarListener.showToolbarAlert(false, getString(0x7f070087));
            return;
        }
        Payment payment = checkout.getPayment();
        if (payment == null) {
            toolbarListener.showToolbarAlert(false, getString(0x7f070087));
            return;
        }
        // The label is the same in all three branches, and only the flag changes.
        toolbarListener.showToolbarAlert(payment.isComplete(), getString(0x7f070087));
    }
}
