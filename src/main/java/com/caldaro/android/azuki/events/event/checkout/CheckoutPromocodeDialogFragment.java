/*
 * Dialog that reads a promo code from promocodeEdit and hands it to the host activity, which must
 * implement OnPromocodeSubmitListener. promocodeEdit must be bound to a view before
 * submitPromocode runs.
 */
package com.caldaro.android.azuki.events.event.checkout;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;

public class CheckoutPromocodeDialogFragment extends DialogFragment {
    EditText promocodeEdit;
    private OnPromocodeSubmitListener promocodeListener;

    public interface OnPromocodeSubmitListener {
        void onPromocodeSubmitted(String promoCode);
    }

    @Override
    public void onAttach(Activity context) {
        super.onAttach(context);
        // A host without the interface fails at attach time with a message that names it.
        try {
            this.promocodeListener = (OnPromocodeSubmitListener) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString() + " must implement OnPromocodeSubmitListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // After detach the listener is null, so submitPromocode sends nothing.
        this.promocodeListener = null;
    }

    void onCancel() {
        dismiss();
    }

    void submitPromocode() {
        String promocode = this.promocodeEdit.getText().toString();
        // Empty text or a missing listener does nothing and leaves the dialog open. Only a
        // non-empty code is passed on, and only then is the dialog dismissed.
        if (!TextUtils.isEmpty(promocode) && this.promocodeListener != null) {
            this.promocodeListener.onPromocodeSubmitted(promocode);
            dismiss();
        }
    }
}
