/*
 * Builds the Intent that opens MessagesActivity, and inject copies the extras back into that
 * activity. thread fills three extras: the thread id, the id of the message being replied to, and
 * the sender's nickname as title. threadId fills the id alone, so inject sets a null title and the
 * screen falls back to its own title.
 */
package com.caldaro.android.azuki.profile.messages.view

import android.content.Context
import android.content.Intent
import com.caldaro.android.azuki.data.models.messages.Thread

class MessagesActivity_IntentBuilder(context: Context) {
    private val intent = Intent(context, MessagesActivity::class.java)

    /** The thread to show: its id, its latest message (the one a reply answers) and its sender. */
    fun thread(thread: Thread): MessagesActivity_IntentBuilder {
        intent.putExtra(THREAD_ID, thread.threadId)
        intent.putExtra(MESSAGE_ID, thread.id)
        intent.putExtra(TITLE, thread.user.nickname)
        return this
    }

    /** A thread known by its id alone (a message push's): shown under the screen's own title. */
    fun threadId(threadId: String): MessagesActivity_IntentBuilder {
        intent.putExtra(THREAD_ID, threadId)
        return this
    }

    fun get(): Intent = intent

    companion object {
        private const val THREAD_ID = "threadId"
        private const val MESSAGE_ID = "messageId"
        private const val TITLE = "title"

        fun inject(activity: MessagesActivity) {
            val extras = activity.intent.extras ?: return
            // getString with a default keeps the activity's current value when a key is absent, so
            // a missing id leaves the field as it was initialized and never null.
            activity.threadId = extras.getString(THREAD_ID, activity.threadId)
            activity.messageId = extras.getString(MESSAGE_ID, activity.messageId)
            activity.threadTitle = extras.getString(TITLE)
        }
    }
}
