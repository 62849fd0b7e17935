/*
 * Gson deserializer that turns a timestamp string into a Date, and returns null for a missing,
 * non-primitive or blank value.
 */
package com.caldaro.android.azuki.network

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * Restores to [Date]
 */
class DateTypeAdapter : JsonDeserializer<Date> {
    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext?
    ): Date? = json?.run {
        if (!isJsonPrimitive || asString.isBlank()) {
            return null
        }
        // The quoted 'Z' is a literal character, not a zone field, so the zone comes only from the
        // UTC setting below.
        with(SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US)) {
            timeZone = TimeZone.getTimeZone("UTC") // Force UTC timezone
            parse(asString)
        }

    }

    companion object
}
