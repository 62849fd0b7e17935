/*
 * Exposes MaintenanceViewModel_HiltModules.KeyModule.provide as a Dagger Factory; get boxes its
 * boolean result on every call.
 */
package com.caldaro.android.azuki.maintenance.viewmodel;

import dagger.internal.Factory;

public final class MaintenanceViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static boolean provide() {
    return MaintenanceViewModel_HiltModules.KeyModule.provide();
  }
}
