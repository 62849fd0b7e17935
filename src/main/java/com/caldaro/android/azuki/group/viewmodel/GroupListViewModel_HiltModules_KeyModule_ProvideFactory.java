/*
 * Supplies KeyModule.provideEnabled's result as a Boolean; that result is always true, and get()
 * boxes the primitive that provide() returns.
 */
package com.caldaro.android.azuki.group.viewmodel;

import dagger.internal.Factory;

public final class GroupListViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static boolean provide() {
    return GroupListViewModel_HiltModules.KeyModule.provideEnabled();
  }
}
