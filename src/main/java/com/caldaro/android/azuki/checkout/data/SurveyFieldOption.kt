package com.caldaro.android.azuki.checkout.data

import r7.c_2

/**
 * label is annotated "value", not "label"; id is nullable, label is not.
 */
data class SurveyFieldOption(
    @c_2("value")
    val label: String,
    @c_2("id")
    val id: String?,

)
