/*
 * Gson-bound response holding only the meta object, typed UnreadMessages.
 */
package com.caldaro.android.azuki.data.models.messages

import com.google.gson.annotations.SerializedName

data class DeleteThreadResponse(
    @SerializedName("meta")
    val meta: UnreadMessages
)
