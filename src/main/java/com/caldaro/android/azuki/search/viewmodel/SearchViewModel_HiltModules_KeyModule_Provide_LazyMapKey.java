package com.caldaro.android.azuki.search.viewmodel;

/**
 * Holds the class name used as the map key for the view model.
 */
public final class SearchViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  /**
   * Repeats SearchViewModel's fully qualified name; moving or renaming that class needs this
   * updated.
   */
  public static String lazyClassKeyName = "com.caldaro.android.azuki.search.viewmodel.SearchViewModel";
}
