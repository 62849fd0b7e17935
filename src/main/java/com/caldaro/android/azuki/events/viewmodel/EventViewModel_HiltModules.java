/*
 * Holds two nested module classes that cannot be instantiated from outside; KeyModule.isEnabled
 * unconditionally reports true.
 */
package com.caldaro.android.azuki.events.viewmodel;

public final class EventViewModel_HiltModules {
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

  private EventViewModel_HiltModules() {
  }
}
