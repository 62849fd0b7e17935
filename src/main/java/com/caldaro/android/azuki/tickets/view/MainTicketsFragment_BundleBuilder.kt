/*
 * Builds and reads the argument Bundle for MainTicketsFragment: callers chain appActionInfo and
 * call get to obtain the Bundle, and inject later reads the same "appActionInfo" key back and
 * passes it to the fragment's setupAction.
 */
package com.caldaro.android.azuki.tickets.view

import android.os.Bundle
import app.bundle.BundleHelper
import com.caldaro.android.azuki.deeplink.AppActionInfo

class MainTicketsFragment_BundleBuilder {
    private val bundle = Bundle()

    fun appActionInfo(appActionInfo: AppActionInfo?): MainTicketsFragment_BundleBuilder {
        BundleHelper.put(bundle, "appActionInfo", appActionInfo)
        return this
    }

    fun get(): Bundle {
        return bundle
    }

    companion object {
        fun inject(fragment: MainTicketsFragment) {
            // If the fragment has no arguments, setupAction is not called, and if the key was
            // never stored, it receives null.
            val args = fragment.arguments ?: return
            with(args) {
                fragment.setupAction(get("appActionInfo") as AppActionInfo?)
            }
        }
    }
}
