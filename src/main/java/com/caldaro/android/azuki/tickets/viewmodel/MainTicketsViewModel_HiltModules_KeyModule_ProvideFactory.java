/*
 * Provides a Boolean by delegating to MainTicketsViewModel_HiltModules.KeyModule.provide(); get()
 * boxes the primitive result of provideEnabled.
 */
package com.caldaro.android.azuki.tickets.viewmodel;

import dagger.internal.Factory;

public final class MainTicketsViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provideEnabled();
  }

  public static boolean provideEnabled() {
    return MainTicketsViewModel_HiltModules.KeyModule.provide();
  }
}
