/*
 * Collects the carousel fragment's arguments in one Bundle through chained setters that can be
 * called in any order, and the companion's inject copies them back onto the fragment's fields. get
 * returns the same Bundle the setters fill, so a setter called after get still changes it. inject
 * does nothing when the fragment has no arguments.
 */
package com.caldaro.android.azuki.events.view

import android.os.Bundle
import app.bundle.BundleHelper
import com.caldaro.android.azuki.events.data.Session

/**
 * Builds the argument bundle that inject reads back, so each key string here must match
 * the one used there.
 */
class RecurringEventCarouselFragment_BundleBuilder {
    private val bundle = Bundle()

    public fun withEventId(eventId: Int): RecurringEventCarouselFragment_BundleBuilder = apply {
        BundleHelper.put(bundle, "eventId", eventId)
    }

    public fun withDraftEvent(isDraftEvent: Boolean): RecurringEventCarouselFragment_BundleBuilder = apply {
        BundleHelper.put(bundle, "isDraftEvent", isDraftEvent)
    }

    public fun withAccessCode(accessCode: String?): RecurringEventCarouselFragment_BundleBuilder = apply {
        BundleHelper.put(bundle, "accessCode", accessCode)
    }

    public fun withPreviewCode(previewCode: String?): RecurringEventCarouselFragment_BundleBuilder = apply {
        BundleHelper.put(bundle, "previewCode", previewCode)
    }

    public fun withSession(session: Session?): RecurringEventCarouselFragment_BundleBuilder = apply {
        BundleHelper.put(bundle, "session", session)
    }

    public fun get(): Bundle = bundle

    public companion object {
        public fun inject(fragment: RecurringEventCarouselFragment) {
            fragment.getArguments()?.run {
                // Missing keys make Bundle.get return null, and casting null to a non-null Int or
                // Boolean fails, so withEventId and withDraftEvent must both be called before the
                // bundle reaches the fragment.
                fragment.eventId = get("eventId") as kotlin.Int
                fragment.draftEvent = get("isDraftEvent") as kotlin.Boolean
                // These three casts allow null, so accessCode, previewCode and session can be left
                // out and arrive as null.
                fragment.accessCode = get("accessCode") as kotlin.String?
                fragment.previewCode = get("previewCode") as kotlin.String?
                fragment.session = get("session") as com.caldaro.android.azuki.events.data.Session?
            }
        }
    }
}
