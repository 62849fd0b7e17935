package com.caldaro.android.azuki.onboarding.view;

/**
 * Hilt_MagicCodeFragment casts the object returned by generatedComponent() to this type to inject
 * MagicCodeFragment.
 */
public abstract interface MagicCodeFragment_GeneratedInjector
{
  abstract void injectMagicCodeFragment(MagicCodeFragment fragment);
}
