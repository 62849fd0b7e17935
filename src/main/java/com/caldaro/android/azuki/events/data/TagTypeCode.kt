package com.caldaro.android.azuki.events.data

import r7.c_2

enum class TagTypeCode(val code: Int) {
    /**
     * Each serialized name is the constant's code written as text.
     */
    @c_2("0")
    HIDDEN_TAG(0),
    @c_2("10")
    TOPIC(10),
    @c_2("20")
    CATEGORY(20),
    @c_2("30")
    FEATURED(30),
    @c_2("40")
    GEO(40),
}
