/*
 * One call that receives the activity instance and fills its injected members; no state.
 */
package com.caldaro.android.azuki.signin.options;

/**
 * Hilt_AppleLoginActivity casts the activity component to this type to inject AppleLoginActivity.
 */
public interface AppleLoginActivity_GeneratedInjector {
  void injectAppleLoginActivity(AppleLoginActivity activity);
}
