/*
 * A single mutable static string naming EventsListViewModel by fully qualified class.
 */
package com.caldaro.android.azuki.events.viewmodel;

public final class EventsListViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "com.caldaro.android.azuki.events.viewmodel.EventsListViewModel";
}
