/*
 * Converts TicketPurchaseLimit to and from a two-key JSON object with Moshi, using one primitive
 * int adapter for both keys. fromJson reads minimum and maximum in any order, skips unknown keys,
 * and builds the object only after the closing brace. A key given as JSON null fails at once,
 * while a missing key fails only at the end. toJson writes both keys, minimum first.
 */
package com.caldaro.android.azuki.checkout.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util

class TicketPurchaseLimitJsonAdapter(moshi: Moshi) : JsonAdapter<TicketPurchaseLimit>() {
    private val options: JsonReader.Options = JsonReader.Options.of("minimum", "maximum")
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "minimum")

    /**
     * Both values are required: {"minimum":1} throws missingProperty for maximum. A repeated key
     * keeps its last value.
     */
    override fun fromJson(reader: JsonReader): TicketPurchaseLimit {
        var minimum: Int? = null
        var maximum: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> minimum = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("minimum", "minimum", reader)
                1 -> maximum = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("maximum", "maximum", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return TicketPurchaseLimit(
            minimum = minimum ?: throw Util.missingProperty(
                "minimum",
                "minimum",
                reader
            ),
            maximum = maximum ?: throw Util.missingProperty(
                "maximum",
                "maximum",
                reader
            )
        )
    }

    /**
     * Null input throws; wrap this adapter with nullSafe() to write JSON null instead.
     */
    override fun toJson(writer: JsonWriter, value_: TicketPurchaseLimit?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("minimum")
        intAdapter.toJson(writer, value_.minimum)
        writer.name("maximum")
        intAdapter.toJson(writer, value_.maximum)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(TicketPurchaseLimit)"
    }
}
