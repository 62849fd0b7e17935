/*
 * Converts a JSON object to TicketingOptions and back with Moshi, handing each value to a per-type
 * adapter built once in the constructor. fromJson records in a bit mask which of the seven keys
 * appeared. When all of them appear it calls the primary constructor directly. Otherwise it looks
 * up and caches the defaults-aware constructor and passes the mask so absent properties take their
 * declared defaults.
 */
package com.caldaro.android.azuki.checkout.data

import com.caldaro.android.azuki.data.models.DateTime
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class TicketingOptionsJsonAdapter(moshi: Moshi) : JsonAdapter<TicketingOptions>() {
    /**
     * Index order here fixes the when branches in fromJson and the mask bit each branch clears:
     * index n clears bit 1 shl n.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("allowTicketTansfer",
            "maxSalesCutoffExtension", "purchaseLimit", "salesCutoff",
            "maxTicketsPerTransaction", "hasPromoCodes", "isSalesCutoffExtendable")
    /**
     * The last argument names the property for Moshi's error messages; this adapter is also reused
     * for hasPromoCodes.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
            emptySet(), "willAllowTicketTransfer")
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
            emptySet(), "maxSalesCutoffExtension")
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
            "purchaseLimit")
    private val dateTimeAdapter: JsonAdapter<DateTime> = moshi.adapter(DateTime::class.java,
            emptySet(), "salesCutoffDateTime")
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
            emptySet(), "maxTicketsPerTransaction")
    @Volatile
    private var constructorRef: Constructor<TicketingOptions>? = null

    override fun fromJson(reader: JsonReader): TicketingOptions {
        // Starts with all bits set; each key read clears its bit, so a bit still set in the low
        // seven marks a missing property.
        var mask0 = -1
        reader.beginObject()
        // Primitive properties start at false or 0 rather than null because the reflective call
        // cannot pass null for a primitive parameter; the placeholder is replaced by the default
        // while its bit stays set.
        var willAllowTicketTransfer: Boolean? = false
        var maxSalesCutoffExtension: Boolean? = null
        var purchaseLimit: Int? = 0
        var salesCutoffDateTime: DateTime? = null
        var maxTicketsPerTransaction: Int? = null
        var hasPromoCodes: Boolean? = false
        var isSalesCutoffExtendable: Boolean? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null for a non-null property fails here with the property and key
                    // names, whereas an absent key falls back to the default.
                    willAllowTicketTransfer = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("willAllowTicketTransfer", "allowTicketTansfer", reader)
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    // Nullable properties accept an explicit JSON null and still clear their bit,
                    // so that null overrides any default.
                    maxSalesCutoffExtension = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 2.inv()
                }
                2 -> {
                    purchaseLimit = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("purchaseLimit", "purchaseLimit", reader)
                    mask0 = mask0 and 4.inv()
                }
                3 -> {
                    salesCutoffDateTime = dateTimeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("salesCutoffDateTime", "salesCutoff", reader)
                    mask0 = mask0 and 8.inv()
                }
                4 -> {
                    maxTicketsPerTransaction = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 16.inv()
                }
                5 -> {
                    hasPromoCodes = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("hasPromoCodes", "hasPromoCodes", reader)
                    mask0 = mask0 and 32.inv()
                }
                6 -> {
                    isSalesCutoffExtendable = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 64.inv()
                }
                -1 -> {
                    // Unknown keys are consumed, name and value, so the reader stays aligned on
                    // the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -128 is the mask with exactly the low seven bits cleared, meaning every key was present.
        // Example: without "hasPromoCodes", bit 32 stays set, mask0 is -96 and the else branch
        // runs.
        return if (mask0 == -128) {
            TicketingOptions(
                    willAllowTicketTransfer = willAllowTicketTransfer!!,
                    maxSalesCutoffExtension = maxSalesCutoffExtension,
                    purchaseLimit = purchaseLimit!!,
                    salesCutoffDateTime = salesCutoffDateTime as DateTime,
                    maxTicketsPerTransaction = maxTicketsPerTransaction,
                    hasPromoCodes = hasPromoCodes!!,
                    isSalesCutoffExtendable = isSalesCutoffExtendable
            )
        } else {
            // This constructor takes the seven values, then the int mask and a marker; Kotlin
            // substitutes the declared default for each parameter whose mask bit is set, and the
            // trailing null fills the marker slot.
            val constructorRef = this.constructorRef ?:
                    TicketingOptions::class.java.getDeclaredConstructor(Boolean::class.javaPrimitiveType, Boolean::class.javaObjectType, Int::class.javaPrimitiveType, DateTime::class.java, Int::class.javaObjectType, Boolean::class.javaPrimitiveType, Boolean::class.javaObjectType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                        this.constructorRef = it
                    }
            constructorRef.newInstance(
                    willAllowTicketTransfer,
                    maxSalesCutoffExtension,
                    purchaseLimit,
                    salesCutoffDateTime,
                    maxTicketsPerTransaction,
                    hasPromoCodes,
                    isSalesCutoffExtendable,
                    mask0,
                    null
            )
        }
    }

    /**
     * Rejects null instead of writing a JSON null; callers holding nullable values need the
     * nullSafe wrapper named in the message.
     */
    override fun toJson(writer: JsonWriter, value: TicketingOptions?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("allowTicketTansfer")
        booleanAdapter.toJson(writer, value.willAllowTicketTransfer)
        writer.name("maxSalesCutoffExtension")
        nullableBooleanAdapter.toJson(writer, value.maxSalesCutoffExtension)
        writer.name("purchaseLimit")
        intAdapter.toJson(writer, value.purchaseLimit)
        writer.name("salesCutoff")
        dateTimeAdapter.toJson(writer, value.salesCutoffDateTime)
        writer.name("maxTicketsPerTransaction")
        nullableIntAdapter.toJson(writer, value.maxTicketsPerTransaction)
        writer.name("hasPromoCodes")
        booleanAdapter.toJson(writer, value.hasPromoCodes)
        writer.name("isSalesCutoffExtendable")
        nullableBooleanAdapter.toJson(writer, value.isSalesCutoffExtendable)
        writer.endObject()
    }

    override fun toString(): String {
        // Capacity 38 is the exact length: 21 for "GeneratedJsonAdapter(", 16 for the class name
        // and 1 for the closing parenthesis.
        return StringBuilder(38).append("GeneratedJsonAdapter(").append("TicketingOptions")
                .append(')').toString()
    }
}
