package com.caldaro.android.azuki.tickets.view

import android.os.Bundle
import bundles.BundleHelper
import com.caldaro.android.azuki.deeplink.AppActionInfo

class MainTicketsFragment_BundleBuilder {
    private val bundle = Bundle()

    fun setAppActionInfo(appActionInfo: AppActionInfo?): MainTicketsFragment_BundleBuilder {
        BundleHelper.put(bundle, "appActionInfo", appActionInfo)
        return this
    }

    fun get(): Bundle {
        return bundle
    }

    companion object {
        fun bindArguments(fragment: MainTicketsFragment) {
            // With no arguments, appActionInfo keeps whatever value it already had.
            val args = fragment.arguments ?: return
            with(args) {
                // A missing key gives null, which the nullable cast accepts.
                fragment.appActionInfo = get("appActionInfo") as AppActionInfo?
            }
        }
    }
}
