/*
 * Gson-bound body carrying one description string under description.
 */
package com.caldaro.android.azuki.data.models.messages

import com.google.gson.annotations.SerializedName

data class Feedback(
    @SerializedName("description")
    val description: String)
