/*
 * Holds one SigninActivity_ and turns every click into a call of its caldaroButton method,
 * whichever view was clicked.
 */
package com.caldaro.android.Azuki.Activity;

import android.view.View;

/**
 * Sends taps on caldaroButton to SigninActivity.caldaroButton.
 */
class SigninActivity_$CaldaroButtonClickListener implements View.OnClickListener {
    final SigninActivity_ activity;

    SigninActivity_$CaldaroButtonClickListener(SigninActivity_ activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        // No null check: the constructor must receive a non-null activity.
        this.activity.caldaroButton();
    }
}
