/*
 * Base class for deep-link handlers. A subclass sets actionType and adds entries to the shared
 * bundle, then calls buildActionInfo. buildActionInfo collects the URI's query parameters and the
 * referrer, logs a "deeplink_open" analytics event, and packs the action type, bundle and
 * parameters into an AppActionInfo. Both uri and actionType are lateinit, so reading either one
 * before it is assigned throws.
 */
package com.caldaro.android.azuki.deeplink.link

import android.net.Uri
import android.os.Bundle

import com.caldaro.android.azuki.analytics.AnalyticsService
import com.caldaro.android.azuki.deeplink.AppActionInfo
import com.caldaro.android.azuki.deeplink.AppActionType

import timber.log.Timber

abstract class SupportedLink {
    lateinit var uri: Uri

    var referrer: Uri? = null

    /**
     * Each instance gets its own bundle, already tagged with PLATFORM_FEATURE_TAG. Subclasses fill
     * it through getBundle, and this same object is handed to AppActionInfo.
     */
    private val bundle: Bundle = Bundle().apply {
        putString("PLATFORM_FEATURE_TAG", "app-deeplink")
    }

    protected lateinit var actionType: AppActionType

    protected fun getBundle(): Bundle {
        return bundle
    }

    open fun buildActionInfo(isLoginRequired: Boolean): AppActionInfo {
        val urlParameters = collectUrlParameters()
        logOpenEvent(urlParameters)
        return AppActionInfo(
            actionType,
            bundle,
            urlParameters
        )
    }

    private fun collectUrlParameters(): Map<String, String> {
        val map = HashMap<String, String>()
        for (name in uri.queryParameterNames) {
            val value = uri.getQueryParameter(name)!!
            map[name] = value
        }
        // The referrer is written after the query parameters, so it replaces any query parameter
        // that is also named "referrer".
        referrer?.let {
            map["referrer"] = it.toString()
        }
        return map
    }

    private fun logOpenEvent(urlParameters: Map<String, String>) {
        val bundle = Bundle()
        bundle.putString("path", uri.path)
        bundle.putString("action", actionType.toString())
        bundle.putString("objectId", getObjectId())
        // URL parameters are written last, so a query key named "path", "action" or "objectId"
        // overwrites that field in the event.
        for ((key, value) in urlParameters) {
            bundle.putString(key, value)
        }
        AnalyticsService.logEvent("deeplink_open", bundle)
    }

    abstract fun getObjectId(): String

    protected fun getPathSegments2(): List<String> {
        return uri.pathSegments!!
    }

    protected fun logInvalidUri(exception: Exception) {
        Timber.e(exception, "URI for DeepLinkActivity is invalid: $uri")
    }

    companion object
}
