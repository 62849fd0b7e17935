/*
 * Exposes the same EventPodViewModel class-name string as the lazy map key for KeyModule's
 * provide.
 */
package com.caldaro.android.azuki.events.viewmodel;

public final class EventPodViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String className = "com.caldaro.android.azuki.events.viewmodel.EventPodViewModel";

}
