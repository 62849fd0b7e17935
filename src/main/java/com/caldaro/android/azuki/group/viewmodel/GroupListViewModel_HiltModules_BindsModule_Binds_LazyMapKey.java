/*
 * Exposes GroupListViewModel's fully qualified class name as a public static string.
 */
package com.caldaro.android.azuki.group.viewmodel;

public final class GroupListViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String className = "com.caldaro.android.azuki.group.viewmodel.GroupListViewModel";
}
