/*
 * Callbacks through which the login fragment hands a checked login or a sign-up request to its
 * host activity.
 */
package com.caldaro.android.Azuki.Activity.Signin;

public interface CaldaroLoginFragment$LoginFragmentInteractions {
    void onLoginAttempt(java.lang.String email, java.lang.String password);
    void onSignupRequested();
}
