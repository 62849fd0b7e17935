/*
 * Copies the "user" and "event" parcelables from the launch intent into EventDescriptionActivity's
 * fields. A missing key leaves that field as it was, while a key present with a null value sets it
 * to null; no extras at all changes nothing.
 */
package com.caldaro.android.azuki.events.view

import com.caldaro.android.azuki.data.models.Event
import com.caldaro.android.azuki.data.models.User

/**
 * Argument injection of the description page as app.inject.ActivityInjector calls it: the extras
 * that EventDescriptionActivity_.IntentBuilder_ writes ("user", "event").
 */
class EventDescriptionActivity_IntentBuilder {
    companion object {
        fun inject(activity: EventDescriptionActivity) {
            val extras = activity.intent.extras ?: return
            if (extras.containsKey("user")) {
                activity.user = extras.getParcelable("user") as User?
            }
            if (extras.containsKey("event")) {
                activity.event = extras.getParcelable("event") as Event?
            }
        }
    }
}
