/*
 * Empty final class named for the application's Hilt component tree; declares nothing.
 */
package com.caldaro.android.azuki;

public final class CaldaroApplication_ComponentTreeDeps {
}
