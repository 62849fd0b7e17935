/*
 * Shows a failure message in a dialog with a transparent window background. setup stores the text
 * and onStart copies it into messageView, so setup must run before the dialog starts and
 * messageView must already be bound by then. onCloseClick dismisses the dialog.
 */
package com.caldaro.android.azuki.ticketcheckin.validation;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

public class DevicelessCheckinFailedDialogFragment extends DialogFragment {

    protected void onCloseClick() {
        dismiss();
    }

    private String message;

    protected TextView messageView;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity());
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        return dialog;
    }

    @Override
    public void onStart() {
        super.onStart();

        messageView.setText(message);
    }

    public void setup(final String message) {
        this.message = message;
    }
}
