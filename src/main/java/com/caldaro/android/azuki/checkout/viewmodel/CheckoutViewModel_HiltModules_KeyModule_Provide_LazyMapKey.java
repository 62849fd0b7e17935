/*
 * Holds the fully qualified CheckoutViewModel class name as a string key for the provide entry.
 */
package com.caldaro.android.azuki.checkout.viewmodel;

public final class CheckoutViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "com.caldaro.android.azuki.checkout.viewmodel.CheckoutViewModel";
}
