/*
 * Moshi adapter that reads a Boolean from a JSON boolean, a string or null, and yields null for an
 * empty string or any other token.
 */
package com.caldaro.android.azuki.network.adapter

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter

class LenientBooleanAdapter : JsonAdapter<Boolean?>() {
    override fun fromJson(reader: JsonReader): Boolean? = when (reader.peek()) {
        JsonReader.Token.NULL -> reader.nextNull()
        // toBoolean() is true only for "true" in any letter case, so "yes" or "1" become false.
        JsonReader.Token.STRING -> reader.nextString().takeIf { it.isNotEmpty() }?.toBoolean()
        JsonReader.Token.BOOLEAN -> reader.nextBoolean()
        else -> {
            reader.skipValue()
            null
        }
    }

    override fun toJson(writer: JsonWriter, value: Boolean?) {
        writer.value(value)
    }
}
