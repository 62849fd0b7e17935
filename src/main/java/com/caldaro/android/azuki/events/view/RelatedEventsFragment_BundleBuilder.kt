/*
 * Puts the related-events fragment's event id in a Bundle under "eventId", and inject reads it
 * back as a non-null String, so a bundle without that key makes the cast fail.
 */
package com.caldaro.android.azuki.events.view

import android.os.Bundle
import app.bundle.BundleHelper

class RelatedEventsFragment_BundleBuilder {
    private val bundle = Bundle()

    public fun withEventId(eventId: String): RelatedEventsFragment_BundleBuilder = apply {
        BundleHelper.put(bundle, "eventId", eventId)
    }

    public fun get(): Bundle = bundle

    public companion object {
        public fun inject(fragment: RelatedEventsFragment) {
            fragment.getArguments()?.run {
                fragment.eventId = get("eventId") as kotlin.String
            }
        }
    }
}
