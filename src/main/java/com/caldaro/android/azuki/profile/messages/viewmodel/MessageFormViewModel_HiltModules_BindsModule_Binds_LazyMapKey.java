package com.caldaro.android.azuki.profile.messages.viewmodel;

/**
 * If MessageFormViewModel is renamed or moved, this string must change with it.
 */
public final class MessageFormViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  // Fully qualified view model class name used as the map key.
  public static String viewModelClassName = "com.caldaro.android.azuki.profile.messages.viewmodel.MessageFormViewModel";
}
