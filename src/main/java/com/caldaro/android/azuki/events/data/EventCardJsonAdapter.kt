/*
 * Converts EventCard to and from JSON with Moshi. Each property is handled by an adapter taken
 * from the Moshi instance when this adapter is built. Reading matches each name against the
 * options table by index and keeps its value in a local. It then builds the card from
 * locationSettings, organizerInfo and schedulingType and assigns the other properties afterwards,
 * so absent keys leave the constructor's defaults in place. Writing emits all 22 keys in the same
 * order as the options table. Both directions share the adapters, which are created once, and no
 * state is kept between calls.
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

class EventCardJsonAdapter(moshi: Moshi) : JsonAdapter<EventCard>() {
    /**
     * selectName returns an index into this list, and the when branches in fromJson switch on that
     * index. Adding, removing or reordering a name therefore means renumbering those branches; for
     * example "id" is the fourth entry and must stay at index 3.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
            "locationSettings",
            "organizerInfo",
            "schedulingType",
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
            "createdAt")

    private val locationSettingsAdapter: JsonAdapter<EventCardLocation> =
            moshi.adapter(EventCardLocation::class.java, emptySet(), "locationSettings")

    private val organizerInfoAdapter: JsonAdapter<OrganizerInfo> =
            moshi.adapter(OrganizerInfo::class.java, emptySet(), "organizerInfo")

    /**
     * Declared nullable because schedulingType goes straight into the constructor, so a JSON null
     * and an absent key both arrive there as null.
     */
    private val schedulingTypeAdapter: JsonAdapter<SchedulingType?> =
            moshi.adapter(SchedulingType::class.java, emptySet(), "schedulingType")

    /**
     * Shared by id, name and countryId in both directions; the "id" argument only labels the
     * adapter. Each read through it is followed by a null check, which turns a JSON null into an
     * error.
     */
    private val stringAdapter: JsonAdapter<String> =
            moshi.adapter(String::class.java, emptySet(), "id")

    private val createdAdapter: JsonAdapter<DateTime?> =
            moshi.adapter(DateTime::class.java, emptySet(), "created")

    /**
     * Reused for both start and end in fromJson and toJson, since both hold DateTime values.
     */
    private val startAdapter: JsonAdapter<DateTime> =
            moshi.adapter(DateTime::class.java, emptySet(), "start")

    private val ticketingOptionsAdapter: JsonAdapter<TicketingOptions?> =
            moshi.adapter(TicketingOptions::class.java, emptySet(), "ticketingOptions")

    private val complianceAdapter: JsonAdapter<Compliance?> =
            moshi.adapter(Compliance::class.java, emptySet(), "compliance")

    private val tagsListAdapter: JsonAdapter<List<Tag>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java, Tag::class.java), emptySet(), "tags")

    private val detailsAdapter: JsonAdapter<EventDetails> =
            moshi.adapter(EventDetails::class.java, emptySet(), "details")

    private val locationTypeAdapter: JsonAdapter<LocationType> =
            moshi.adapter(LocationType::class.java, emptySet(), "locationType")

    /**
     * Also reads and writes externalTicketingUrl, as both are nullable strings; unlike
     * stringAdapter, its results are stored without a null check.
     */
    private val groupIdAdapter: JsonAdapter<String?> =
            moshi.adapter(String::class.java, emptySet(), "groupId")

    private val groupAdapter: JsonAdapter<Group?> =
            moshi.adapter(Group::class.java, emptySet(), "group")

    private val listingOptionsAdapter: JsonAdapter<ListingOptions?> =
            moshi.adapter(ListingOptions::class.java, emptySet(), "listingOptions")

    private val statusAdapter: JsonAdapter<EventStatus?> =
            moshi.adapter(EventStatus::class.java, emptySet(), "status")

    private val ticketsListAdapter: JsonAdapter<List<Ticket>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java, Ticket::class.java), emptySet(), "tickets")

    private val miscSettingsAdapter: JsonAdapter<MiscSettings?> =
            moshi.adapter(MiscSettings::class.java, emptySet(), "miscSettings")

    /**
     * Uses the primitive long type to read createdAt; fromJson still checks the result for null
     * before using it.
     */
    private val createdAtAdapter: JsonAdapter<Long> =
        moshi.adapter(Long::class.javaPrimitiveType, emptySet(), "createdAt")

    /**
     * Requires the reader to be positioned at a JSON object. A present value for id, name, start,
     * end, countryId, details, locationType or createdAt must be non-null or the method throws; if
     * the key is absent, the EventCard default is kept. When a key repeats, the later value
     * replaces the earlier one, because each branch just reassigns its local.
     */
    override fun fromJson(reader: JsonReader): EventCard {
        reader.beginObject()

        // locationSettings and organizerInfo are required for construction;
        // the other properties are applied to the instance afterwards.

        var locationSettings: EventCardLocation? = null
        var organizerInfo: OrganizerInfo? = null
        var schedulingType: SchedulingType? = null
        var id: String? = null
        var name: String? = null

        var created: DateTime? = null
        // The Set flags tell a key present with JSON null apart from a missing key, since both
        // leave the value variable at null.
        var createdSet = false

        var start: DateTime? = null

        var end: DateTime? = null

        var ticketingOptions: TicketingOptions? = null
        var ticketingOptionsSet = false

        var compliance: Compliance? = null
        var complianceSet = false

        var countryId: String? = null

        var tags: List<Tag>? = null
        var tagsSet = false

        var details: EventDetails? = null

        var locationType: LocationType? = null
        var groupId: String? = null
        var groupIdSet = false

        var group: Group? = null
        var groupSet = false

        var listingOptions: ListingOptions? = null
        var listingOptionsSet = false

        var status: EventStatus? = null
        var statusSet = false

        var tickets: List<Ticket>? = null
        var ticketsSet = false

        var miscSettings: MiscSettings? = null
        var miscSettingsSet = false

        var externalTicketingUrl: String? = null
        var externalTicketingUrlSet = false

        // Boxed Long, so that null can mean the key never appeared.
        var createdAt: Long? = null

        // Each pass consumes one name and its value; selectName gives the name's index in options,
        // or -1 for a name not listed.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    locationSettings = locationSettingsAdapter.fromJson(reader)
                    // A present but null locationSettings fails here, with the JSON path, before
                    // the missing-property check after the loop is reached.
                    if (locationSettings == null) {
                        throw Util.unexpectedNull("locationSettings", "locationSettings", reader)
                    }
                }
                1 -> {
                    organizerInfo = organizerInfoAdapter.fromJson(reader)
                    if (organizerInfo == null) throw Util.unexpectedNull("organizerInfo", "organizerInfo", reader)
                }
                // No null check and no Set flag, because schedulingType may be null and is passed
                // to the constructor either way.
                2 -> schedulingType = schedulingTypeAdapter.fromJson(reader)
                3 -> {
                    id = stringAdapter.fromJson(reader)
                    if (id == null) throw Util.unexpectedNull("id", "id", reader)
                }
                4 -> {
                    name = stringAdapter.fromJson(reader)
                    if (name == null) throw Util.unexpectedNull("name", "name", reader)
                }
                5 -> {
                    created = createdAdapter.fromJson(reader)
                    createdSet = true
                }
                6 -> {
                    start = startAdapter.fromJson(reader)
                    if (start == null) {
                        throw Util.unexpectedNull("start", "start", reader)
                    }
                }
                7 -> {
                    // end is read with the same DateTime adapter as start.
                    end = startAdapter.fromJson(reader)
                    if (end == null) {
                        throw Util.unexpectedNull("end", "end", reader)
                    }
                }
                8 -> {
                    ticketingOptions = ticketingOptionsAdapter.fromJson(reader)
                    ticketingOptionsSet = true
                }
                9 -> {
                    compliance = complianceAdapter.fromJson(reader)
                    complianceSet = true
                }
                10 -> {
                    countryId = stringAdapter.fromJson(reader)
                    if (countryId == null) {
                        throw Util.unexpectedNull("countryId", "countryId", reader)
                    }
                }
                11 -> {
                    tags = tagsListAdapter.fromJson(reader)
                    tagsSet = true
                }
                12 -> {
                    details = detailsAdapter.fromJson(reader)
                    if (details == null) {
                        throw Util.unexpectedNull("details", "details", reader)
                    }
                }
                13 -> {
                    locationType = locationTypeAdapter.fromJson(reader)
                    if (locationType == null) {
                        throw Util.unexpectedNull("locationType", "locationType", reader)
                    }
                }
                14 -> {
                    groupId = groupIdAdapter.fromJson(reader)
                    groupIdSet = true
                }
                15 -> {
                    group = groupAdapter.fromJson(reader)
                    groupSet = true
                }
                16 -> {
                    listingOptions = listingOptionsAdapter.fromJson(reader)
                    listingOptionsSet = true
                }
                17 -> {
                    status = statusAdapter.fromJson(reader)
                    statusSet = true
                }
                18 -> {
                    tickets = ticketsListAdapter.fromJson(reader)
                    ticketsSet = true
                }
                19 -> {
                    miscSettings = miscSettingsAdapter.fromJson(reader)
                    miscSettingsSet = true
                }
                20 -> {
                    // Shares the nullable groupId adapter, so a null URL is accepted; the Set flag
                    // marks it for assignment.
                    externalTicketingUrl = groupIdAdapter.fromJson(reader)
                    externalTicketingUrlSet = true
                }
                21 -> {
                    createdAt = createdAtAdapter.fromJson(reader)
                    if (createdAt == null) {
                        throw Util.unexpectedNull("createdAt", "createdAt", reader)
                    }
                }

                -1 -> {
                    // Discards an unknown name and its whole value, nested objects or arrays
                    // included, so parsing continues at the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        // The object is closed before the result is built, which leaves the reader just after this
        // object for the caller.
        reader.endObject()
        // Only these two keys must appear, because both are needed to call the EventCard
        // constructor; every other property that must be non-null when present falls back to the
        // instance default when absent.
        if (locationSettings == null) {
            throw Util.missingProperty("locationSettings", "locationSettings", reader)
        }
        if (organizerInfo == null) {
            throw Util.missingProperty("organizerInfo", "organizerInfo", reader)
        }
        // Properties outside the constructor are assigned inside apply, after the constructor has
        // set its defaults.
        val result = EventCard(
                locationSettings = locationSettings,
                organizerInfo = organizerInfo,
                schedulingType = schedulingType
        ).apply {
            // For these properties, null can only mean the key was absent, since a present null
            // already threw; the elvis then keeps the default. For example, JSON without "name"
            // leaves this.name as constructed.
            this.id = id ?: this.id
            this.name = name ?: this.name
            // For nullable properties the Set flag decides: {"created": null} assigns null, while
            // no "created" key leaves the default untouched.
            if (createdSet) this.created = created
            this.start = start ?: this.start
            this.end = end ?: this.end
            if (ticketingOptionsSet) this.ticketingOptions = ticketingOptions
            if (complianceSet) this.compliance = compliance
            this.countryId = countryId ?: this.countryId
            if (tagsSet) this.tags = tags
            this.details = details ?: this.details
            this.locationType = locationType ?: this.locationType
            if (groupIdSet) this.groupId = groupId
            if (groupSet) this.group = group
            if (listingOptionsSet) this.listingOptions = listingOptions
            if (statusSet) this.status = status
            if (ticketsSet) this.tickets = tickets
            if (miscSettingsSet) this.miscSettings = miscSettings
            if (externalTicketingUrlSet) this.externalTicketingUrl = externalTicketingUrl
            // Stores the parsed createdAt, or keeps the default when the key was absent.
            this.createdAt = createdAt ?: this.createdAt
        }

        return result
    }

    /**
     * Writes every property under its JSON name, in options order, handing null-valued properties
     * to their adapters as they are. A null EventCard is rejected, so callers must use nullSafe()
     * to allow one.
     */
    override fun toJson(writer: JsonWriter, value_: EventCard?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("locationSettings")
        locationSettingsAdapter.toJson(writer, value_.locationSettings)
        writer.name("organizerInfo")
        organizerInfoAdapter.toJson(writer, value_.organizerInfo)
        writer.name("schedulingType")
        schedulingTypeAdapter.toJson(writer, value_.schedulingType)
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("created")
        createdAdapter.toJson(writer, value_.created)
        writer.name("start")
        startAdapter.toJson(writer, value_.start)
        // end is written with start's adapter, matching how fromJson reads it.
        writer.name("end")
        startAdapter.toJson(writer, value_.end)
        writer.name("ticketingOptions")
        ticketingOptionsAdapter.toJson(writer, value_.ticketingOptions)
        writer.name("compliance")
        complianceAdapter.toJson(writer, value_.compliance)
        writer.name("countryId")
        stringAdapter.toJson(writer, value_.countryId)
        writer.name("tags")
        tagsListAdapter.toJson(writer, value_.tags)
        writer.name("details")
        detailsAdapter.toJson(writer, value_.details)
        writer.name("locationType")
        locationTypeAdapter.toJson(writer, value_.locationType)
        writer.name("groupId")
        groupIdAdapter.toJson(writer, value_.groupId)
        writer.name("group")
        groupAdapter.toJson(writer, value_.group)
        writer.name("listingOptions")
        listingOptionsAdapter.toJson(writer, value_.listingOptions)
        writer.name("status")
        statusAdapter.toJson(writer, value_.status)
        writer.name("tickets")
        ticketsListAdapter.toJson(writer, value_.tickets)
        writer.name("miscSettings")
        miscSettingsAdapter.toJson(writer, value_.miscSettings)
        writer.name("externalTicketingUrl")
        groupIdAdapter.toJson(writer, value_.externalTicketingUrl)
        writer.name("createdAt")
        createdAtAdapter.toJson(writer, value_.createdAt)
        writer.endObject()
    }

    /**
     * Capacity 31 is the exact length of the result: 21 characters for "GeneratedJsonAdapter(", 9
     * for "EventCard" and 1 for the closing parenthesis.
     */
    override fun toString(): String {
        return buildString(31) {
            append("GeneratedJsonAdapter(").append("EventCard").append(')')
        }
    }
}
