/*
 * Wraps KeyModule.provide so that get returns its boolean result, boxed, on each call.
 */
package com.caldaro.android.azuki.profile.settings.viewmodel;

import dagger.internal.Factory;

public final class SettingsViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provideEnabled();
  }

  public static boolean provideEnabled() {
    return SettingsViewModel_HiltModules.KeyModule.provide();
  }
}
