/*
 * Declares a singleton object that has no members.
 */
package com.caldaro.android.azuki.constant

object AccountConstants
