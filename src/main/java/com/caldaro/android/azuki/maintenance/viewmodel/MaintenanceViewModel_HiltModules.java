/*
 * Holds MaintenanceViewModel's binds and key module shells. provide returns true, and every class
 * here has a private constructor, so none is ever instantiated from outside.
 */
package com.caldaro.android.azuki.maintenance.viewmodel;

/**
 * Hilt's view model key module for MaintenanceViewModel, in the shape of its siblings (missing from
 * the checked-in generated classes).
 */
public final class MaintenanceViewModel_HiltModules {
  private MaintenanceViewModel_HiltModules() {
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
