/*
 * Exposes ManagePaymentsViewModel_HiltModules.KeyModule.provide, which returns true, as a Factory
 * boxing that value into a Boolean on each get.
 */
package com.caldaro.android.azuki.profile.payments.viewmodel;

import dagger.internal.Factory;

public final class ManagePaymentsViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static boolean provide() {
    return ManagePaymentsViewModel_HiltModules.KeyModule.provide();
  }
}
