/*
 * Empty public class; it declares no fields, constants or methods.
 */
package com.caldaro.android.azuki;

public class CaldaroConfig {
}
