/*
 * Converts Group to and from JSON through Moshi, reusing one delegate adapter per value type
 * across the fourteen constructor properties and createdAt. fromJson reads keys in any order,
 * clears one mask bit per constructor property found, then builds the Group with the primary
 * constructor when all fourteen were present and otherwise with a reflected Kotlin
 * default-argument constructor cached in constructorCache. createdAt is not a constructor
 * parameter, so it bypasses the mask and is assigned to the finished object only when the JSON
 * supplied it. toJson writes all fifteen keys, createdAt included, so output from toJson carries
 * every key fromJson reads.
 */
package com.caldaro.android.azuki.group.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class GroupJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<Group>() {
    /**
     * Index order here drives both the when branches and the mask bits: indices 0 to 13 are
     * constructor properties with bits 0 to 13, and index 14, createdAt, has no bit.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "id", "countryCode", "videoUrl", "logo", "stats", "cover", "name", "description",
        "subdomain", "type", "peacom", "owner", "locationHint", "url", "createdAt",
    )

    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "id")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "countryCode")

    /**
     * Used for videoUrl, logo, cover and subdomain, the four nullable string properties; the
     * non-null string properties go through stringAdapter with an explicit null check.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "videoUrl")

    private val statsAdapter: JsonAdapter<GroupStats?> =
        moshi.adapter(GroupStats::class.java, emptySet(), "stats")

    private val ownerAdapter: JsonAdapter<Owner?> =
        moshi.adapter(Owner::class.java, emptySet(), "owner")

    private val longAdapter: JsonAdapter<Long> =
        moshi.adapter(Long::class.javaPrimitiveType!!, emptySet(), "createdAt")

    @Volatile
    private var constructorCache: Constructor<Group>? = null

    /**
     * createdAt starts null rather than zero because null is how the code later tells an absent
     * key from a supplied value before overriding the property.
     */
    override fun fromJson(reader: JsonReader): Group {
        var id: Int? = 0
        var countryCode: String? = null
        var videoUrl: String? = null
        var logo: String? = null
        var stats: GroupStats? = null
        var cover: String? = null
        var name: String? = null
        var description: String? = null
        var subdomain: String? = null
        var type: String? = null
        var peacom: String? = null
        var owner: Owner? = null
        var locationHint: String? = null
        var url: String? = null
        var createdAt: Long? = null
        // Starts with all bits set; a set bit after the loop means that constructor property
        // should take its Kotlin default.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A JSON null for any non-null property, as here, throws from
                    // Util.unexpectedNull with the key and reader path instead of using a default.
                    id = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("id", "id", reader)
                    mask = mask and 0xfffffffe.toInt()
                }
                1 -> {
                    countryCode = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("countryCode", "countryCode", reader)
                    mask = mask and 0xfffffffd.toInt()
                }
                2 -> {
                    // An explicit null is kept and the bit is cleared, so "videoUrl": null yields
                    // null, while an absent key yields the default empty string.
                    videoUrl = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xfffffffb.toInt()
                }
                3 -> {
                    logo = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xfffffff7.toInt()
                }
                4 -> {
                    stats = statsAdapter.fromJson(reader)
                    mask = mask and 0xffffffef.toInt()
                }
                5 -> {
                    cover = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xffffffdf.toInt()
                }
                6 -> {
                    name = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("name", "name", reader)
                    mask = mask and 0xffffffbf.toInt()
                }
                7 -> {
                    description = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("description", "description", reader)
                    mask = mask and 0xffffff7f.toInt()
                }
                8 -> {
                    subdomain = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xfffffeff.toInt()
                }
                9 -> {
                    type = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("type", "type", reader)
                    mask = mask and 0xfffffdff.toInt()
                }
                10 -> {
                    peacom = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("peacom", "peacom", reader)
                    mask = mask and 0xfffffbff.toInt()
                }
                11 -> {
                    owner = ownerAdapter.fromJson(reader)
                    mask = mask and 0xfffff7ff.toInt()
                }
                12 -> {
                    locationHint = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("locationHint", "locationHint", reader)
                    mask = mask and 0xffffefff.toInt()
                }
                13 -> {
                    url = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("url", "url", reader)
                    mask = mask and 0xffffdfff.toInt()
                }
                // No mask bit is cleared here because the constructor has no createdAt parameter;
                // a JSON null still throws.
                14 -> {
                    createdAt = longAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("createdAt", "createdAt", reader)
                }
            }
        }
        reader.endObject()
        // 0xffffc000 is -1 with bits 0 to 13 cleared, meaning every constructor property arrived
        // and the non-null assertions below cannot fail.
        if (mask == 0xffffc000.toInt()) {
            val group = Group(
                id = id!!,
                countryCode = countryCode!!,
                videoUrl = videoUrl,
                logo = logo,
                stats = stats,
                cover = cover,
                name = name!!,
                description = description!!,
                subdomain = subdomain,
                type = type!!,
                peacom = peacom!!,
                owner = owner,
                locationHint = locationHint!!,
                url = url!!,
            )
            // Constructing Group set createdAt to the current time; this replaces it with the
            // stored value, and leaves the current time when the key was absent.
            if (createdAt != null) {
                group.createdAt = createdAt
            }

            return group
        }
        // Fourteen parameter types in declaration order, followed by the Int mask and the marker
        // type, select Kotlin's default-argument constructor.
        val localConstructor = constructorCache
            ?: Group::class.java.getDeclaredConstructor(
                Int::class.javaPrimitiveType,
                String::class.java,
                String::class.java,
                String::class.java,
                GroupStats::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                Owner::class.java,
                String::class.java,
                String::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER,
            ).also { constructorCache = it }
        // Example: JSON lacking only "url" ends with mask 0xffffe000, bit 13 set, so url takes its
        // default empty string while the placeholder null passed for it is ignored.
        val newInstance = localConstructor.newInstance(id, countryCode, videoUrl,
            logo, stats, cover, name, description, subdomain, type, peacom, owner,
            locationHint, url, mask, null)
        // Applied after construction for the same reason as on the primary path, since neither
        // constructor can receive createdAt.
        if (createdAt != null) {
            newInstance.createdAt = createdAt
        }

        return newInstance
    }

    /**
     * Nullable properties are handed to their delegates as they are, so a null logo or owner is
     * written as a JSON null value for its key.
     */
    override fun toJson(writer: JsonWriter, value_: Group?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("id")
        intAdapter.toJson(writer, value_.id)

        writer.name("countryCode")
        stringAdapter.toJson(writer, value_.countryCode)

        writer.name("videoUrl")
        nullableStringAdapter.toJson(writer, value_.videoUrl)

        writer.name("logo")
        nullableStringAdapter.toJson(writer, value_.logo)

        writer.name("stats")
        statsAdapter.toJson(writer, value_.stats)

        writer.name("cover")
        nullableStringAdapter.toJson(writer, value_.cover)

        writer.name("name")
        stringAdapter.toJson(writer, value_.name)

        writer.name("description")
        stringAdapter.toJson(writer, value_.description)

        writer.name("subdomain")
        nullableStringAdapter.toJson(writer, value_.subdomain)

        writer.name("type")
        stringAdapter.toJson(writer, value_.type)

        writer.name("peacom")
        stringAdapter.toJson(writer, value_.peacom)

        writer.name("owner")
        ownerAdapter.toJson(writer, value_.owner)

        writer.name("locationHint")
        stringAdapter.toJson(writer, value_.locationHint)

        writer.name("url")
        stringAdapter.toJson(writer, value_.url)

        writer.name("createdAt")
        longAdapter.toJson(writer, value_.createdAt)

        writer.endObject()
    }

    /**
     * Capacity 27 equals the length of "GeneratedJsonAdapter(Group)": 21 plus 5 plus 1.
     */
    override fun toString(): String = buildString(27) {
        append("GeneratedJsonAdapter(").append("Group").append(')')
    }
}
