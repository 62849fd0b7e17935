/*
 * Exposes the same MainTicketsViewModel class name string as the BindsModule key class.
 */
package com.caldaro.android.azuki.tickets.viewmodel;

public final class MainTicketsViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "com.caldaro.android.azuki.tickets.viewmodel.MainTicketsViewModel";
}
