/*
 * Holds the event names that AnalyticsService passes to Firebase Analytics. Each AnalyticsService
 * log method picks one of these names for its event.
 */
package com.caldaro.android.azuki.analytics

object AnalyticsEvent {
    const val APP_HOMESCREEN_VIEW: String = "app_home_screen_view"
    const val APP_HOMEMODULE_LOAD: String = "app_home_module_load"
    const val APP_HOMEMODULE_ENGAGE: String = "app_home_module_engage"
    const val APP_SEARCH: String = "app_search"
    const val PURCHASE: String = "purchase"
    const val BEGIN_CHECKOUT: String = "begin_checkout"
    const val CHECKOUT_PROGRESS: String = "checkout_progress"
    /**
     * This is the only camelCase name here, and it is what logScreenView sends.
     */
    const val SCREEN_VIEW: String = "screenView"
    const val APP_REGISTER_FOR_NOTIFICATIONS: String = "app_register_for_notifications"
    const val APP_LOGIN_BY: String = "app_login_by"
    const val APP_LOGIN_FAILED: String = "app_login_failed"
    const val APP_SIGNUP_BY: String = "app_signup_by"
    const val HOSTING: String = "app_hosting"
    /**
     * logProfile sends this name together with a user_id parameter.
     */
    const val PROFILE: String = "profile_a2o"
}
