/*
 * Sends the app's analytics events to Firebase Analytics through one shared singleton. init must
 * run first: it fetches the FirebaseAnalytics instance and the distribution-phase string that the
 * other calls rely on. Each log helper builds a Bundle from domain objects (discovery modules,
 * checkout data, search parameters, location) using keys from AnalyticsKey or inline strings. It
 * then passes the bundle to logEvent with a name from AnalyticsEvent, and logEvent stamps it with
 * the distribution phase before handing it to Firebase. setUserId and setNotificationEnabled also
 * set user-level values on Firebase directly.
 */
package com.caldaro.android.azuki.analytics

import android.content.Context
import android.os.Bundle

import com.google.firebase.analytics.FirebaseAnalytics
import com.caldaro.android.azuki.R
import com.caldaro.android.azuki.checkout.data.CheckoutMetadata
import com.caldaro.android.azuki.checkout.data.CheckoutStep
import com.caldaro.android.azuki.home.data.DiscoveryModule
import com.caldaro.android.azuki.home.data.LocationParams
import com.caldaro.android.azuki.search.data.SearchParameters

import androidx.core.os.bundleOf

object AnalyticsService {

    /**
     * Both properties are lateinit, so calling any method other than init before init throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var firebaseAnalytics: FirebaseAnalytics
    private lateinit var distributionPhase: String

    /**
     * Call this once, with a Context, before any event is logged; calling it again replaces both
     * values.
     */
    fun init(context: Context) {
        firebaseAnalytics = FirebaseAnalytics.getInstance(context)
        distributionPhase = context.getString(R.string.analytics_distribution_phase)
    }

    @JvmStatic
    fun logEvent(eventName: String, params: Bundle?) {
        // Every non-null parameter bundle is tagged with the build's distribution phase
        val paramsWithSourceType = params?.apply {
            // apply writes into the caller's own Bundle and returns that same Bundle, so the
            // caller's Bundle also gains this entry; a null params stays null and is sent without
            // the phase.
            putString("distributionPhase", distributionPhase)
        }
        firebaseAnalytics.logEvent(eventName, paramsWithSourceType)
    }

    /**
     * The permission state is recorded twice: as the user property notification_permission
     * ("granted" or "denied") and as an event parameter holding "true" or "false".
     */
    fun setNotificationEnabled(isEnabled: Boolean) {
        val grant: String = if (isEnabled) {
            "granted"
        } else {
            "denied"
        }
        firebaseAnalytics.setUserProperty("notification_permission", grant)
        val params = bundleOf("granted" to isEnabled.toString())
        logEvent(AnalyticsEvent.APP_REGISTER_FOR_NOTIFICATIONS, params)
    }

    fun logHomeModuleLoad(
        discoveryModule: DiscoveryModule,
        isDisplayed: Boolean
    ){
        // A null module type gives a null module_type entry; otherwise the type's name is
        // lowercased, so a name PROMO becomes "promo".
        val moduleType = discoveryModule.type?.name?.lowercase()
        logEvent(
            AnalyticsEvent.APP_HOMEMODULE_LOAD,
            bundleOf(
                "module_id" to discoveryModule.id,
                "module_name" to discoveryModule.name,
                "module_type" to moduleType,
                "sort_order" to discoveryModule.sortOrder,
                "is_displayed" to isDisplayed
            )
        )
    }

    /**
     * eventId and listOrder default to null; when they are omitted, bundleOf still adds their keys
     * with null values.
     */
    fun logHomeModuleEngage(
        discoveryModule: DiscoveryModule,
        action: String,
        eventId: Int? = null,
        listOrder: Int? = null,
    ) {
        val moduleType = discoveryModule.type?.name?.lowercase()
        logEvent(
            AnalyticsEvent.APP_HOMEMODULE_ENGAGE,
            bundleOf(
                "module_id" to discoveryModule.id,
                "module_name" to discoveryModule.name,
                "module_type" to moduleType,
                "sort_order" to discoveryModule.sortOrder,
                "action" to action,
                "event_id" to eventId,
                "list_order" to listOrder
            )
        )
    }

    fun logBeginCheckout(currencyCode: String, totalAmount: Double, eventId: String) {
        val bundle = Bundle().apply {
            putString(AnalyticsKey.CURRENCY, currencyCode)
            putDouble(AnalyticsKey.VALUE, totalAmount)
            putString(AnalyticsKey.EVENT_ID, eventId)
        }
        logEvent(AnalyticsEvent.BEGIN_CHECKOUT, bundle)
    }

    /**
     * options may be null; putString then stores the checkout_option key with a null value.
     */
    fun logCheckoutProgress(checkoutStep: CheckoutStep, options: String?, eventId: String) {
        val bundle = Bundle().apply {
            putString(AnalyticsKey.SCREEN_NAME, checkoutStep.screenName)
            putInt(AnalyticsKey.CHECKOUT_STEP, checkoutStep.code)
            putString(AnalyticsKey.CHECKOUT_OPTION, options)
            putString(AnalyticsKey.EVENT_ID, eventId)
        }
        logEvent(AnalyticsEvent.CHECKOUT_PROGRESS, bundle)
    }

    /**
     * params is non-null here, so every screen view bundle gets the distribution phase.
     */
    @JvmStatic
    fun logScreenView(params: Bundle) {
        logEvent(AnalyticsEvent.SCREEN_VIEW, params)
    }

    fun logLoginBy(loginBy: String) {
        val bundle = Bundle().apply {
            putString(AnalyticsKey.APP_LOGIN_BY, loginBy)
        }
        logEvent(AnalyticsEvent.APP_LOGIN_BY, bundle)
    }

    fun logSignUp(signUpBy: String) {
        val bundle = Bundle().apply {
            putString(AnalyticsKey.APP_SIGNUP_BY, signUpBy)
        }
        logEvent(AnalyticsEvent.APP_SIGNUP_BY, bundle)
    }

    /**
     * A failed login reuses the login-method key, so failures and successes can be compared by
     * method.
     */
    fun logLoginFailed(loginBy: String) {
        val bundle = Bundle().apply {
            putString(AnalyticsKey.APP_LOGIN_BY, loginBy)
        }
        logEvent(AnalyticsEvent.APP_LOGIN_FAILED, bundle)
    }

    fun logHomeScreenView(locationParams: LocationParams) {
        logEvent(
            AnalyticsEvent.APP_HOMESCREEN_VIEW,
            bundleOf(
                "country_code" to locationParams.countryCode,
                "lat" to locationParams.latitude,
                "lng" to locationParams.longitude
            )
        )
    }

    /**
     * Builds the search event from the query parameters and result details; when discoveryModule
     * is non-null, the search is also attributed to that home module.
     */
    fun logSearch(
        searchParameters: SearchParameters,
        encodedEventIds: String,
        numberOfEvents: Int,
        tagNames: String?,
        discoveryModule: DiscoveryModule?,
    ) {
        val bundle =
            bundleOf(
                AnalyticsKey.TAG to tagNames,
                AnalyticsKey.TAG_ID to searchParameters.tagIds,
                AnalyticsKey.QUERY to searchParameters.keyword,
                AnalyticsKey.DATE to searchParameters.dateRange,
                AnalyticsKey.DR_FROM to searchParameters.dateFrom,
                AnalyticsKey.DR_TO to searchParameters.dateTo,
                AnalyticsKey.IS_ONLINE_SEARCH to searchParameters.isOnlineSearch(),
                AnalyticsKey.COORDINATES to searchParameters.longLat,
                AnalyticsKey.COUNTRY to searchParameters.country,
                AnalyticsKey.PAGE to searchParameters.page,
                AnalyticsKey.NUMBER_OF_RESULTS to numberOfEvents,
                AnalyticsKey.SEARCH_RESULT_EVENT_IDS_ENCODED to encodedEventIds
            )
        // These entries are added only when the search started from a home module; otherwise
        // search_source, module_id, module_name and sort_order are left out.
        if (discoveryModule != null) {
            bundle.apply {
                putString(AnalyticsKey.SEARCH_SOURCE, AnalyticsValues.SOURCE_HOME_MODULE)
                putInt(AnalyticsKey.MODULE_ID, discoveryModule.id)
                putString(AnalyticsKey.MODULE_NAME, discoveryModule.name)
                // A null sortOrder leaves the key out entirely, whereas the home module events
                // store a null sort_order entry.
                discoveryModule.sortOrder?.let {
                    putInt(AnalyticsKey.SORT_ORDER, it)
                }
            }
        }

        logEvent(AnalyticsEvent.APP_SEARCH, bundle)
    }

    fun logHostingUser(userId: String) {
        val bundle = Bundle().apply {
            putString(AnalyticsKey.HOSTING_A2O, userId)
        }
        logEvent(AnalyticsEvent.HOSTING, bundle)
    }

    fun logProfile(userId: String) {
        val paramsWithSourceType = Bundle().apply {
            putString(AnalyticsKey.USER_ID, userId)
        }
        logEvent(AnalyticsEvent.PROFILE, paramsWithSourceType)
    }

    /**
     * The given ID, null included, is passed to Firebase as it is.
     */
    @JvmStatic
    fun setUserId(userId: String?) {
        firebaseAnalytics.setUserId(userId)
    }

    fun logPurchase(metadata: CheckoutMetadata, recurringEventId: String?) {
        val analytics = metadata.analytics
        // Each transaction product becomes its own item Bundle; for example, two products give an
        // items array of two bundles. The array is typed as Array<Bundle> so that bundleOf stores
        // it as a Parcelable array.
        val items: Array<Bundle> = analytics.transactionProducts.map {
            bundleOf(
                "item_id" to it.sku,
                "item_name" to it.name,
                "item_category" to it.category,
                "price" to it.price,
                "quantity" to it.quantity,
            )
        }.toTypedArray()
        val bundle = bundleOf(
            AnalyticsKey.EVENT_ID to metadata.eventId,
            AnalyticsKey.ITEMS to items,
            AnalyticsKey.TRANSACTION_ID to analytics.transactionId,
            AnalyticsKey.AFFILIATION to analytics.transactionAffiliation,
            AnalyticsKey.VALUE to analytics.transactionTotal,
            AnalyticsKey.TAX to analytics.transactionTax,
            AnalyticsKey.SHIPPING to analytics.transactionShipping,
            AnalyticsKey.CURRENCY to analytics.transactionCurrency
        )
        // recurring_event_id is added only for a non-null recurringEventId, so non-recurring
        // purchases do not carry the key.
        if (recurringEventId != null) {
            bundle.putString("recurring_event_id", recurringEventId)
        }

        logEvent(AnalyticsEvent.PURCHASE, bundle)
    }
}
