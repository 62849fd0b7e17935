/*
 * Stores the app action in a Bundle under the key appActionInfo, and inject reads that same key
 * back into the fragment. A fragment with no arguments keeps its current appActionInfo.
 */
package com.caldaro.android.azuki.profile

import android.os.Bundle
import app.bundle.BundleHelper
import com.caldaro.android.azuki.deeplink.AppActionInfo

class MainProfileFragment_BundleBuilder {
    private val bundle = Bundle()

    fun appActionInfo(appActionInfo: AppActionInfo?): MainProfileFragment_BundleBuilder {
        BundleHelper.put(bundle, "appActionInfo", appActionInfo)
        return this
    }

    fun get(): Bundle {
        return bundle
    }

    companion object {
        fun inject(fragment: MainProfileFragment) {
            val args = fragment.arguments ?: return
            fragment.appActionInfo = args.get("appActionInfo") as AppActionInfo?
        }
    }
}
