package com.caldaro.android.azuki.group.viewmodel;

import m9.e_2;

public final class GroupViewModel_HiltModules_KeyModule_ProvideFactory implements e_2<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  /**
   * Delegates to KeyModule, which always answers true.
   */
  public static boolean provide() {
    return GroupViewModel_HiltModules.KeyModule.provideEnabled();
  }
}
