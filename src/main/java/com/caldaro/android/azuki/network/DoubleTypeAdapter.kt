package com.caldaro.android.azuki.network

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type

/**
 * Restores to [Double]
 * If the value is null or blank, return 0.0.
 */
class DoubleTypeAdapter : JsonDeserializer<Double> {
    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext?
    ): Double? {
        // Empty or whitespace-only strings become 0.0. Non-numeric text throws
        // NumberFormatException.
        return if (json?.asString.isNullOrBlank()) {
            0.0
        } else json?.asDouble
    }
}
