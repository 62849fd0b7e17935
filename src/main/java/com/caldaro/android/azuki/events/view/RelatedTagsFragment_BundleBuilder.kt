/*
 * Writes a RelatedTagsFragment's event into an argument Bundle under the "event" key, and inject
 * copies it back into the fragment's event field.
 */
package com.caldaro.android.azuki.events.view

import android.os.Bundle
import app.bundle.BundleHelper
import com.caldaro.android.azuki.events.data.Event

class RelatedTagsFragment_BundleBuilder {
    private val bundle = Bundle()
    fun putEvent(event: Event): RelatedTagsFragment_BundleBuilder {
        BundleHelper.put(bundle, "event", event)
        return this
    }

    fun get(): Bundle = bundle

    companion object {
        fun inject(fragment: RelatedTagsFragment) {
            // With no arguments, event stays unset. The cast throws if the value is absent or not
            // an Event.
            val args = fragment.arguments ?: return
            fragment.event = args["event"] as Event
        }
    }
}
