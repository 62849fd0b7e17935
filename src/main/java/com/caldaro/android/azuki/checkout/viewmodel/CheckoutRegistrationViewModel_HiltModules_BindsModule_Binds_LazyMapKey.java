/*
 * Holds the fully qualified CheckoutRegistrationViewModel class name as a string key for the binds
 * entry.
 */
package com.caldaro.android.azuki.checkout.viewmodel;

public final class CheckoutRegistrationViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "com.caldaro.android.azuki.checkout.viewmodel.CheckoutRegistrationViewModel";
}
