/*
 * Holds two nested module classes with private constructors; KeyModule.isEnabled unconditionally
 * returns true.
 */
package com.caldaro.android.azuki.events.viewmodel;

public final class EventsListViewModel_HiltModules {
  public abstract static class BindsModule {
    private BindsModule() {
    }
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static boolean isEnabled() {
      return true;
    }
  }

  private EventsListViewModel_HiltModules() {
  }
}
