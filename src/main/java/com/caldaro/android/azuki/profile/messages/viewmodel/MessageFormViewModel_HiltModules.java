/*
 * All constructors are private, so this holder and its nested classes cannot be created from
 * outside; KeyModule.provide takes no input and always returns true.
 */
package com.caldaro.android.azuki.profile.messages.viewmodel;

/**
 * Holder of MessageFormViewModel's Hilt modules; KeyModule.provide() enables the view model in the
 * Hilt view model map.
 */
public final class MessageFormViewModel_HiltModules {
  private MessageFormViewModel_HiltModules() {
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
