/*
 * Gson model holding the unread-message count read from num_unread_messages, defaulting to 0.
 */
package com.caldaro.android.azuki.data.models.messages

import com.google.gson.annotations.SerializedName

data class UnreadMessages(
    @SerializedName("num_unread_messages")
    val numUnreadMessages: Int = 0
)
