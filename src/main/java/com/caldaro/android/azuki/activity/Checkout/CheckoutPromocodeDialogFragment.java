/*
 * Dialog fragment that collects a promo code and hands it to the host activity. The host must
 * implement OnPromocodeSubmitListener, or attaching throws.
 */
package com.caldaro.android.Azuki.Activity.Checkout;

import android.app.Activity;
import android.app.DialogFragment;
import android.text.TextUtils;
import android.widget.EditText;

public class CheckoutPromocodeDialogFragment extends DialogFragment {

    // Listener
    private CheckoutPromocodeDialogFragment$OnPromocodeSubmitListener submitListener;

    EditText promocodeInput;

    /**
     * An empty field or a missing listener sends nothing and leaves the dialog open. The text is
     * not trimmed, so "  " counts as a code and is submitted.
     */
    void submitPromocode() {
        String promocode = promocodeInput.getText().toString();

        if (!TextUtils.isEmpty(promocode) && submitListener != null) {
            submitListener.onPromocodeSubmit(promocode);
            dismiss();
        }
    }

    void close() {
        dismiss();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            submitListener = (CheckoutPromocodeDialogFragment$OnPromocodeSubmitListener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString()
                    + " must implement OnPromocodeSubmitListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        submitListener = null;
    }
}
