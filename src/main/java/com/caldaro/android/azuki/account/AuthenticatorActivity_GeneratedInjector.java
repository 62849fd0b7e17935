/*
 * Declares the call the dependency component uses to inject AuthenticatorActivity.
 */
package com.caldaro.android.azuki.account;

public interface AuthenticatorActivity_GeneratedInjector {
  void injectAuthenticatorActivity(AuthenticatorActivity activity);
}
