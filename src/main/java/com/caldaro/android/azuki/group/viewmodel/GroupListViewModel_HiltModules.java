/*
 * Holds two nested holders for GroupListViewModel; KeyModule.provideEnabled returns true
 * unconditionally, and private constructors block instantiation.
 */
package com.caldaro.android.azuki.group.viewmodel;

public final class GroupListViewModel_HiltModules {
  private GroupListViewModel_HiltModules() {}

  public abstract static class BindsModule {
    private BindsModule() {}
  }

  public static final class KeyModule {
    private KeyModule() {}

    public static boolean provideEnabled() {
        return true;
    }
  }
}
