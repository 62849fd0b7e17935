package com.caldaro.android.azuki.profile.messages.viewmodel;

/**
 * If InboxViewModel is renamed or moved, this string must change with it.
 */
public final class InboxViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  // Fully qualified view model class name used as the map key.
  public static String viewModelClassName = "com.caldaro.android.azuki.profile.messages.viewmodel.InboxViewModel";
}
