/*
 * Holds two nested module classes, neither constructible from outside; KeyModule.isEnabled simply
 * returns true.
 */
package com.caldaro.android.azuki.events.viewmodel;

public final class RecurringEventCarouselViewModel_HiltModules {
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

  private RecurringEventCarouselViewModel_HiltModules() {
  }
}
