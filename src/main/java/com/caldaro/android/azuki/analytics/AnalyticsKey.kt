/*
 * Holds the parameter keys that AnalyticsService writes into event bundles. Some methods there use
 * inline string keys instead of these constants, so a renamed key here does not reach every event.
 */
package com.caldaro.android.azuki.analytics

object AnalyticsKey {
    const val AFFILIATION: String = "affiliation"
    /**
     * This has the same text as the event name AnalyticsEvent.APP_LOGIN_BY; logLoginBy and
     * logLoginFailed both store the login method under it.
     */
    const val APP_LOGIN_BY: String = "app_login_by"
    const val APP_SIGNUP_BY: String = "app_signup_by"
    const val CHECKOUT_OPTION: String = "checkout_option"
    const val CHECKOUT_STEP: String = "checkout_step"
    const val COORDINATES: String = "coordinates"
    const val COUNTRY: String = "country"
    const val CURRENCY: String = "currency"
    /**
     * logSearch puts the date range under this key and the range's start and end under DR_FROM and
     * DR_TO.
     */
    const val DATE: String = "date"
    const val DR_FROM: String = "dr_from"
    const val DR_TO: String = "dr_to"
    const val EVENT_ID: String = "event_id"
    const val HOSTING_A2O: String = "hosting_a2o"
    const val ITEMS: String = "items"
    const val IS_ONLINE_SEARCH: String = "is_online_search"
    const val MODULE_ID: String = "module_id"
    const val MODULE_NAME: String = "module_name"
    const val NUMBER_OF_RESULTS: String = "number_of_results"
    const val PAGE: String = "page"
    const val QUERY: String = "query"
    /**
     * This is camelCase, like the screenView event; logCheckoutProgress uses it for the checkout
     * step's screen name.
     */
    const val SCREEN_NAME: String = "screenName"
    /**
     * logSearch stores the caller's encoded event ID string here unchanged.
     */
    const val SEARCH_RESULT_EVENT_IDS_ENCODED: String = "search_result_event_ids_encoded"
    const val SEARCH_SOURCE: String = "search_source"
    const val SHIPPING: String = "shipping"
    const val SORT_ORDER: String = "sort_order"
    const val TAG: String = "tag"
    const val TAG_ID: String = "tag_id"
    const val TAX: String = "tax"
    const val TRANSACTION_ID: String = "transaction_id"
    const val USER_ID: String = "user_id"
    const val VALUE: String = "value"
}
