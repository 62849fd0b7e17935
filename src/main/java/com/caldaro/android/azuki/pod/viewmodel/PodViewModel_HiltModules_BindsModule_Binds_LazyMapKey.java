/*
 * Holds PodViewModel's fully qualified class name as a public static string, used as BindsModule's
 * lazy class key.
 */
package com.caldaro.android.azuki.pod.viewmodel;

public final class PodViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  /**
   * Fully qualified name held as a string; it must match PodViewModel if that class is
   * renamed or moved.
   */
  public static String lazyClassKeyName = "com.caldaro.android.azuki.pod.viewmodel.PodViewModel";
}
