/*
 * Declares the single call through which a component injects dependencies into an
 * AuthenticatorActivity_ instance.
 */
package com.caldaro.android.azuki.account;

/**
 * Injection entry point for AuthenticatorActivity_; InjectableAuthenticatorActivity casts its
 * component to this type.
 */
public interface AuthenticatorActivity__GeneratedInjector {
  void injectAuthenticatorActivity_(AuthenticatorActivity_ activity);
}
