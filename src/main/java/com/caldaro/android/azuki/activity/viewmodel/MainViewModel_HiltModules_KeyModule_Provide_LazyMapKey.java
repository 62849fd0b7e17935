package com.caldaro.android.azuki.activity.viewmodel;

/**
 * Holds the class name used as the map key for {@link MainViewModel}.
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public final class MainViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  // Matches MainViewModel's fully qualified name; keep it in step if that class moves.
  public static String mapKey = "com.caldaro.android.azuki.activity.viewmodel.MainViewModel";
}
