/*
 * Groups SignUpViewModel's Hilt modules: KeyModule.provide always returns true, and private
 * constructors prevent instantiating either module.
 */
package com.caldaro.android.azuki.onboarding.viewmodel;

public final class SignUpViewModel_HiltModules {
  private SignUpViewModel_HiltModules() {}

  public static final class KeyModule {
    private KeyModule() {}

    public static boolean provide() {
      return true;
    }
  }

  public abstract static class BindsModule {
    private BindsModule() {}
  }
}
