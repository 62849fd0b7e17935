/*
 * Holds two nested module classes for MainViewModel that cannot be instantiated; KeyModule.provide
 * always returns true.
 */
package com.caldaro.android.azuki.main.viewmodel;

public final class MainViewModel_HiltModules {
  private MainViewModel_HiltModules() {
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static boolean provide() {
      return true;
    }
  }
}
