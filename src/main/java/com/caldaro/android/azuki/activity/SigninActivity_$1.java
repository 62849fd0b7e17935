package com.caldaro.android.Azuki.Activity;

import android.view.View;

/**
 * Sends taps on caldaroButton to SigninActivity.caldaroButton.
 */
class SigninActivity_$1 implements View.OnClickListener {
    final SigninActivity_ activity;

    SigninActivity_$1(SigninActivity_ activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        this.activity.caldaroButton();
    }
}
