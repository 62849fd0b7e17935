/*
 * Converts FollowGroupRequest to and from JSON, delegating each field to an Int or String adapter
 * taken from Moshi at construction. Reading walks the object once and builds the request only
 * after the closing brace. Writing always emits both fields in a fixed order.
 */
package com.caldaro.android.azuki.group.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class FollowGroupRequestJsonAdapter(
    moshi: Moshi
) : JsonAdapter<FollowGroupRequest>() {
    /**
     * Option indices match the when branches in fromJson: 0 is groupId, 1 is role, and -1 covers
     * any other name.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("groupId", "role")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "groupId")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "role")

    override fun fromJson(reader: JsonReader): FollowGroupRequest {
        var groupId: Int? = null
        var role: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null throws at once instead of falling back, and a repeated key
                // overwrites the earlier value.
                0 -> groupId = intAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("groupId", "groupId", reader)
                1 -> role = stringAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("role", "role", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A missing groupId throws, while a missing role becomes "follower", so {"groupId":5}
        // yields FollowGroupRequest(5, "follower").
        return FollowGroupRequest(
                groupId = groupId ?: throw Util.missingProperty("groupId", "groupId", reader),
                role = role ?: "follower"
                )
    }

    override fun toJson(writer: JsonWriter, value: FollowGroupRequest?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("groupId")
        intAdapter.toJson(writer, value.groupId)
        writer.name("role")
        stringAdapter.toJson(writer, value.role)
        writer.endObject()
    }

    override fun toString(): String = buildString(40) {
        append("GeneratedJsonAdapter(").append("FollowGroupRequest").append(')')
    }
}
