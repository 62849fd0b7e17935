/*
 * A selectable survey option: the JSON value maps to label, and id may be null.
 */
package com.caldaro.android.azuki.checkout.data

import com.google.gson.annotations.SerializedName

data class SurveyFieldOption(
    @SerializedName("value")
    val label: String,
    @SerializedName("id")
    val id: String?,

)
