/*
 * Namespace classes for SnsViewModel's Hilt modules: private constructors prevent instances,
 * KeyModule.provide() always returns true, and BindsModule binds nothing.
 */
package com.caldaro.android.azuki.signin.viewmodel;

public final class SnsViewModel_HiltModules {
  private SnsViewModel_HiltModules() {}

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
