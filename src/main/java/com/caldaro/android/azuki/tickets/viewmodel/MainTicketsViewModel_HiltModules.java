/*
 * Holder of MainTicketsViewModel's KeyModule; both classes have private constructors, so they are
 * used only through the static provide().
 */
package com.caldaro.android.azuki.tickets.viewmodel;

public final class MainTicketsViewModel_HiltModules {
  private MainTicketsViewModel_HiltModules() {
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * Always true: the view model stays in the Hilt view model map.
     */
    public static boolean provide() {
      return true;
    }
  }
}
