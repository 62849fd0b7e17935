/*
 * Builds the argument Bundle for GroupHostingFragment and reads it back: withUser stores a User
 * under "user", and inject copies it into fragment.user.
 */
package com.caldaro.android.azuki.group.view

import android.os.Bundle
import app.bundle.BundleHelper
import com.caldaro.android.azuki.data.models.User

class GroupHostingFragment_BundleBuilder {
    private val bundle = Bundle()
    fun withUser(value: User?): GroupHostingFragment_BundleBuilder {
        BundleHelper.put(bundle, "user", value)
        return this
    }

    fun get(): Bundle {
        return bundle
    }

    companion object {
        fun inject(fragment: GroupHostingFragment) {
            val b = fragment.arguments ?: return
            // Null arguments leave user unchanged, and a missing key sets it to null.
            fragment.user = b.get("user") as User?
        }
    }
}
