/*
 * Signup button listener that holds the fragment. It adds no debounce, so rapid taps each call
 * onSignupClicked again.
 */
package com.caldaro.android.Azuki.Activity.Signin;

import android.view.View;

/**
 * Signup button listener that forwards every click to onSignupClicked.
 */
class CaldaroLoginFragment$SignupClickListener implements View.OnClickListener {
    final CaldaroLoginFragment fragment;

    CaldaroLoginFragment$SignupClickListener(CaldaroLoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.onSignupClicked();
    }
}
