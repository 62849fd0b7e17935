package com.caldaro.android.azuki.onboarding.view;

/**
 * Hilt_LoginEmailFragment casts the object returned by generatedComponent() to this type to inject
 * LoginEmailFragment.
 */
public abstract interface LoginEmailFragment_GeneratedInjector
{
  abstract void injectLoginEmailFragment(LoginEmailFragment fragment);
}
