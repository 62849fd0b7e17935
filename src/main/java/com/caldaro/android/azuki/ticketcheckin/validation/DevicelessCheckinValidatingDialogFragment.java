/*
 * Builds the check-in validation dialog as a plain Dialog on the host activity and makes its
 * window background transparent, so only the content placed in it is visible.
 */
package com.caldaro.android.azuki.ticketcheckin.validation;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

public class DevicelessCheckinValidatingDialogFragment extends DialogFragment {
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity());
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        return dialog;
    }
}
