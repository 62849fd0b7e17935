/*
 * Exposes GroupViewModel's fully qualified class name as a public static string.
 */
package com.caldaro.android.azuki.group.viewmodel;

public final class GroupViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String className = "com.caldaro.android.azuki.group.viewmodel.GroupViewModel";
}
