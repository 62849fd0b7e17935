/*
 * One survey response, sent as fieldId and fieldValue; the value may be null.
 */
package com.caldaro.android.azuki.checkout.data

import com.google.gson.annotations.SerializedName

data class SurveyAnswer (
    @SerializedName("fieldId")
    val id: Int,
    @SerializedName("fieldValue")
    val value: String?
)
