/*
 * Gson-bound request body carrying one body string.
 */
package com.caldaro.android.azuki.data.models.messages

import com.google.gson.annotations.SerializedName

data class OrganizerMessageBody(
    @SerializedName("body")
    val body: String
    )
