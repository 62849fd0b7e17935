/*
 * Writes the user into an argument bundle under the "user" key, and inject reads that same key
 * back into EventsHostingFragment.user.
 */
package com.caldaro.android.azuki.events.view

import android.os.Bundle
import app.bundle.BundleHelper
import com.caldaro.android.azuki.data.models.User

class EventsHostingFragment_BundleBuilder {
    private val bundle = Bundle()

    fun withUser(user: User?): EventsHostingFragment_BundleBuilder {
        BundleHelper.put(bundle, "user", user)
        return this
    }

    fun get(): Bundle {
        return bundle
    }

    companion object {
        fun inject(fragment: EventsHostingFragment) {
            // With no arguments, the user field keeps its current value.
            val args = fragment.arguments ?: return
            fragment.user = args.get("user") as User?
        }
    }
}
