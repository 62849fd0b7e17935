/*
 * A single mutable static string holding EventViewModel's fully qualified class name.
 */
package com.caldaro.android.azuki.events.viewmodel;

public final class EventViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "com.caldaro.android.azuki.events.viewmodel.EventViewModel";
}
