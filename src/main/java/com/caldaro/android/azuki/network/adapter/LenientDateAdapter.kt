/*
 * Moshi adapter that converts between Date and a UTC timestamp string in the pattern
 * yyyy-MM-dd'T'HH:mm:ss'Z', so a written value parses back to the same second.
 */
package com.caldaro.android.azuki.network.adapter

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

class LenientDateAdapter : JsonAdapter<Date?>() {
    override fun fromJson(reader: JsonReader): Date? = when (reader.peek()) {
        JsonReader.Token.NULL -> reader.nextNull()
        else -> reader.nextString().takeIf { it.isNotEmpty() }?.let {
            // A string that does not match the pattern yields null instead of failing the whole
            // document.
            try {
                // SimpleDateFormat is not thread-safe, so a fresh instance per call avoids sharing
                // one across threads.
                SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US).apply {
                    timeZone = TimeZone.getTimeZone("UTC")
                }.parse(it)
            } catch (e: Exception) {
                null
            }
        }
    }

    override fun toJson(writer: JsonWriter, value: Date?) {
        value?.let {
            writer.value(
                SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US).apply {
                    timeZone = TimeZone.getTimeZone("UTC")
                }.format(it)
            )
        } ?: writer.nullValue()
    }

    companion object
}
