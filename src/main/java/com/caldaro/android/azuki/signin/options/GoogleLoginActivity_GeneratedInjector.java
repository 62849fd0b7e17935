/*
 * One call that receives the activity instance and fills its injected members; no state.
 */
package com.caldaro.android.azuki.signin.options;

/**
 * Hilt_GoogleLoginActivity casts the activity component to this type to inject GoogleLoginActivity.
 */
public interface GoogleLoginActivity_GeneratedInjector {
  void injectGoogleLoginActivity(GoogleLoginActivity activity);
}
