/*
 * Exposes MessagesViewModel_HiltModules.KeyModule.provide as a Factory of Boolean, calling it
 * afresh and boxing the result on each get.
 */
package com.caldaro.android.azuki.profile.messages.viewmodel;

import dagger.internal.Factory;

public final class MessagesViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static boolean provide() {
    return MessagesViewModel_HiltModules.KeyModule.provide();
  }
}
