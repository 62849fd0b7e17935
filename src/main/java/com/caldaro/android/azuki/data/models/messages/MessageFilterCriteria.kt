/*
 * Mutable filter built by chained calls; each call changes this instance and returns it.
 */
package com.caldaro.android.azuki.data.models.messages

class MessageFilterCriteria(
    var context: String? = null,
    var name: String? = null
) {
    /**
     * withEvent and withPod both set context, so the later call wins: withEvent(5).withPod(3)
     * leaves "pod-3".
     */
    fun withEvent(eventId: Int): MessageFilterCriteria {
        context = "event-$eventId"
        return this
    }

    fun withPod(podId: Int): MessageFilterCriteria {
        context = "pod-$podId"
        return this
    }

    fun withName(name: String): MessageFilterCriteria {
        this.name = name
        return this
    }

    companion object
}
