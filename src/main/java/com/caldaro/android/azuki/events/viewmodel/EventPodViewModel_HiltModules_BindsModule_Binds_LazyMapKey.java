/*
 * Exposes EventPodViewModel's fully qualified class name as a lazy map key string.
 */
package com.caldaro.android.azuki.events.viewmodel;

public final class EventPodViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String className = "com.caldaro.android.azuki.events.viewmodel.EventPodViewModel";

}
