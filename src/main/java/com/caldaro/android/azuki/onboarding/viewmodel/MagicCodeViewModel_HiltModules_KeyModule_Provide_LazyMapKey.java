/*
 * Stores MagicCodeViewModel's fully qualified class name in a public static mutable string.
 */
package com.caldaro.android.azuki.onboarding.viewmodel;

public final class MagicCodeViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "com.caldaro.android.azuki.onboarding.viewmodel.MagicCodeViewModel";
}
