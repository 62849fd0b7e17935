/*
 * Holds two non-instantiable nested modules; KeyModule.provide always returns true, and
 * BindsModule has no members beyond its private constructor.
 */
package com.caldaro.android.azuki.profile.payments.viewmodel;

public final class ManagePaymentsViewModel_HiltModules {
  private ManagePaymentsViewModel_HiltModules() {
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
