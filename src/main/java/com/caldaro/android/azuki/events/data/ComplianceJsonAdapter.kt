/*
 * Converts Compliance to and from JSON for Moshi. fromJson reads both keys in any order, skips
 * others, and clears bit 0 or bit 1 of mask0 as transactionLawUrl or ticketsMonetized is read.
 * With both present it calls the constructor directly; otherwise it calls the cached synthetic
 * constructor with the mask, so each absent property gets its declared default. toJson always
 * writes both keys.
 */
package com.caldaro.android.azuki.events.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

class ComplianceJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<Compliance>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "transactionLawUrl",
            "ticketsMonetized",
        )

    private val transactionLawUrlAdapter: JsonAdapter<String?> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "transactionLawUrl",
        )

    /**
     * Decodes the flag as a primitive boolean; the third argument names the Kotlin property for
     * lookup error messages.
     */
    private val ticketsMonetizedAdapter: JsonAdapter<Boolean> =
        moshi.adapter(
            Boolean::class.javaPrimitiveType!!,
            emptySet(),
            "areTicketsMonetized",
        )

    @Volatile
    private var constructor: Constructor<Compliance>? = null

    override fun fromJson(reader: JsonReader): Compliance {
        // Placeholder for the primitive parameter; when the key is absent, bit 1 stays set and the
        // constructor's default of false applies instead.
        var areTicketsMonetized: Boolean = false

        reader.beginObject()
        var mask0 = -1
        var transactionLawUrl: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    // An explicit JSON null is kept as null and clears bit 0, so it does not fall
                    // back to the declared default of an empty string.
                    transactionLawUrl = transactionLawUrlAdapter.fromJson(reader)
                    mask0 = mask0 and 0x1.inv()
                }

                1 -> {
                    // Only a present key whose value is null reaches the throw; the message pairs
                    // the Kotlin name areTicketsMonetized with the JSON name ticketsMonetized.
                    areTicketsMonetized = ticketsMonetizedAdapter.fromJson(reader) ?: throw Util.missingProperty(
                        "areTicketsMonetized",
                        "ticketsMonetized",
                        reader,
                    )

                    mask0 = mask0 and 0x2.inv()
                }
            }
        }
        reader.endObject()
        // 0xfffffffc means bits 0 and 1 are both clear, so both keys were read; with only
        // ticketsMonetized present, mask0 is 0xfffffffd and transactionLawUrl becomes "" through
        // the synthetic constructor.
        if (mask0 == 0xfffffffc.toInt()) {
            return Compliance(
                transactionLawUrl = transactionLawUrl,
                areTicketsMonetized = areTicketsMonetized,
            )
        } else {
            // Looks up the synthetic constructor once and stores it in the volatile field for
            // later reads.
            var localConstructor: Constructor<Compliance>? = constructor
            if (localConstructor == null) {
                localConstructor =
                    Compliance::class.java.getDeclaredConstructor(
                        String::class.java,
                        Boolean::class.javaPrimitiveType,
                        Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER,
                    ).also { constructor = it }
            }
            // The trailing null fills the DefaultConstructorMarker parameter.
            return localConstructor.newInstance(
                transactionLawUrl,
                areTicketsMonetized,
                mask0,
                null,
            )
        }
    }

    override fun toJson(
        writer: JsonWriter,
        value: Compliance?,
    ) {
        // A null top-level value is rejected; callers that need to write null wrap the adapter
        // with nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("transactionLawUrl")
        transactionLawUrlAdapter.toJson(writer, value.transactionLawUrl)
        writer.name("ticketsMonetized")
        ticketsMonetizedAdapter.toJson(writer, value.areTicketsMonetized)
        writer.endObject()
    }

    /**
     * Capacity 32 is the exact length of "GeneratedJsonAdapter(Compliance)": 21 plus 10 plus 1.
     */
    override fun toString(): String = buildString(32) {
        append("GeneratedJsonAdapter(").append("Compliance").append(')')
    }
}
