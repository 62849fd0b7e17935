/*
 * Describes one survey field parsed from JSON, with its type, label, optional help text,
 * validation and options.
 */
package com.caldaro.android.azuki.checkout.data

import com.google.gson.annotations.SerializedName

data class SurveyField (
    @SerializedName("id")
    val id: Int,
    @SerializedName("type")
    val type: SurveyFieldType,
    @SerializedName("label")
    val label: String,
    @SerializedName("help")
    val helpText: String?,
    @SerializedName("validation")
    val validation: String?,
    @SerializedName("options")
    val options: List<SurveyFieldOption>?,
    var value: String?,
    var hasError: Boolean
    )
