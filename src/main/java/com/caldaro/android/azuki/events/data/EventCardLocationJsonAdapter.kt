/*
 * Reads and writes EventCardLocation JSON with Moshi, using one nullable String adapter for all
 * thirteen properties. fromJson collects values by name into locals and calls the constructor once
 * at the end. No key is required: a missing or null key gives a null property, and unknown keys
 * are skipped. toJson writes every key in the same order as the options table.
 */
package com.caldaro.android.azuki.events.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class EventCardLocationJsonAdapter(moshi: Moshi) : JsonAdapter<EventCardLocation>() {
    /**
     * selectName returns indices in this order, so the when branches in fromJson must be
     * renumbered if a name is added or moved; for example "venueUrl" is index 9.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
            "venueCity",
            "venueMapUrl",
            "venueName",
            "venueCountryCode",
            "venueStateShort",
            "neighborhoodShort",
            "venueCityShort",
            "venueGeoCoordinates",
            "venueStateLong",
            "venueUrl",
            "neighborhoodLong",
            "venueCityLong",
            "venueAddress")

    /**
     * Declared nullable and used without checks, so a JSON null for any key simply yields null;
     * the "venueCity" argument only labels the adapter.
     */
    private val stringAdapter: JsonAdapter<String?> =
            moshi.adapter(String::class.java, emptySet(), "venueCity")

    /**
     * Expects a JSON object; when a key repeats, the later value wins because each branch just
     * reassigns its local.
     */
    override fun fromJson(reader: JsonReader): EventCardLocation {
        reader.beginObject()
        var venueCity: String? = null
        var venueMapUrl: String? = null
        var venueName: String? = null
        var venueCountryCode: String? = null
        var venueStateShort: String? = null
        var neighborhoodShort: String? = null
        var venueCityShort: String? = null
        var venueGeoCoordinates: String? = null
        var venueStateLong: String? = null
        var venueUrl: String? = null
        var neighborhoodLong: String? = null
        var venueCityLong: String? = null
        var venueAddress: String? = null

        // selectName returns -1 for any name outside options.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> venueCity = stringAdapter.fromJson(reader)
                1 -> venueMapUrl = stringAdapter.fromJson(reader)
                2 -> venueName = stringAdapter.fromJson(reader)
                3 -> venueCountryCode = stringAdapter.fromJson(reader)
                4 -> venueStateShort = stringAdapter.fromJson(reader)
                5 -> neighborhoodShort = stringAdapter.fromJson(reader)
                6 -> venueCityShort = stringAdapter.fromJson(reader)
                7 -> venueGeoCoordinates = stringAdapter.fromJson(reader)
                8 -> venueStateLong = stringAdapter.fromJson(reader)
                9 -> venueUrl = stringAdapter.fromJson(reader)
                10 -> neighborhoodLong = stringAdapter.fromJson(reader)
                11 -> venueCityLong = stringAdapter.fromJson(reader)
                12 -> venueAddress = stringAdapter.fromJson(reader)

                -1 -> {
                    // Skipping both the name and its value, whatever its shape, keeps the reader
                    // aligned on the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // Consumes the closing brace before constructing, leaving the reader just after this
        // object.
        reader.endObject()
        return EventCardLocation(
                venueCity = venueCity,
                venueMapUrl = venueMapUrl,
                venueName = venueName,
                venueCountryCode = venueCountryCode,
                venueStateShort = venueStateShort,
                neighborhoodShort = neighborhoodShort,
                venueCityShort = venueCityShort,
                venueGeoCoordinates = venueGeoCoordinates,
                venueStateLong = venueStateLong,
                venueUrl = venueUrl,
                neighborhoodLong = neighborhoodLong,
                venueCityLong = venueCityLong,
                venueAddress = venueAddress
        )
    }

    /**
     * Rejects a null location outright, so nullable callers must wrap this adapter with
     * nullSafe(); null properties are passed to stringAdapter as they are.
     */
    override fun toJson(writer: JsonWriter, value_: EventCardLocation?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("venueCity")
        stringAdapter.toJson(writer, value_.venueCity)
        writer.name("venueMapUrl")
        stringAdapter.toJson(writer, value_.venueMapUrl)
        writer.name("venueName")
        stringAdapter.toJson(writer, value_.venueName)
        writer.name("venueCountryCode")
        stringAdapter.toJson(writer, value_.venueCountryCode)
        writer.name("venueStateShort")
        stringAdapter.toJson(writer, value_.venueStateShort)
        writer.name("neighborhoodShort")
        stringAdapter.toJson(writer, value_.neighborhoodShort)
        writer.name("venueCityShort")
        stringAdapter.toJson(writer, value_.venueCityShort)
        writer.name("venueGeoCoordinates")
        stringAdapter.toJson(writer, value_.venueGeoCoordinates)
        writer.name("venueStateLong")
        stringAdapter.toJson(writer, value_.venueStateLong)
        writer.name("venueUrl")
        stringAdapter.toJson(writer, value_.venueUrl)
        writer.name("neighborhoodLong")
        stringAdapter.toJson(writer, value_.neighborhoodLong)
        writer.name("venueCityLong")
        stringAdapter.toJson(writer, value_.venueCityLong)
        writer.name("venueAddress")
        stringAdapter.toJson(writer, value_.venueAddress)
        writer.endObject()
    }

    /**
     * Capacity 39 equals the result's length: 21 for "GeneratedJsonAdapter(", 17 for
     * "EventCardLocation" and 1 for the closing parenthesis.
     */
    override fun toString(): String {
        return buildString(39) {
            append("GeneratedJsonAdapter(").append("EventCardLocation").append(')')
        }
    }
}
