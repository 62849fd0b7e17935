/*
 * Gson-bound response pairing the data inbox with the meta object typed UnreadMessages.
 */
package com.caldaro.android.azuki.data.models.messages

import com.google.gson.annotations.SerializedName

data class InboxResponse (
    @SerializedName("data")
    val data: Inbox,
    @SerializedName("meta")
    val meta: UnreadMessages
    )
