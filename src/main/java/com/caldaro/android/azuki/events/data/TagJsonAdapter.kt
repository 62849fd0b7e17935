/*
 * Converts Tag to and from a Moshi JSON object, matching keys by their index in a fixed options
 * list. fromJson collects the four values and rejects explicit nulls and missing required keys. A
 * bit mask records whether typeCode was seen. The Tag is then built directly, or through Kotlin's
 * synthetic default-argument constructor so that CATEGORY fills the gap. toJson always writes all
 * four keys in the same order.
 */
package com.caldaro.android.azuki.events.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

class TagJsonAdapter(moshi: Moshi) : JsonAdapter<Tag>() {
    private val options: JsonReader.Options = JsonReader.Options.of("id", "countryId", "name", "typeCode")
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
            "id")

    private val typeCodeAdapter: JsonAdapter<TagTypeCode?> = moshi.adapter(TagTypeCode::class.java, emptySet(),
            "typeCode")

    /**
     * Concurrent first calls may each look up the constructor and store it; every result found is
     * equivalent.
     */
    @Volatile
    private var constructorCache: Constructor<Tag>? = null

    override fun fromJson(reader: JsonReader): Tag {
        var id: String? = null
        var countryId: String? = null
        var name: String? = null
        var typeCode: TagTypeCode? = null
        // All bits set means every defaultable parameter still takes its default; typeCode is
        // parameter 3, so its bit is 0x8.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are skipped together with their values instead of failing the
                    // read.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> id = stringAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("id", "id", reader)
                1 -> countryId = stringAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("countryId", "countryId", reader)
                2 -> name = stringAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("name", "name",
                            reader)
                3 -> {
                    typeCode = typeCodeAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("typeCode", "typeCode", reader)
                    // Clearing bit 3 leaves 0xfffffff7, which is -9, marking typeCode as supplied.
                    mask = mask and 0xfffffff7.toInt()
                }
            }
        }
        reader.endObject()
        // Example: with all four keys present the mask ends at -9, so the primary constructor runs
        // and typeCode!! cannot fail; without typeCode the mask stays -1 and the reflective path
        // below runs.
        if (mask == 0xfffffff7.toInt()) {
            return Tag(
                id = id ?: throw Util.missingProperty("id", "id", reader),
                countryId = countryId ?: throw Util.missingProperty("countryId", "countryId", reader),
                name = name ?: throw Util.missingProperty("name", "name", reader),
                typeCode = typeCode!!
            )
        }
        val localConstructor: Constructor<Tag> = this.constructorCache ?:
        Tag::class.java.getDeclaredConstructor(String::class.java, String::class.java,
                String::class.java, TagTypeCode::class.java, Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                    this.constructorCache = it }
        // The synthetic constructor takes the four values, the mask and a marker, and because bit
        // 3 is set it replaces the null typeCode with CATEGORY.
        return localConstructor.newInstance(
            id ?: throw Util.missingProperty("id", "id", reader),
            countryId ?: throw Util.missingProperty("countryId", "countryId", reader),
            name ?: throw Util.missingProperty("name", "name", reader),
            typeCode,
            mask,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value_: Tag?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("countryId")
        stringAdapter.toJson(writer, value_.countryId)
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("typeCode")
        typeCodeAdapter.toJson(writer, value_.typeCode)
        writer.endObject()
    }

    override fun toString(): String {
        return buildString(25) {
            append("GeneratedJsonAdapter(").append("Tag").append(')')
        }
    }
}
