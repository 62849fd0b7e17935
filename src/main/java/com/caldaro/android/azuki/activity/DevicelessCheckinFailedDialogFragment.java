/*
 * Shows a failure message in a transparent-background dialog. setup stores the text, onStart
 * copies it into messageView (bound by the subclass), and onCancel dismisses the dialog.
 */
package com.caldaro.android.Azuki.Activity;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

public class DevicelessCheckinFailedDialogFragment extends DialogFragment {
    protected TextView messageView;

    private String message;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final Dialog dialog = new Dialog(getActivity());

        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        return dialog;
    }

    @Override
    public void onStart() {
        super.onStart();
        // messageView has to be bound by now; if setup was never called, message is null here.
        messageView.setText(message);
    }

    protected void onCancel() {
        dismiss();
    }

    public void setup(String message) {
        // Kept only in this field, so the text has to be given again for a recreated fragment.
        this.message = message;
    }
}
