/*
 * Converts BaseEvent to and from JSON for Moshi, with one child adapter per property type.
 * fromJson reads object members in any order, looks each key up in the options table, stores the
 * decoded value in a local and clears that property's bit in mask0; unknown keys are skipped. When
 * all nineteen keys were present it calls the BaseEvent constructor directly; otherwise it calls a
 * reflected synthetic constructor, cached in the constructor field, and passes the mask so absent
 * properties take their declared defaults. toJson writes all nineteen properties in the table's
 * fixed order. The name order in options, the when branch numbers and the bit values must stay
 * aligned.
 */
package com.caldaro.android.azuki.events.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

import com.squareup.moshi.internal.Util

import com.caldaro.android.azuki.checkout.data.Ticket
import com.caldaro.android.azuki.checkout.data.TicketingOptions
import com.caldaro.android.azuki.data.models.DateTime

import java.lang.reflect.Constructor

/**
 * Child adapters are resolved once, in the constructor, from the supplied Moshi instance, and
 * reused for every read and write.
 */
class BaseEventJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<BaseEvent>() {
    /**
     * selectName returns a key's index in this list, or -1 for any other name; index n is handled
     * by when branch n and owns bit 1 shl n of mask0, so "details" at index 9 clears 0x200.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "id",
            "name",
            "created",
            "start",
            "end",
            "ticketingOptions",
            "compliance",
            "countryId",
            "tags",
            "details",
            "locationType",
            "groupId",
            "group",
            "listingOptions",
            "status",
            "tickets",
            "miscSettings",
            "externalTicketingUrl",
            "createdAt",
        )

    /**
     * Shared by id, name and countryId; the third argument only names the property in Moshi's
     * lookup error messages.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "id",
    )

    /**
     * Typed as nullable because created may be null, while start and end reuse startAdapter and
     * reject null.
     */
    private val createdAdapter: JsonAdapter<DateTime?> =
        moshi.adapter(
            DateTime::class.java,
            emptySet(),
            "created",
        )

    private val startAdapter: JsonAdapter<DateTime> =
        moshi.adapter(
            DateTime::class.java,
            emptySet(),
            "start",
        )

    private val ticketingOptionsAdapter: JsonAdapter<TicketingOptions?> =
        moshi.adapter(
            TicketingOptions::class.java,
            emptySet(),
            "ticketingOptions",
        )

    private val complianceAdapter: JsonAdapter<Compliance?> =
        moshi.adapter(
            Compliance::class.java,
            emptySet(),
            "compliance",
        )

    /**
     * Built from a parameterized List<Tag> type so Moshi picks an adapter for the element type,
     * not a raw List.
     */
    private val tagsAdapter: JsonAdapter<List<Tag>?> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, Tag::class.java),
            emptySet(),
            "tags",
        )

    private val detailsAdapter: JsonAdapter<EventDetails?> =
        moshi.adapter(
            EventDetails::class.java,
            emptySet(),
            "details",
        )

    private val locationTypeAdapter: JsonAdapter<LocationType?> =
        moshi.adapter(
            LocationType::class.java,
            emptySet(),
            "locationType",
        )

    /**
     * Also reused for externalTicketingUrl, since both are nullable strings.
     */
    private val groupIdAdapter: JsonAdapter<String?> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "groupId",
        )

    private val groupAdapter: JsonAdapter<Group?> =
        moshi.adapter(
            Group::class.java,
            emptySet(),
            "group",
        )

    private val listingOptionsAdapter: JsonAdapter<ListingOptions?> =
        moshi.adapter(
            ListingOptions::class.java,
            emptySet(),
            "listingOptions",
        )

    private val statusAdapter: JsonAdapter<EventStatus?> =
        moshi.adapter(
            EventStatus::class.java,
            emptySet(),
            "status",
        )

    private val ticketsAdapter: JsonAdapter<List<Ticket>?> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, Ticket::class.java),
            emptySet(),
            "tickets",
        )

    private val miscSettingsAdapter: JsonAdapter<MiscSettings?> =
        moshi.adapter(
            MiscSettings::class.java,
            emptySet(),
            "miscSettings",
        )

    /**
     * Holds the reflected synthetic constructor after the first lookup; two threads racing here
     * may both look it up, and either result is usable.
     */
    @Volatile
    private var constructor: Constructor<BaseEvent>? = null

    /**
     * Decodes createdAt as a primitive long.
     */
    private val createdAtAdapter: JsonAdapter<Long> =
        moshi.adapter(
            Long::class.javaPrimitiveType!!,
            emptySet(),
            "createdAt",
        )

    /**
     * Reads one JSON object into a BaseEvent; an explicit JSON null for id, name, start, end,
     * countryId, details, locationType or createdAt throws the exception built by
     * Util.missingProperty with the property name and reader path.
     */
    override fun fromJson(reader: JsonReader): BaseEvent {
        reader.beginObject()
        // Starts with every bit set; each key that is read clears its bit, so after the loop a set
        // bit among bits 0 to 18 marks a property absent from the JSON.
        var mask0 = -1

        var id: String? = null
        var name: String? = null
        var created: DateTime? = null
        var start: DateTime? = null
        var end: DateTime? = null
        var ticketingOptions: TicketingOptions? = null
        var compliance: Compliance? = null
        var countryId: String? = null
        var tags: List<Tag>? = null
        var details: EventDetails? = null
        var locationType: LocationType? = null
        var groupId: String? = null
        var group: Group? = null
        var listingOptions: ListingOptions? = null
        var status: EventStatus? = null
        var tickets: List<Ticket>? = null
        var miscSettings: MiscSettings? = null
        var externalTicketingUrl: String? = null
        // A primitive needs an initial value; if the key is absent, 0L is passed with bit 18 still
        // set.
        var createdAt: Long = 0L
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Both the name and its whole value, including nested objects or arrays, are
                    // consumed so the reader stays positioned on the next member.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    // The null check applies only to a present key with a null value; an absent id
                    // leaves id null and bit 0 set, which sends construction down the reflective
                    // path.
                    id = stringAdapter.fromJson(reader) ?: throw Util.missingProperty(
                        "id",
                        "id",
                        reader,
                    )
                    mask0 = mask0 and 0x1.inv()
                }

                1 -> {
                    name = stringAdapter.fromJson(reader) ?: throw Util.missingProperty(
                        "name",
                        "name",
                        reader,
                    )
                    mask0 = mask0 and 0x2.inv()
                }

                2 -> {
                    // A JSON null here is kept as null and still clears bit 2, so an explicit null
                    // overrides any default for created.
                    created = createdAdapter.fromJson(reader)
                    mask0 = mask0 and 0x4.inv()
                }

                3 -> {
                    start = startAdapter.fromJson(reader) ?: throw Util.missingProperty(
                        "start",
                        "start",
                        reader,
                    )
                    mask0 = mask0 and 0x8.inv()
                }

                4 -> {
                    // end shares the adapter for start because both hold a DateTime.
                    end = startAdapter.fromJson(reader) ?: throw Util.missingProperty(
                        "end",
                        "end",
                        reader,
                    )
                    mask0 = mask0 and 0x10.inv()
                }

                5 -> {
                    ticketingOptions = ticketingOptionsAdapter.fromJson(reader)
                    mask0 = mask0 and 0x20.inv()
                }

                6 -> {
                    compliance = complianceAdapter.fromJson(reader)
                    mask0 = mask0 and 0x40.inv()
                }

                7 -> {
                    countryId = stringAdapter.fromJson(reader) ?: throw Util.missingProperty(
                        "countryId",
                        "countryId",
                        reader,
                    )
                    mask0 = mask0 and 0x80.inv()
                }

                8 -> {
                    tags = tagsAdapter.fromJson(reader)
                    mask0 = mask0 and 0x100.inv()
                }

                9 -> {
                    details = detailsAdapter.fromJson(reader) ?: throw Util.missingProperty(
                        "details",
                        "details",
                        reader,
                    )
                    mask0 = mask0 and 0x200.inv()
                }

                10 -> {
                    locationType = locationTypeAdapter.fromJson(reader) ?: throw Util.missingProperty(
                        "locationType",
                        "locationType",
                        reader,
                    )
                    mask0 = mask0 and 0x400.inv()
                }

                11 -> {
                    groupId = groupIdAdapter.fromJson(
                        reader,
                    )
                    mask0 = mask0 and 0x800.inv()
                }

                12 -> {
                    group = groupAdapter.fromJson(reader)
                    mask0 = mask0 and 0x1000.inv()
                }

                13 -> {
                    listingOptions = listingOptionsAdapter.fromJson(
                        reader,
                    )
                    mask0 = mask0 and 0x2000.inv()
                }

                14 -> {
                    status = statusAdapter.fromJson(reader)
                    mask0 = mask0 and 0x4000.inv()
                }

                15 -> {
                    tickets = ticketsAdapter.fromJson(reader)
                    mask0 = mask0 and 0x8000.inv()
                }

                16 -> {
                    miscSettings = miscSettingsAdapter.fromJson(reader)
                    mask0 = mask0 and 0x10000.inv()
                }

                17 -> {
                    // A JSON null here is stored as null, the same as for groupId.
                    externalTicketingUrl = groupIdAdapter.fromJson(
                        reader,
                    )
                    mask0 = mask0 and 0x20000.inv()
                }

                18 -> {
                    createdAt = createdAtAdapter.fromJson(reader) ?: throw Util.missingProperty(
                        "createdAt",
                        "createdAt",
                        reader,
                    )
                    mask0 = mask0 and 0x40000.inv()
                }
            }
        }
        reader.endObject()
        // 0xfff80000 has bits 19 to 31 set and bits 0 to 18 clear, which is only reached when all
        // nineteen keys appeared; if only created was missing, mask0 is 0xfff80004 and the else
        // branch runs.
        if (mask0 == 0xfff80000.toInt()) {
            @Suppress("UNCHECKED_CAST")
            return BaseEvent(
                id = id!!,
                name = name!!,
                created = created,
                start = start!!,
                end = end!!,
                ticketingOptions = ticketingOptions,
                compliance = compliance,
                countryId = countryId!!,
                tags = tags,
                details = details!!,
                locationType = locationType!!,
                groupId = groupId,
                group = group,
                listingOptions = listingOptions,
                status = status,
                tickets = tickets,
                miscSettings = miscSettings,
                externalTicketingUrl = externalTicketingUrl,
                createdAt = createdAt,
            )
        } else {
            // Reads the volatile field once into a local so the null check and the call below use
            // the same reference.
            @Suppress("DEPRECATION") var localConstructor: Constructor<BaseEvent>? = this.constructor
            if (localConstructor == null) {
                // The parameter list is the nineteen property types, then an Int for the mask and
                // the DefaultConstructorMarker, the shape Kotlin gives the synthetic constructor
                // for parameters with defaults.
                localConstructor = BaseEvent::class.java.getDeclaredConstructor(
                    String::class.java,
                    String::class.java,
                    DateTime::class.java,
                    DateTime::class.java,
                    DateTime::class.java,
                    TicketingOptions::class.java,
                    Compliance::class.java,
                    String::class.java,
                    List::class.java,
                    EventDetails::class.java,
                    LocationType::class.java,
                    String::class.java,
                    Group::class.java,
                    ListingOptions::class.java,
                    EventStatus::class.java,
                    List::class.java,
                    MiscSettings::class.java,
                    String::class.java,
                    Long::class.javaPrimitiveType!!,
                    Int::class.javaPrimitiveType!!,
                    Util.DEFAULT_CONSTRUCTOR_MARKER,
                ).also { this.constructor = it }
            }
            // For each set bit of mask0 the synthetic constructor uses the parameter's declared
            // default, if it has one, instead of the value passed; the trailing null fills the
            // marker slot.
            return localConstructor!!.newInstance(
                id,
                name,
                created,
                start,
                end,
                ticketingOptions,
                compliance,
                countryId,
                tags,
                details,
                locationType,
                groupId,
                group,
                listingOptions,
                status,
                tickets,
                miscSettings,
                externalTicketingUrl,
                createdAt,
                mask0,
                null,
            )
        }
    }

    /**
     * Writes every property in the same order as the options table, under the same JSON names that
     * fromJson accepts.
     */
    override fun toJson(
        writer: JsonWriter,
        value: BaseEvent?,
    ) {
        // A null top-level value is rejected; callers that need to write null wrap the adapter
        // with nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value.id)
        writer.name("name")
        stringAdapter.toJson(writer, value.name)
        writer.name("created")
        createdAdapter.toJson(writer, value.created)
        writer.name("start")
        startAdapter.toJson(writer, value.start)
        writer.name("end")
        startAdapter.toJson(writer, value.end)
        writer.name("ticketingOptions")
        ticketingOptionsAdapter.toJson(writer, value.ticketingOptions)
        writer.name("compliance")
        complianceAdapter.toJson(writer, value.compliance)
        writer.name("countryId")
        stringAdapter.toJson(writer, value.countryId)
        writer.name("tags")
        tagsAdapter.toJson(writer, value.tags)
        writer.name("details")
        detailsAdapter.toJson(writer, value.details)
        writer.name("locationType")
        locationTypeAdapter.toJson(writer, value.locationType)
        writer.name("groupId")
        groupIdAdapter.toJson(writer, value.groupId)
        writer.name("group")
        groupAdapter.toJson(writer, value.group)
        writer.name("listingOptions")
        listingOptionsAdapter.toJson(writer, value.listingOptions)
        writer.name("status")
        statusAdapter.toJson(writer, value.status)
        writer.name("tickets")
        ticketsAdapter.toJson(writer, value.tickets)
        writer.name("miscSettings")
        miscSettingsAdapter.toJson(writer, value.miscSettings)
        writer.name("externalTicketingUrl")
        groupIdAdapter.toJson(writer, value.externalTicketingUrl)
        writer.name("createdAt")
        createdAtAdapter.toJson(writer, value.createdAt)
        writer.endObject()
    }

    /**
     * Capacity 31 is the exact length of the result: 21 characters of "GeneratedJsonAdapter(", 9
     * of "BaseEvent" and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(31) {
        append("GeneratedJsonAdapter(").append("BaseEvent").append(')')
    }
}
