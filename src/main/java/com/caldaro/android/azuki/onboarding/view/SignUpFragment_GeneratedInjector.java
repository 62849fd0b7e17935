/*
 * Declares one method that receives a SignUpFragment for injection.
 */
package com.caldaro.android.azuki.onboarding.view;

public interface SignUpFragment_GeneratedInjector {
  void injectSignUpFragment(SignUpFragment signUpFragment);
}
