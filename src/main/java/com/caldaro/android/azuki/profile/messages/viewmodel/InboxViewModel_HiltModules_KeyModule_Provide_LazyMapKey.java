package com.caldaro.android.azuki.profile.messages.viewmodel;

/**
 * Same string as the BindsModule key, so change both together.
 */
public final class InboxViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  // Fully qualified view model class name used as the map key.
  public static String viewModelClassName = "com.caldaro.android.azuki.profile.messages.viewmodel.InboxViewModel";
}
