/*
 * Holds one SigninActivity_ and turns every click into a call of its facebookContainer method,
 * whichever view was clicked.
 */
package com.caldaro.android.Azuki.Activity;

import android.view.View;

/**
 * Sends taps on facebookContainer to SigninActivity.facebookContainer.
 */
class SigninActivity_$FacebookContainerClickListener implements View.OnClickListener {
    final SigninActivity_ activity;

    SigninActivity_$FacebookContainerClickListener(SigninActivity_ activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        // No null check: the constructor must receive a non-null activity.
        this.activity.facebookContainer();
    }
}
