/*
 * Dagger factory whose get() boxes the constant true from KeyModule.provide. The static provide
 * forwards to it directly.
 */
package com.caldaro.android.azuki.events.viewmodel;

import dagger.internal.Factory;

public final class EventPodViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static boolean provide() {
    return EventPodViewModel_HiltModules.KeyModule.provide();
  }
}
