/*
 * Both nested modules have only private constructors, so neither is instantiated. BindsModule is
 * empty, and KeyModule.provide always returns true.
 */
package com.caldaro.android.azuki.pod.viewmodel;

/**
 * Holder of PodViewModel's Hilt modules; KeyModule.provide() enables the view model in the
 * Hilt view model map.
 */
public final class PodViewModel_HiltModules {
  private PodViewModel_HiltModules() {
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
