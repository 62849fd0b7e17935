/*
 * Keeps HomeViewModel's fully qualified class name as a static string key.
 */
package com.caldaro.android.azuki.home.viewmodel;

public final class HomeViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String className = "com.caldaro.android.azuki.home.viewmodel.HomeViewModel";
}
