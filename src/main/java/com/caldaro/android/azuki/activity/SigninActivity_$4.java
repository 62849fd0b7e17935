package com.caldaro.android.Azuki.Activity;

import android.view.View;

/**
 * Sends taps on googlePlusContainer to SigninActivity.googlePlusContainer.
 */
class SigninActivity_$4 implements View.OnClickListener {
    final SigninActivity_ activity;

    SigninActivity_$4(SigninActivity_ activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        this.activity.googlePlusContainer();
    }
}
