/*
 * Adds subject and body to a BaseMessage built through its no-argument constructor, so the
 * inherited id, status, user and times start at those defaults.
 */
package com.caldaro.android.azuki.data.models.messages

import com.google.gson.annotations.SerializedName

class Message(
    @SerializedName("subject")
    val subject: String,
    @SerializedName("body")
    val body: String
): BaseMessage() {
    /**
     * Only subject and body are compared, so two messages with different ids but the same text are
     * equal; hashCode uses the same two fields.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Message) return false

        if (subject != other.subject) return false
        if (body != other.body) return false

        return true
    }

    override fun hashCode(): Int {
        var result = subject.hashCode()
        result = 31 * result + body.hashCode()
        return result
    }

    override fun toString(): String {
        return "Message(subject=$subject, body=$body)"
    }
}
