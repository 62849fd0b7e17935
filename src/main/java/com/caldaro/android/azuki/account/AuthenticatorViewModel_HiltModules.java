/*
 * Holds two nested classes that cannot be instantiated: KeyModule, whose static provide() always
 * returns true, and BindsModule, an empty abstract class.
 */
package com.caldaro.android.azuki.account;

public final class AuthenticatorViewModel_HiltModules {
  private AuthenticatorViewModel_HiltModules() {}

  public static final class KeyModule {
    private KeyModule() {}

    public static boolean provide() {
      return true;
    }
  }

  public abstract static class BindsModule {
    private BindsModule() {}
  }
}
