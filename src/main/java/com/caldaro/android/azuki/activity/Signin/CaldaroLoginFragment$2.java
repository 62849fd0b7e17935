package com.caldaro.android.Azuki.Activity.Signin;

import android.view.View;

/**
 * Signup button listener that forwards every click to onSignupClicked.
 */
class CaldaroLoginFragment$2 implements View.OnClickListener {
    final CaldaroLoginFragment fragment;

    CaldaroLoginFragment$2(CaldaroLoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.onSignupClicked();
    }
}
