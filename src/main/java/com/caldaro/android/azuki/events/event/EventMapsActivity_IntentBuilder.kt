/*
 * Builds the intent that opens EventMapsActivity with a venue's coordinates and names, and copies
 * those extras back into the activity's fields once it starts. The setters and inject must use
 * identical keys, since each side reads only the strings it writes. inject returns early when the
 * intent has no extras; a missing coordinate then reads as 0.0 and a missing string as null.
 */
package com.caldaro.android.azuki.events.event

import android.content.Context
import android.content.Intent

class EventMapsActivity_IntentBuilder(context: Context) {
    private val intent = Intent(context, EventMapsActivity::class.java)

    fun setLatitude(latitude: Double): EventMapsActivity_IntentBuilder = apply { intent.putExtra("latitude", latitude) }

    fun setLongitude(longitude: Double): EventMapsActivity_IntentBuilder = apply { intent.putExtra("longitude", longitude) }

    fun setVenueName(venueName: String?): EventMapsActivity_IntentBuilder = apply { intent.putExtra("venueName", venueName) }

    fun setAddress(address: String?): EventMapsActivity_IntentBuilder = apply { intent.putExtra("address", address) }

    fun setEventName(eventName: String?): EventMapsActivity_IntentBuilder = apply { intent.putExtra("eventName", eventName) }

    /**
     * Returns the same Intent object every time, so a setter called after get() still changes an
     * intent already handed out.
     */
    fun get(): Intent = intent

    companion object {
        fun inject(activity: EventMapsActivity) {
            val extras = activity.intent.extras ?: return
            activity.latitude = extras.getDouble("latitude")
            activity.longitude = extras.getDouble("longitude")
            activity.venueName = extras.getString("venueName")
            activity.address = extras.getString("address")
            activity.eventName = extras.getString("eventName")
        }
    }
}
