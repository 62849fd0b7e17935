package com.caldaro.android.azuki.checkout.data

import com.google.gson.annotations.SerializedName as c_2

/**
 * Renaming a constant leaves its annotated string unchanged, e.g. "textarea" for TEXT_AREA.
 */
enum class SurveyFieldType {
    @c_2("text")
    TEXT,
    @c_2("textarea")
    TEXT_AREA,
    @c_2("radio")
    RADIO,
    @c_2("checkbox")
    CHECKBOX,
    @c_2("dropdown")
    DROPDOWN,
    @c_2("email")
    EMAIL,
    @c_2("date")
    DATE,
    @c_2("tel")
    TEL
}
