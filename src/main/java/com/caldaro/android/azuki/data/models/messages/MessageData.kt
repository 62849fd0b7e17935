/*
 * Gson-bound wrapper reading the message object into a single Message.
 */
package com.caldaro.android.azuki.data.models.messages

import com.google.gson.annotations.SerializedName

data class MessageData (
    @SerializedName("message")
    val message: Message
    )
