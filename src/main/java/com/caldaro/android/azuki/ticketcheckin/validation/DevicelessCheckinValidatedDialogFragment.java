/*
 * Shows a check-in success dialog that plays a status animation and dismisses itself 2000 ms
 * later. The paused and dismissPending flags keep the timed dismissal from running while the
 * fragment is paused: the timer records a pending dismissal, and the next onResume carries it out.
 * onCloseClick lets the user dismiss it early.
 */
package com.caldaro.android.azuki.ticketcheckin.validation;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import androidx.fragment.app.DialogFragment;

import com.caldaro.android.azuki.R;

public class DevicelessCheckinValidatedDialogFragment extends DialogFragment {

    ImageView statusImage;

    void onCloseClick() {
        dismiss();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity());
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        return dialog;
    }

    /**
     * Starts true, so a timer firing before the first onResume is deferred rather than dismissing.
     */
    private boolean paused = true;
    private boolean dismissPending = false;

    @Override
    public void onPause() {
        super.onPause();
        this.paused = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        this.paused = false;
        // Carries out a dismissal that the timer recorded while paused.
        if (this.dismissPending) {
            dismiss();
        }
        // Reset after each resume, so a recorded dismissal happens at most once.
        this.dismissPending = false;
    }

    @Override
    public void onStart() {
        super.onStart();
        getDialog().getWindow().setWindowAnimations(R.style.CheckinValidatedDialogAnimation);
    }

    void playDismissAnimation() {
        // statusImage must be bound already, or starting the animation fails.
        final Animation anim = AnimationUtils.loadAnimation(getActivity(), R.anim.checkin_validated);
        statusImage.startAnimation(anim);

        // The Handler is tied to the calling thread's looper, so run executes on that thread after
        // the delay.
        new Handler().postDelayed(new Runnable() {

            @Override
            public void run() {
                // while paused, defer the dismissal until the next onResume
                if (paused) {
                    dismissPending = true;
                } else {
                    dismiss();
                }
            }
        }, (long) 2000);
    }
}
