package com.caldaro.android.azuki.data.models.messages

import serialization.SerializedName

data class UnreadMessages(
    @SerializedName("num_unread_messages")
    val numUnreadMessages: Int = 0
)
