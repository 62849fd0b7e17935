package com.caldaro.android.Azuki.Activity.Signin;

import android.view.View;

/**
 * Submit button listener. Every click goes through the in-flight guard in attemptSignup.
 */
class SignupActivity_$1 implements View.OnClickListener
{
    final SignupActivity_ activity;

    SignupActivity_$1(SignupActivity_ this$0)
    {
        this.activity = this$0;
    }

    public void onClick(View view)
    {
        activity.attemptSignup();
    }
}
