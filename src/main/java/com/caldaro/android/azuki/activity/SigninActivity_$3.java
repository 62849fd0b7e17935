package com.caldaro.android.Azuki.Activity;

import android.view.View;

/**
 * Sends taps on facebookContainer to SigninActivity.facebookContainer.
 */
class SigninActivity_$3 implements View.OnClickListener {
    final SigninActivity_ activity;

    SigninActivity_$3(SigninActivity_ activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        this.activity.facebookContainer();
    }
}
