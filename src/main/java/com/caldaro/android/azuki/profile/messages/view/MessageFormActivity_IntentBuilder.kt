/*
 * Builds the Intent that opens MessageFormActivity, then reads its extras back into that activity.
 * A caller picks one of two cases and then calls get. For a new message to an event's organizer it
 * chains setEvent or withEventId. For an answer inside a thread it chains reply. On the other
 * side, inject copies each extra into the activity's fields. Both sides share the private keys in
 * the companion, so renaming a key changes both ends together.
 */
package com.caldaro.android.azuki.profile.messages.view

import android.content.Context
import android.content.Intent
import com.caldaro.android.azuki.data.models.Event

class MessageFormActivity_IntentBuilder(context: Context?) {
    private val intent = Intent(context, MessageFormActivity::class.java)

    /** A message to the organizer of [event]. */
    fun setEvent(event: Event): MessageFormActivity_IntentBuilder {
        intent.putExtra(EVENT_ID, event.idStr)
        intent.putExtra(EVENT_NAME, event.name)
        return this
    }

    /** A message to the organizer of the event with this id. */
    fun withEventId(eventId: Int): MessageFormActivity_IntentBuilder {
        // The id is stored as a String, like setEvent does, because inject reads it with
        // getString, and an Int extra would read back as null.
        intent.putExtra(EVENT_ID, eventId.toString())
        return this
    }

    /** A reply to [messageId] in the thread [threadId]; [title] names the thread. */
    fun reply(threadId: String, messageId: String, title: String?): MessageFormActivity_IntentBuilder {
        intent.putExtra(THREAD_ID, threadId)
        intent.putExtra(MESSAGE_ID, messageId)
        intent.putExtra(THREAD_TITLE, title)
        return this
    }

    fun get(): Intent = intent

    companion object {
        private const val EVENT_ID = "eventId"
        private const val EVENT_NAME = "eventName"
        private const val THREAD_ID = "threadId"
        private const val MESSAGE_ID = "messageId"
        private const val THREAD_TITLE = "threadTitle"

        fun inject(activity: MessageFormActivity) {
            // With no extras at all, inject returns early and every field keeps its current value.
            val extras = activity.intent.extras ?: return
            activity.eventId = extras.getString(EVENT_ID)
            activity.eventName = extras.getString(EVENT_NAME)
            activity.threadId = extras.getString(THREAD_ID)
            activity.messageId = extras.getString(MESSAGE_ID)
            activity.threadTitle = extras.getString(THREAD_TITLE)
        }
    }
}
