package com.caldaro.android.azuki.search.viewmodel;

import m9.e_2;

public final class SearchViewModel_HiltModules_KeyModule_ProvideFactory implements e_2<Boolean> {
  @Override
  public Boolean get() {
    // Boxes the boolean; the value comes from KeyModule.provide.
    return provideFlag();
  }

  public static boolean provideFlag() {
    return SearchViewModel_HiltModules.KeyModule.provide();
  }
}
