/*
 * Builds the Intent that starts ExternalTicketWebviewActivity with an event id and an optional
 * user. inject later reads those extras back into the activity's fields, so the key strings here
 * must match.
 */
package com.caldaro.android.azuki.events.view

import android.content.Context
import android.content.Intent
import com.caldaro.android.azuki.data.models.User
import com.caldaro.android.azuki.deeplink.AppActionInfo

class ExternalTicketWebviewActivity_IntentBuilder(context: Context) {
    private val intent=Intent(context, ExternalTicketWebviewActivity :: class.java)

    fun setEventId(eventId: String): ExternalTicketWebviewActivity_IntentBuilder{
        intent.putExtra("eventId",eventId)
        return this
    }

    fun setUser(user: User?): ExternalTicketWebviewActivity_IntentBuilder {
        // A null user adds no extra, and inject then reads null for it.
        if (user==null){
            return this
        }
        intent.putExtra("user",user)
        return this
    }

    fun get(): Intent{
        return intent
    }

    companion object{
        fun inject(activity: ExternalTicketWebviewActivity){
            // With no extras at all, inject returns without setting anything, leaving eventId
            // uninitialised.
            activity.intent.extras?.run {
                // A missing "eventId" makes this cast throw, since null cannot be cast to String.
                activity.eventId=get("eventId") as String
                // user and actionInfo use nullable casts, so missing keys give null. This builder
                // never puts "actionInfo".
                activity.user=get("user") as User?
                activity.actionInfo=get("actionInfo") as AppActionInfo?
            }?:return
        }
    }
}
