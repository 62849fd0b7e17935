/*
 * Displays the current user's QR code in a transparent dialog. loadQrCode adds the path
 * user/me/qrcode and an access_token query parameter to the API endpoint and hands the resulting
 * Uri to the image view. On dismissal, onDismiss first notifies an optional listener set with
 * setDismissListener.
 */
package com.caldaro.android.Azuki.Activity;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

import com.facebook.drawee.view.SimpleDraweeView;
import com.caldaro.android.azuki.CaldaroApi2;
import com.caldaro.android.azuki.CaldaroApplication;

public class DevicelessCheckinQrDialogFragment extends DialogFragment {

    SimpleDraweeView qrImage;

    private DialogInterface.OnDismissListener dismissListener;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final Dialog dialog = new Dialog(getActivity());

        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        return dialog;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        if (dismissListener != null) {
            // The listener runs before the fragment's own dismissal handling, so it sees the
            // dialog being closed.
            dismissListener.onDismiss(dialog);
        }

        // call super
        super.onDismiss(dialog);
    }

    protected void onCancel() {
        dismiss();
    }

    void loadQrCode() {
        // appendEncodedPath adds the path as given after any existing endpoint path, while
        // appendQueryParameter encodes the token value.
        Uri.Builder builder = Uri.parse(CaldaroApplication.getApiEndpoint()).buildUpon();
        builder.appendEncodedPath("user/me/qrcode");
        builder.appendQueryParameter("access_token", CaldaroApi2.getAuthToken());

        // qrImage has to be bound already; the subclass calls this at the end of its view binding.
        qrImage.setImageURI(builder.build());
    }

    public void setDismissListener(DialogInterface.OnDismissListener listener) {
        // Only held in a field, so a recreated fragment has no listener until it is set again.
        dismissListener = listener;
    }
}
