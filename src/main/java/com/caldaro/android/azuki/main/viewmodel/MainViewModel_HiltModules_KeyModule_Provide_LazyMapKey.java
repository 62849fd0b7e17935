/*
 * Keeps MainViewModel's fully qualified class name as a static string key.
 */
package com.caldaro.android.azuki.main.viewmodel;

public final class MainViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String className = "com.caldaro.android.azuki.main.viewmodel.MainViewModel";
}
