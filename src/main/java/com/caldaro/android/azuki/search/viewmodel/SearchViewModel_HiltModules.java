/*
 * Every constructor is private, so the holder and its modules are only namespaces; BindsModule
 * declares no bindings, and provide() takes no input.
 */
package com.caldaro.android.azuki.search.viewmodel;

/**
 * Holder of SearchViewModel's Hilt modules; KeyModule.provide() enables the view model in the Hilt
 * view model map.
 */
public final class SearchViewModel_HiltModules {
  private SearchViewModel_HiltModules() {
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
