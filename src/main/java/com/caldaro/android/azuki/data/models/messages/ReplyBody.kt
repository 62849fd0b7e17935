/*
 * Gson-bound body pairing the target message_id with the reply text.
 */
package com.caldaro.android.azuki.data.models.messages

import com.google.gson.annotations.SerializedName

data class ReplyBody (
    @SerializedName("message_id")
    val messageId: String,
    @SerializedName("body")
    val body: String
    )
