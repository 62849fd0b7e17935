/*
 * Gson-bound wrapper reading the message_thread array into a Thread list.
 */
package com.caldaro.android.azuki.data.models.messages

import com.google.gson.annotations.SerializedName

data class Inbox (
    @SerializedName("message_thread")
    val threads: List<Thread>
    )
