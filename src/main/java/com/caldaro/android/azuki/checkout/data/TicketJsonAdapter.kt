/*
 * Converts a Ticket to and from a JSON object with Moshi, mapping thirteen JSON keys onto the
 * Ticket constructor. The nested value adapters are resolved once from the Moshi instance when
 * this adapter is built, then reused for every read and write. The String, DateTime and Int
 * adapters are each shared by several fields. fromJson gathers each key into a local nullable
 * variable and builds the Ticket only after the object closes, while toJson writes the same keys
 * back in a fixed order.
 */
package com.caldaro.android.azuki.checkout.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

import com.squareup.moshi.internal.Util

import com.caldaro.android.azuki.data.models.DateTime
import com.caldaro.android.azuki.events.data.PromoCodes
import com.caldaro.android.azuki.events.data.TicketType

@Suppress("unused")
class TicketJsonAdapter(moshi: Moshi) : JsonAdapter<Ticket>() {
    /**
     * The position of each name here is the index that selectName returns in fromJson, so adding
     * or reordering a key means renumbering the when branches; the keys seatsMax, promocodes and
     * purchaseLimits differ from the properties maxSeats, promoCodes and purchaseLimit.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("name", "id", "start", "promocodes", "end",
        "status", "seatsMax", "currency", "price", "seatsSold", "purchaseLimits", "eventId", "type")

    /**
     * Shared by name, id and eventId.
     */
    private val nameAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java, emptySet(),
        "name"
    )

    /**
     * Shared by the start and end keys.
     */
    private val dateTimeAdapter: JsonAdapter<DateTime> = moshi.adapter(
        DateTime::class.java, emptySet(),
        "startDateTime"
    )

    private val promoCodesAdapter: JsonAdapter<List<PromoCodes>> = moshi.adapter(
        Types.newParameterizedType(List::class.java, PromoCodes::class.java),
        emptySet(), "promoCodes"
    )

    private val statusAdapter: JsonAdapter<TicketStatus> = moshi.adapter(
        TicketStatus::class.java, emptySet(),
        "status"
    )

    /**
     * Primitive int adapter shared by seatsMax and seatsSold.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.javaPrimitiveType, emptySet(),
        "maxSeats"
    )

    private val currencyAdapter: JsonAdapter<Currency> = moshi.adapter(
        Currency::class.java, emptySet(),
        "currency"
    )

    private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(
        Double::class.javaPrimitiveType, emptySet(),
        "price"
    )

    private val purchaseLimitAdapter: JsonAdapter<TicketPurchaseLimit> =
        moshi.adapter(TicketPurchaseLimit::class.java, emptySet(), "purchaseLimit")

    private val typeAdapter: JsonAdapter<TicketType> = moshi.adapter(
        TicketType::class.java, emptySet(),
        "type"
    )

    /**
     * Keys may arrive in any order, and a repeated key keeps its last value; eleven keys are
     * required, and only promocodes and purchaseLimits may be absent.
     */
    override fun fromJson(reader: JsonReader): Ticket {
        var name: String? = null
        var id: String? = null
        var start: DateTime? = null
        var promoCodes: List<PromoCodes>? = null
        var end: DateTime? = null
        var status: TicketStatus? = null
        var maxSeats: Int? = null
        var currency: Currency? = null
        var price: Double? = null
        var seatsSold: Int? = null
        var purchaseLimit: TicketPurchaseLimit? = null
        var eventId: String? = null
        var type: TicketType? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Returns the key's index in options, or -1 for a key not listed there.
            when (reader.selectName(options)) {
                // A required key present with a JSON null fails here at once, naming both the
                // property and the JSON key; an absent key is caught only after endObject.
                0 -> name =
                    nameAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "name",
                        "name",
                        reader
                    )
                1 -> id =
                    nameAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "id",
                        "id",
                        reader
                    )
                2 -> start =
                    dateTimeAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "startDateTime",
                        "start",
                        reader
                    )
                // No null check here, so promoCodes stays null when the key is absent or its value
                // reads as null.
                3 -> promoCodes = promoCodesAdapter.fromJson(reader)
                4 -> end = dateTimeAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("endDateTime", "end", reader)
                5 -> status =
                    statusAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "status",
                        "status",
                        reader
                    )
                // Index 6 is the JSON key seatsMax, stored as maxSeats, and the error names both.
                6 -> maxSeats = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "maxSeats",
                        "seatsMax",
                        reader
                    )
                7 -> currency = currencyAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "currency",
                    "currency",
                    reader
                )
                8 -> price = doubleAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("price", "price", reader)
                9 -> seatsSold = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "seatsSold",
                        "seatsSold",
                        reader
                    )
                // Like promocodes, this key is optional and is not null-checked.
                10 -> purchaseLimit = purchaseLimitAdapter.fromJson(reader)
                11 -> eventId =
                    nameAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "eventId",
                        "eventId",
                        reader
                    )
                12 -> type =
                    typeAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "type",
                        "type",
                        reader
                    )
                -1 -> {
                    // Unknown keys are consumed and dropped so that extra fields don't stop
                    // parsing; skipName must run before skipValue to move past the name and then
                    // its value.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Any required value still null here was never sent, so missingProperty throws; for
        // example, {"name":"A"} passes the name check and then fails on id.
        return Ticket(
            name = name ?: throw Util.missingProperty("name", "name", reader),
            id = id ?: throw Util.missingProperty("id", "id", reader),
            startDateTime = start
                ?: throw Util.missingProperty("startDateTime", "start", reader),
            promoCodes = promoCodes,
            endDateTime = end ?: throw Util.missingProperty("endDateTime", "end", reader),
            status = status ?: throw Util.missingProperty("status", "status", reader),
            maxSeats = maxSeats
                ?: throw Util.missingProperty("maxSeats", "seatsMax", reader),
            currency = currency ?: throw Util.missingProperty(
                "currency",
                "currency",
                reader
            ),
            price = price ?: throw Util.missingProperty("price", "price", reader),
            seatsSold = seatsSold
                ?: throw Util.missingProperty("seatsSold", "seatsSold", reader),
            purchaseLimit = purchaseLimit,
            eventId = eventId ?: throw Util.missingProperty(
                "eventId",
                "eventId",
                reader
            ),
            type = type ?: throw Util.missingProperty("type", "type", reader)
        )
    }

    /**
     * Writes all thirteen keys, passing the two optional values to their adapters even when they
     * are null. A null Ticket throws, so callers that need JSON null must wrap this adapter with
     * nullSafe().
     */
    override fun toJson(writer: JsonWriter, value_: Ticket?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("name")
        nameAdapter.toJson(writer, value_.name)
        writer.name("id")
        nameAdapter.toJson(writer, value_.id)
        writer.name("start")
        dateTimeAdapter.toJson(writer, value_.startDateTime)
        writer.name("promocodes")
        promoCodesAdapter.toJson(writer, value_.promoCodes)
        writer.name("end")
        dateTimeAdapter.toJson(writer, value_.endDateTime)
        writer.name("status")
        statusAdapter.toJson(writer, value_.status)
        writer.name("seatsMax")
        intAdapter.toJson(writer, value_.maxSeats)
        writer.name("currency")
        currencyAdapter.toJson(writer, value_.currency)
        writer.name("price")
        doubleAdapter.toJson(writer, value_.price)
        writer.name("seatsSold")
        intAdapter.toJson(writer, value_.seatsSold)
        writer.name("purchaseLimits")
        purchaseLimitAdapter.toJson(writer, value_.purchaseLimit)
        writer.name("eventId")
        nameAdapter.toJson(writer, value_.eventId)
        writer.name("type")
        typeAdapter.toJson(writer, value_.type)
        writer.endObject()
    }

    /**
     * Label returned when the adapter is printed.
     */
    override fun toString(): String {
        return "GeneratedJsonAdapter(Ticket)"
    }
}
