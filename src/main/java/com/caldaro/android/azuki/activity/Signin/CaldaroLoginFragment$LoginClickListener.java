/*
 * Login button listener that holds the fragment. It adds no debounce, so rapid taps each call
 * attemptLogin again.
 */
package com.caldaro.android.Azuki.Activity.Signin;

import android.view.View;

/**
 * Login button listener that forwards every click to attemptLogin.
 */
class CaldaroLoginFragment$LoginClickListener implements View.OnClickListener {
    final CaldaroLoginFragment fragment;

    CaldaroLoginFragment$LoginClickListener(CaldaroLoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.attemptLogin();
    }
}
