/*
 * Every constructor is private, so neither this holder nor its nested classes can be created from
 * outside; KeyModule.provide takes no input and always returns true.
 */
package com.caldaro.android.azuki.profile.settings.viewmodel;

/**
 * Holder of SettingsViewModel's Hilt modules; KeyModule.provide() enables the view model in the
 * Hilt view model map.
 */
public final class SettingsViewModel_HiltModules {
  private SettingsViewModel_HiltModules() {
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
