/*
 * A survey form made of its integer id and the ordered list of fields that Gson parses.
 */
package com.caldaro.android.azuki.checkout.data

import com.google.gson.annotations.SerializedName

data class SurveyForm(
    @SerializedName("id")
    val id: Int,
    @SerializedName("fields")
    val fields: List<SurveyField>,
)
