package com.caldaro.android.azuki.checkout.data

import com.google.gson.annotations.SerializedName as c_2

/**
 * value and hasError are vars, so mutating them changes equals and hashCode.
 */
data class SurveyField (
    @c_2("id")
    val id: Int,
    @c_2("type")
    val type: SurveyFieldType,
    @c_2("label")
    val label: String,
    @c_2("help")
    val helpText: String?,
    @c_2("validation")
    val validation: String?,
    @c_2("options")
    val options: List<SurveyFieldOption>?,
    var value: String?,
    var hasError: Boolean
    )
