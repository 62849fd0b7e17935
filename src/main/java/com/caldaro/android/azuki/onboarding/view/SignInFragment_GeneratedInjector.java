/*
 * Declares one method that receives a SignInFragment for injection.
 */
package com.caldaro.android.azuki.onboarding.view;

public interface SignInFragment_GeneratedInjector {
  void injectSignInFragment(SignInFragment signInFragment);
}
