/*
 * Converts FcmPayload to and from JSON. Each known key is matched to a slot index, its value is
 * read with a per-type adapter, and a bitmask records which keys appeared. fromJson builds the
 * object with the normal constructor when all seven keys appeared; otherwise it uses Kotlin's
 * defaults constructor, which is found by reflection and cached. toJson writes all seven keys in a
 * fixed order. Apart from that cached constructor, the adapter keeps no state between calls.
 */
package com.caldaro.android.azuki.fcm.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class FcmPayloadJsonAdapter(moshi: Moshi) : JsonAdapter<FcmPayload>() {
    /**
     * The key order here sets the indexes that selectName returns, so keys, when branches and mask
     * bits must stay aligned: index n clears bit 1 shl n.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("azuki-aps-type",
        "azuki-campaign-id", "azuki-message-id", "azuki-thread-id", "azuki-event-id",
        "azuki-pod-id", "loc-args")

    /**
     * One boxed-Int adapter is shared by apsType, eventId and podId.
     */
    private val apsTypeAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
        emptySet(), "apsType")

    /**
     * Shared by campaignId, messageId and threadId.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
        "campaignId")

    /**
     * Adapter for a JSON array of strings, used only for locArgs.
     */
    private val locArgsAdapter: JsonAdapter<List<String>> = moshi.adapter(Types.newParameterizedType(
        List::class.java, String::class.java), emptySet(), "locArgs")

    /**
     * Volatile, so a constructor cached by one thread is seen by others; concurrent first calls
     * may each look it up and store an equivalent one.
     */
    @Volatile
    private var constructorRef: Constructor<FcmPayload>? = null

    override fun fromJson(reader: JsonReader): FcmPayload {
        var apsType: Int? = null
        var campaignId: String? = null
        var messageId: String? = null
        var threadId: String? = null
        var eventId: Int? = null
        var podId: Int? = null
        var locArgs: List<String>? = null
        // Starts with all 32 bits set, and each key read clears its own low bit, so set bits among
        // the low seven mark properties the JSON lacked. A repeated key overwrites the earlier
        // value and leaves the bit cleared. Example: JSON with only azuki-campaign-id and loc-args
        // ends with mask 0xFFFFFFBD, where only bits 0x02 and 0x40 are cleared.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    apsType = apsTypeAdapter.fromJson(reader)
                    mask = mask and 0x01.inv()
                }
                1 -> {
                    campaignId = stringAdapter.fromJson(reader)
                    mask = mask and 0x02.inv()
                }
                2 -> {
                    messageId = stringAdapter.fromJson(reader)
                    mask = mask and 0x04.inv()
                }
                3 -> {
                    threadId = stringAdapter.fromJson(reader)
                    mask = mask and 0x08.inv()
                }
                4 -> {
                    eventId = apsTypeAdapter.fromJson(reader)
                    mask = mask and 0x10.inv()
                }
                5 -> {
                    podId = apsTypeAdapter.fromJson(reader)
                    mask = mask and 0x20.inv()
                }
                6 -> {
                    locArgs = locArgsAdapter.fromJson(reader)
                    mask = mask and 0x40.inv()
                }
                -1 -> {
                    // selectName does not consume a name it fails to match, so the name is skipped
                    // here along with its value, and unknown keys are ignored.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Every property was read: the primary constructor can be used directly.
        if (mask == 0xffffff80.toInt()) {
            return FcmPayload(
                apsType = apsType,
                campaignId = campaignId,
                messageId = messageId,
                threadId = threadId,
                eventId = eventId,
                podId = podId,
                locArgs = locArgs
            )
        } else {
            // Missing properties are filled in by the synthetic defaults constructor.
            val localConstructor: Constructor<FcmPayload> = this.constructorRef ?:
            FcmPayload::class.java.getDeclaredConstructor(Int::class.javaObjectType,
                String::class.java, String::class.java, String::class.java, 
                Int::class.javaObjectType, Int::class.javaObjectType, MutableList::class.java,
                Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                // Caching avoids repeating the reflective lookup on later calls that need
                // defaults.
                this.constructorRef = it
            }
            // The defaults constructor takes the seven values, then the mask, whose set bits make
            // it use each property's declared default (null here), then a null marker. With the
            // example mask above, apsType, messageId, threadId, eventId and podId take their
            // defaults.
            return localConstructor.newInstance(apsType, campaignId, messageId, threadId, eventId,
                podId, locArgs, mask, null)
        }
    }

    /**
     * Writes the seven keys in the same order as options; for a null property the writer's
     * serializeNulls setting decides whether the key is kept.
     */
    override fun toJson(writer: JsonWriter, value: FcmPayload?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("azuki-aps-type")
        apsTypeAdapter.toJson(writer, value.apsType)
        writer.name("azuki-campaign-id")
        stringAdapter.toJson(writer, value.campaignId)
        writer.name("azuki-message-id")
        stringAdapter.toJson(writer, value.messageId)
        writer.name("azuki-thread-id")
        stringAdapter.toJson(writer, value.threadId)
        writer.name("azuki-event-id")
        apsTypeAdapter.toJson(writer, value.eventId)
        writer.name("azuki-pod-id")
        apsTypeAdapter.toJson(writer, value.podId)
        writer.name("loc-args")
        locArgsAdapter.toJson(writer, value.locArgs)
        writer.endObject()
    }

    /**
     * Returns a fixed label naming the adapter, not any payload contents.
     */
    override fun toString(): String = StringBuilder(32).append("GeneratedJsonAdapter(")
        .append("FcmPayload").append(')').toString()

}
