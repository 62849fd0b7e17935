/*
 * Holds Hilt module classes for EventPodViewModel, neither of which can be instantiated.
 * KeyModule.provide always returns true.
 */
package com.caldaro.android.azuki.events.viewmodel;

public final class EventPodViewModel_HiltModules {
  private EventPodViewModel_HiltModules() {
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static boolean provide() {
      return true;
    }
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }
  }
}
