/*
 * Builds the Intent that opens TransferableTicketActivity and, through inject, copies its extras
 * back into the activity's fields. The key strings written by the with-methods must match the keys
 * read in inject.
 */
package com.caldaro.android.azuki.tickets.transfer.view

import android.content.Context
import android.content.Intent
import com.caldaro.android.azuki.deeplink.AppActionInfo

class TransferableTicketActivity_IntentBuilder(context: Context) {

    private val intent = Intent(context, TransferableTicketActivity::class.java)

    /**
     * A null value leaves the extra unset, so inject later reads null for that field.
     */
    fun withUserId(value: Int?): TransferableTicketActivity_IntentBuilder {
        value?.let { v -> intent.putExtra("userId", v) }
        return this
    }

    fun withEventId(value: Int?): TransferableTicketActivity_IntentBuilder {
        value?.let { v -> intent.putExtra("eventId", v) }
        return this
    }

    fun withEventName(value: String?): TransferableTicketActivity_IntentBuilder {
        value?.let { v -> intent.putExtra("eventName", v) }
        return this
    }

    /**
     * Returns the same Intent each time, so later with-calls still change an Intent already handed
     * out.
     */
    fun get(): Intent {
        return intent
    }

    companion object {

        fun inject(activity: TransferableTicketActivity) {
            // With no extras, inject returns before assigning anything, and the activity keeps its
            // current values.
            val extras = activity.intent.extras ?: return
            // A missing key gives null through the nullable casts; a value of another type under a
            // key throws ClassCastException.
            activity.userId = extras["userId"] as Int?
            activity.eventId = extras["eventId"] as Int?
            activity.eventName = extras["eventName"] as String?
            activity.actionInfo = extras["actionInfo"] as AppActionInfo?
        }
    }
}
