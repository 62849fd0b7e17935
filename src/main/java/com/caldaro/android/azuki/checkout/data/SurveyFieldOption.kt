package com.caldaro.android.azuki.checkout.data

import com.google.gson.annotations.SerializedName as c_2

/**
 * label is annotated "value", not "label"; id is nullable, label is not.
 */
data class SurveyFieldOption(
    @c_2("value")
    val label: String,
    @c_2("id")
    val id: String?,

)
