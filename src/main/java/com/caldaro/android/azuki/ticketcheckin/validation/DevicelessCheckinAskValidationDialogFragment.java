/*
 * Presents a confirm-or-cancel prompt as a dialog whose window has a transparent background and
 * uses the CheckinAskDialogAnimation window style. A caller passes a ValidationActions callback
 * through setup. Clicking a button plays a small bounce on that button, and the matching callback
 * runs only when the animation ends, or not at all if no callback was set. The two Button fields
 * are bound and wired to animateConfirm and animateCancel by
 * DevicelessCheckinAskValidationDialogFragment_, so those methods need the view to be bound first.
 */
package com.caldaro.android.azuki.ticketcheckin.validation;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;

import androidx.fragment.app.DialogFragment;

import com.caldaro.android.azuki.R;

public class DevicelessCheckinAskValidationDialogFragment extends DialogFragment {

    /**
     * Callback supplied through setup; one of its methods runs after the matching button's bounce
     * animation ends.
     */
    public interface ValidationActions {
        void confirm();
        void onCancel();
    }

    Button confirmButton;

    Button cancelButton;

    /**
     * Holds the confirm callback back until the bounce finishes, so the feedback plays before the
     * callback runs; confirmButton must be non-null here.
     */
    protected void animateConfirm() {
        Animation anim = AnimationUtils.loadAnimation(getActivity(), R.anim.small_bounce);
        anim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }
            @Override
            public void onAnimationRepeat(Animation animation) {
            }
            @Override
            public void onAnimationEnd(Animation animation) {
                // actions stays null until setup is called, so a click before that only animates.
                if (actions != null) {
                    actions.confirm();
                }
            }
        });
        confirmButton.startAnimation(anim);
    }

    /**
     * Same flow as animateConfirm, but on cancelButton and ending in onCancel.
     */
    protected void animateCancel() {
        Animation anim = AnimationUtils.loadAnimation(getActivity(), R.anim.small_bounce);
        anim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if (actions != null) {
                    actions.onCancel();
                }
            }
        });
        cancelButton.startAnimation(anim);
    }

    private ValidationActions actions;

    public DevicelessCheckinAskValidationDialogFragment() {
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity());
        // Color 0 is fully transparent ARGB, so only the inflated layout is drawn, without the
        // dialog's default window background.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        return dialog;
    }

    @Override
    public void onStart() {
        super.onStart();
        // getDialog() returns the dialog built in onCreateDialog, and its window takes the enter
        // and exit animations of this style.
        getDialog().getWindow().setWindowAnimations(R.style.CheckinAskDialogAnimation);
    }

    public void setup(final ValidationActions actions) {
        this.actions = actions;
    }
}
