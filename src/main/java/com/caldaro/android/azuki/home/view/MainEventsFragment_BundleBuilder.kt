/*
 * Writes an AppActionInfo into a fragment argument Bundle and later reads it back into
 * MainEventsFragment.appActionInfo, so both sides must use the same key.
 */
package com.caldaro.android.azuki.home.view

import app.bundle.BundleHelper

import android.os.Bundle

import com.caldaro.android.azuki.deeplink.AppActionInfo

class MainEventsFragment_BundleBuilder {
    private val bundle: Bundle = Bundle()

    fun putAppActionInfo(appActionInfo: AppActionInfo?): MainEventsFragment_BundleBuilder {
        BundleHelper.put(bundle, "appActionInfo", appActionInfo)
        return this
    }

    fun get(): Bundle = bundle

    companion object {
        fun injectAppActionInfo(fragment: MainEventsFragment) {
            // If there are no arguments or the key is missing, the property is left unchanged or
            // set to null.
            val args = fragment.arguments ?: return
            fragment.appActionInfo = args.get("appActionInfo") as AppActionInfo?
        }
    }

}
