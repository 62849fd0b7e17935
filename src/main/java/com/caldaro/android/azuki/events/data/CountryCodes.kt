/*
 * Declares an empty singleton object in this package, with no members.
 */
package com.caldaro.android.azuki.events.data

object CountryCodes
