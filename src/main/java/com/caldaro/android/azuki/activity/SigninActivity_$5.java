package com.caldaro.android.Azuki.Activity;

import android.view.View;

/**
 * Sends taps on signupButton to SigninActivity.signupButton.
 */
class SigninActivity_$5 implements View.OnClickListener {
    final SigninActivity_ activity;

    SigninActivity_$5(SigninActivity_ activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        this.activity.signupButton();
    }
}
