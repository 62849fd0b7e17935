/*
 * Gson-bound wrapper reading the message array into a Message list.
 */
package com.caldaro.android.azuki.data.models.messages

import com.google.gson.annotations.SerializedName

data class Messages (
    @SerializedName("message")
    val messages: List<Message>,
    )
