/*
 * Converts MiscSettings to and from JSON with Moshi, matching keys by index against a fixed
 * options list. fromJson records which of the four keys appeared in a bit mask. When all four were
 * present it calls the normal constructor; otherwise it calls the defaults-aware constructor
 * through reflection, so absent keys take the class defaults. toJson writes all four keys in a
 * fixed order.
 */
package com.caldaro.android.azuki.events.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

/**
 * Implementation of [JsonAdapter] for MiscSettings.
 */
class MiscSettingsJsonAdapter(moshi: Moshi):  JsonAdapter<MiscSettings>() {
    /**
     * A name's index in this list is its branch number in fromJson, so reordering the names
     * changes which property each value lands in.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "ticketMode",
        "videoSource",
        "eventAdHtml",
        "hasAiCoverImage"
    )

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.java,
        emptySet(), "ticketMode"
    )

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(), "videoSource"
    )

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(
        Boolean::class.java,
        emptySet(), "hasAiCoverImage"
    )

    @Volatile
    private var constructor: Constructor<MiscSettings>? = null

    override fun fromJson(reader: JsonReader): MiscSettings {
        // Starts at -1, with all bits set. Each key read clears its own bit (1, 2, 4 or 8), so a
        // bit that is still set marks a property that needs its default.
        var ticketModeIndex = -1
        var ticketMode: Int = 0
        var videoSource: String? = null
        var eventAdHtml: String? = null
        var hasAiCoverImage: Boolean = false
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null for ticketMode throws instead of keeping 0, because the property
                    // is not nullable.
                    ticketMode = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "ticketMode", "ticketMode", reader
                    )
                    ticketModeIndex = ticketModeIndex and 1.inv()
                }
                1 -> {
                    videoSource = stringAdapter.fromJson(reader)
                    ticketModeIndex = ticketModeIndex and 2.inv()
                }
                2 -> {
                    eventAdHtml = stringAdapter.fromJson(reader)
                    ticketModeIndex = ticketModeIndex and 4.inv()
                }
                3 -> {
                    hasAiCoverImage = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "hasAiCoverImage", "hasAiCoverImage", reader
                    )
                    ticketModeIndex = ticketModeIndex and 8.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Both the unknown name and its value are consumed, so the loop resumes at the
                    // next key.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // -16 is -1 with the low four bits cleared, which means every key was present. For
        // example, JSON holding only ticketMode and videoSource leaves -1 & ~1 & ~2 = -4. The else
        // branch then runs, and eventAdHtml and hasAiCoverImage get null and false.
        if (ticketModeIndex == -16) {
            return MiscSettings(
                ticketMode = ticketMode,
                videoSource = videoSource,
                eventAdHtml = eventAdHtml,
                hasAiCoverImage = hasAiCoverImage
            )
        } else {
            // The parameter types are the four properties, followed by the int mask and the marker
            // type that the defaults-aware constructor takes.
            val localConstructor: Constructor<MiscSettings> = constructor ?: MiscSettings::class.java.getDeclaredConstructor(
                Int::class.java, String::class.java, String::class.java, Boolean::class.java, Int::class.java, Util.DEFAULT_CONSTRUCTOR_MARKER
            )
            this.constructor = localConstructor

            // The mask tells that constructor which arguments to replace with their defaults, and
            // the trailing null fills the marker slot.
            return localConstructor.newInstance(
                ticketMode, videoSource, eventAdHtml, hasAiCoverImage, ticketModeIndex, null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: MiscSettings?) {
        // A null value is rejected, so callers that want null output must wrap the adapter with
        // nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("ticketMode")
        intAdapter.toJson(writer, value.ticketMode)

        writer.name("videoSource")
        stringAdapter.toJson(writer, value.videoSource)

        writer.name("eventAdHtml")
        stringAdapter.toJson(writer, value.eventAdHtml)

        writer.name("hasAiCoverImage")
        booleanAdapter.toJson(writer, value.hasAiCoverImage)

        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(MiscSettings)"
    }
}
