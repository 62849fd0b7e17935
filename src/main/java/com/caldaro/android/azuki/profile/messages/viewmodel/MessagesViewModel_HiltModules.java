/*
 * Neither this holder nor its nested classes can be instantiated from outside, because each
 * constructor is private; KeyModule.provide takes no input and always returns true.
 */
package com.caldaro.android.azuki.profile.messages.viewmodel;

/**
 * Holder of MessagesViewModel's Hilt modules; KeyModule.provide() enables the view model in the
 * Hilt view model map.
 */
public final class MessagesViewModel_HiltModules {
  private MessagesViewModel_HiltModules() {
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
