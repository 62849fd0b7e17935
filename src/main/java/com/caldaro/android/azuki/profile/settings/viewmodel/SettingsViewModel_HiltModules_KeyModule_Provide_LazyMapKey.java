/*
 * Stores SettingsViewModel's fully qualified class name as the string key for this provide entry.
 */
package com.caldaro.android.azuki.profile.settings.viewmodel;

public final class SettingsViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "com.caldaro.android.azuki.profile.settings.viewmodel.SettingsViewModel";
}
