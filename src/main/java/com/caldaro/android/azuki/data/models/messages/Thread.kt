/*
 * Gson model of a message thread that adds a summary string to BaseMessage.
 */
package com.caldaro.android.azuki.data.models.messages

import com.google.gson.annotations.SerializedName

data class Thread(
    @SerializedName("summary")
    var summary: String
) : BaseMessage()
