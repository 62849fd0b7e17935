/*
 * Shows a confirm-or-cancel dialog on a transparent window. Each button press plays the same
 * animation on the pressed button, and only when that animation ends does it call the matching
 * ValidationActions callback. The two button fields are assigned and wired by the subclass in this
 * package, and the listener has to be set through setValidationActions before a press is handled.
 * With no listener set, a press only animates.
 */
package com.caldaro.android.Azuki.Activity;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;

import androidx.fragment.app.DialogFragment;

public class DevicelessCheckinAskValidationDialogFragment extends DialogFragment {

    /**
     * Package-visible so the subclass can assign it when the view is bound; it is null again after
     * the view is destroyed.
     */
    Button validateButton;

    Button cancelButton;

    private DevicelessCheckinAskValidationDialogFragment.ValidationActions validationActions;

    /**
     * Receiver for the outcome of the dialog; each method is called once per completed button
     * animation.
     */
    public interface ValidationActions {
        void onValidate();

        void onCancel();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // A plain Dialog on the host activity; the transparent background below leaves only the
        // inflated layout visible instead of the default dialog frame.
        Dialog dialog = new Dialog(getActivity());
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        return dialog;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Set in onStart, once the dialog and its window exist, so getDialog() has a window to
        // configure.
        getDialog().getWindow().setWindowAnimations(2131952411);
    }

    protected void startValidation() {
        Animation anim = AnimationUtils.loadAnimation(getActivity(), 2130771992);
        anim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The callback waits for onAnimationEnd so the press animation finishes first; the
                // null check covers a fragment whose listener was never set.
                if (null != validationActions) {
                    validationActions.onValidate();
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        // Needs validateButton to be bound, which holds only between view creation and
        // onDestroyView.
        validateButton.startAnimation(anim);
    }

    protected void onCancel() {
        // Same animation as validation, but the end callback goes to onCancel of the listener; the
        // dialog itself is not dismissed here.
        Animation anim = AnimationUtils.loadAnimation(getActivity(), 2130771992);
        anim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if (null != validationActions) {
                    validationActions.onCancel();
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        cancelButton.startAnimation(anim);
    }

    /**
     * The listener is only held in this field and is not written to any saved state, so a
     * recreated fragment starts with none.
     */
    void setValidationActions(DevicelessCheckinAskValidationDialogFragment.ValidationActions validationActions) {
        this.validationActions = validationActions;
    }
}
