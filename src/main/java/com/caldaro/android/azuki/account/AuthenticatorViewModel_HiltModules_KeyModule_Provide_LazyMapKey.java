/*
 * Holds the view model's fully qualified class name as a public static string.
 */
package com.caldaro.android.azuki.account;

public final class AuthenticatorViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
    public static String lazyClassKeyName = "com.caldaro.android.azuki.account.AuthenticatorViewModel";
}
