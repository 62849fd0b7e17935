/*
 * Converts FollowingGroups to and from JSON through Moshi, with one delegate adapter per value
 * type, each obtained from the Moshi instance at construction. fromJson matches each incoming key
 * against a fixed option list, reads its value with the matching delegate, and clears one bit of a
 * mask per key seen. The final mask picks the constructor: the primary one when all seven keys
 * arrived, otherwise a reflected Kotlin default-argument constructor that is looked up once and
 * kept in constructorCache. toJson writes every property back under the same seven keys.
 */
package com.caldaro.android.azuki.group.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class FollowingGroupsJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<FollowingGroups>() {
    /**
     * The position of each key here is the index selectName returns, and it matches the mask bit
     * fromJson clears: "id" is index 0 and bit 0, "createdAt" is index 6 and bit 6, so reordering
     * this list also requires changing the when branches and masks.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "id", "name", "logo", "cover", "owner", "stats", "createdAt",
    )

    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "id")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "name")

    /**
     * Shared by logo and cover, so it is typed String? and its null results are kept, unlike
     * stringAdapter whose nulls are rejected where it is used.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "logo")

    private val ownerAdapter: JsonAdapter<Owner> =
        moshi.adapter(Owner::class.java, emptySet(), "owner")

    private val statsAdapter: JsonAdapter<GroupStats?> =
        moshi.adapter(GroupStats::class.java, emptySet(), "stats")

    private val longAdapter: JsonAdapter<Long> =
        moshi.adapter(Long::class.javaPrimitiveType!!, emptySet(), "createdAt")

    @Volatile
    private var constructorCache: Constructor<FollowingGroups>? = null

    override fun fromJson(reader: JsonReader): FollowingGroups {
        // id and createdAt start at zero only so the reflective call has something to pass; while
        // their mask bit stays set, Kotlin substitutes the class default for them.
        var id: Int? = 0
        var name: String? = null
        var logo: String? = null
        var cover: String? = null
        var owner: Owner? = null
        var stats: GroupStats? = null
        var createdAt: Long? = 0L
        // All bits start set, and each key found clears its own bit, so a bit still set after the
        // loop marks a key the JSON lacked.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // An explicit JSON null for id fails with the exception Util.unexpectedNull
                    // builds, naming the key and reader path, rather than falling back to a
                    // default.
                    id = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("id", "id", reader)
                    mask = mask and 0xfffffffe.toInt()
                }
                1 -> {
                    name = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("name", "name", reader)
                    mask = mask and 0xfffffffd.toInt()
                }
                2 -> {
                    // Null is accepted here, and the bit is still cleared, so an explicit null
                    // replaces the constructor default for logo.
                    logo = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xfffffffb.toInt()
                }
                3 -> {
                    cover = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xfffffff7.toInt()
                }
                4 -> {
                    owner = ownerAdapter.fromJson(reader)
                    mask = mask and 0xffffffef.toInt()
                }
                5 -> {
                    stats = statsAdapter.fromJson(reader)
                    mask = mask and 0xffffffdf.toInt()
                }
                6 -> {
                    createdAt = longAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("createdAt", "createdAt", reader)
                    mask = mask and 0xffffffbf.toInt()
                }
            }
        }
        reader.endObject()
        // 0xffffff80 is -1 with bits 0 to 6 cleared, reached only when all seven keys appeared, so
        // every value was read and the plain constructor can be called.
        if (mask == 0xffffff80.toInt()) {
            return FollowingGroups(
                id = id!!,
                name = name!!,
                logo = logo,
                cover = cover,
                owner = owner,
                stats = stats,
                createdAt = createdAt!!,
            )
        }
        // Parameters mirror the primary constructor, then an Int mask and the marker that
        // identifies Kotlin's default-argument constructor.
        val localConstructor = constructorCache
            ?: FollowingGroups::class.java.getDeclaredConstructor(
                Int::class.javaPrimitiveType,
                String::class.java,
                String::class.java,
                String::class.java,
                Owner::class.java,
                GroupStats::class.java,
                Long::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER,
            ).also { constructorCache = it }
        // Example: JSON with only id and name leaves mask 0xfffffffc, so bits 2 to 6 tell the
        // constructor to use defaults for logo, cover, owner, stats and createdAt.
        return localConstructor.newInstance(id, name, logo, cover, owner, stats, createdAt,
            mask, null)
    }

    /**
     * Every property is written, in the same key order as options, each through the delegate
     * chosen for its type.
     */
    override fun toJson(writer: JsonWriter, value_: FollowingGroups?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("id")
        intAdapter.toJson(writer, value_.id)

        writer.name("name")
        stringAdapter.toJson(writer, value_.name)

        writer.name("logo")
        nullableStringAdapter.toJson(writer, value_.logo)

        writer.name("cover")
        nullableStringAdapter.toJson(writer, value_.cover)

        writer.name("owner")
        ownerAdapter.toJson(writer, value_.owner)

        writer.name("stats")
        statsAdapter.toJson(writer, value_.stats)

        writer.name("createdAt")
        longAdapter.toJson(writer, value_.createdAt)

        writer.endObject()
    }

    /**
     * Capacity 37 is the exact length of "GeneratedJsonAdapter(FollowingGroups)": 21 plus 15 plus
     * 1.
     */
    override fun toString(): String = buildString(37) {
        append("GeneratedJsonAdapter(").append("FollowingGroups").append(')')
    }
}
