package com.caldaro.android.azuki.signin.viewmodel;

import m9.e_2;

public final class SnsViewModel_HiltModules_KeyModule_ProvideFactory implements e_2<Boolean> {
  @Override
  public Boolean get() {
    // Boxes the boolean; the value comes from KeyModule.provide.
    return provideFlag();
  }

  public static boolean provideFlag() {
    return SnsViewModel_HiltModules.KeyModule.provide();
  }
}
