/*
 * Stores SignUpViewModel's fully qualified class name in a public static mutable string.
 */
package com.caldaro.android.azuki.onboarding.viewmodel;

public final class SignUpViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "com.caldaro.android.azuki.onboarding.viewmodel.SignUpViewModel";
}
