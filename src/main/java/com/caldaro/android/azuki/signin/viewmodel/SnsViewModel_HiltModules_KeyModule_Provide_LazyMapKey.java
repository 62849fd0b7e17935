package com.caldaro.android.azuki.signin.viewmodel;

/**
 * Holds the class name used as the map key for the view model.
 */
public final class SnsViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  /**
   * Repeats SnsViewModel's fully qualified name; moving or renaming that class needs this updated.
   */
  public static String lazyClassKeyName = "com.caldaro.android.azuki.signin.viewmodel.SnsViewModel";
}
