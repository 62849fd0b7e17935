package com.caldaro.android.azuki.checkout.data

import r7.c_2

/**
 * responses is annotated "userResponse" and may be an empty list.
 */
data class SurveyRequestBody(
    @c_2("formId")
    val formId: Int,
    @c_2("userResponse")
    val responses: List<SurveyAnswer>
)
