package com.caldaro.android.azuki.onboarding.view;

/**
 * Hilt_LoginActivity casts the object returned by generatedComponent() to this type to inject LoginActivity.
 */
public abstract interface LoginActivity_GeneratedInjector
{
  abstract void injectLoginActivity(LoginActivity activity);
}
