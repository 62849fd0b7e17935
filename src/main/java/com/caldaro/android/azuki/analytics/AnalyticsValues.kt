/*
 * Holds the fixed parameter value that logSearch writes under search_source.
 */
package com.caldaro.android.azuki.analytics

object AnalyticsValues {
    const val SOURCE_HOME_MODULE: String = "home_module"
}
