/*
 * Empty final class with no members; it holds no permission names.
 */
package com.caldaro.android.Azuki;

public final class Manifest$permission {
}
