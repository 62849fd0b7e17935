/*
 * Gson deserializer that maps a null, a JSON null or an empty-string value to a null address, and
 * parses anything else with a fresh default Gson.
 */
package com.caldaro.android.azuki.network

import com.google.gson.Gson
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.caldaro.android.azuki.home.data.HomeEventCardAddress
import java.lang.reflect.Type

class HomeEventCardAddressTypeAdapter: JsonDeserializer<HomeEventCardAddress> {
    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext?
    ): HomeEventCardAddress? {
        if (json == null) return null
        if (json.isJsonNull) return null
        if (json.isJsonPrimitive && json.asJsonPrimitive.isString) {
            if (json.asString.isEmpty()) return null
        }
        // A new Gson instance carries none of the caller's registered adapters, so this call does
        // not re-enter this deserializer.
        return Gson().fromJson(json, HomeEventCardAddress::class.java)
    }
}
