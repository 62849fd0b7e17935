/*
 * Exposes the module's boolean key flag as a Factory; get boxes the value that provideFlag takes
 * from KeyModule.provide.
 */
package com.caldaro.android.azuki.search.viewmodel;

import dagger.internal.Factory;

public final class SearchViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provideFlag();
  }

  public static boolean provideFlag() {
    return SearchViewModel_HiltModules.KeyModule.provide();
  }
}
