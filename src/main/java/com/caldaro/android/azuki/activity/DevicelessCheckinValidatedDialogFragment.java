package com.caldaro.android.Azuki.Activity;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import androidx.fragment.app.DialogFragment;

/**
 * Shows a check-in confirmation that closes itself. When the subclass binds the view it calls
 * startAutoDismiss, which animates the icon and posts a dismiss two seconds later. The paused flag
 * follows onPause and onResume, so a timeout that arrives while paused only sets dismissPending,
 * and the next onResume carries out the dismiss. dismissNow closes the dialog at once.
 */
public class DevicelessCheckinValidatedDialogFragment extends DialogFragment {
    ImageView iconView;

    /**
     * Starts true, so a timeout that fires before the first onResume is deferred instead of
     * dismissing.
     */
    private boolean paused = true;
    /**
     * Set only by the delayed runnable; read and cleared in onResume.
     */
    private boolean dismissPending = false;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final Dialog dialog = new Dialog(getActivity());

        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        return dialog;
    }

    @Override
    public void onStart() {
        super.onStart();
        getDialog().getWindow().setWindowAnimations(2131952412);
    }

    @Override
    public void onPause() {
        super.onPause();
        paused = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        paused = false;
        if (dismissPending) {
            dismiss();
        }
        // Cleared whether or not a dismiss was pending, so a deferred dismiss happens at most
        // once.
        dismissPending = false;
    }

    void startAutoDismiss() {
        Animation anim = AnimationUtils.loadAnimation(getActivity(), 2130772016);
        // iconView has to be bound already; the subclass calls this after assigning it.
        iconView.startAnimation(anim);
        // Dismiss after two seconds; while paused, the dismiss is deferred until onResume
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // A dismiss while paused is deferred because the dialog is not in the resumed
                // state at that moment.
                if (paused) {
                    dismissPending = true;
                } else {
                    dismiss();
                }
            }
        }, 2000);
    }

    public void dismissNow() {
        // Dismisses at once, whatever the state of the pending timer.
        dismiss();
    }
}
