/*
 * Non-instantiable holders whose only behaviour is KeyModule.provide() returning true; every
 * constructor is private.
 */
package com.caldaro.android.azuki.activity.viewmodel;

public final class MainViewModel_HiltModules {
  private MainViewModel_HiltModules() {}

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
