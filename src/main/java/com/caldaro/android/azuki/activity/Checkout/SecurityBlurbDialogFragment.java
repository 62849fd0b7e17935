/*
 * A dialog fragment whose close method dismisses the dialog.
 */
package com.caldaro.android.Azuki.Activity.Checkout;

import android.support.v4.app.DialogFragment;

public class SecurityBlurbDialogFragment extends DialogFragment {
    void close() {
        dismiss();
    }
}
