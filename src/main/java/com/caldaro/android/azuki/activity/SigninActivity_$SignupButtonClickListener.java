/*
 * Holds one SigninActivity_ and turns every click into a call of its signupButton method,
 * whichever view was clicked.
 */
package com.caldaro.android.Azuki.Activity;

import android.view.View;

/**
 * Sends taps on signupButton to SigninActivity.signupButton.
 */
class SigninActivity_$SignupButtonClickListener implements View.OnClickListener {
    final SigninActivity_ activity;

    SigninActivity_$SignupButtonClickListener(SigninActivity_ activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        // No null check: the constructor must receive a non-null activity.
        this.activity.signupButton();
    }
}
