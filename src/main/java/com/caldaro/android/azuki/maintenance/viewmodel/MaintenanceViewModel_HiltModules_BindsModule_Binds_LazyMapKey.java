/*
 * Keeps MaintenanceViewModel's fully qualified class name as a static string key.
 */
package com.caldaro.android.azuki.maintenance.viewmodel;

public final class MaintenanceViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String className = "com.caldaro.android.azuki.maintenance.viewmodel.MaintenanceViewModel";
}
