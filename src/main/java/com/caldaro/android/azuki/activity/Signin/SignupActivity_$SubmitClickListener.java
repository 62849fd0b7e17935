/*
 * Click listener that holds one SignupActivity_ and calls its attemptSignup on each click.
 */
package com.caldaro.android.Azuki.Activity.Signin;

import android.view.View;

/**
 * Submit button listener. Every click goes through the in-flight guard in attemptSignup.
 */
class SignupActivity_$SubmitClickListener implements View.OnClickListener
{
    final SignupActivity_ activity;

    SignupActivity_$SubmitClickListener(SignupActivity_ activity)
    {
        this.activity = activity;
    }

    public void onClick(View view)
    {
        // The clicked view is ignored, so the same listener could serve any view.
        activity.attemptSignup();
    }
}
