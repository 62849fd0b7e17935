/*
 * Converts FollowingGroupResponse to and from JSON, reading the followingGroups array through a
 * list adapter for FollowingGroups obtained from Moshi. Unlike the request adapter, a null or
 * absent followingGroups is accepted and left as null.
 */
package com.caldaro.android.azuki.group.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class FollowingGroupResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<FollowingGroupResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("followingGroups")

    /**
     * Types.newParameterizedType makes Moshi resolve List<FollowingGroups> rather than a raw List.
     */
    private val followingGroupsAdapter: JsonAdapter<List<FollowingGroups>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java, FollowingGroups::class.java),
            emptySet(), "followingGroups")

    override fun fromJson(reader: JsonReader): FollowingGroupResponse {
        var followingGroups: List<FollowingGroups>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // There is no null check here, so a JSON null or a missing key both leave
                // followingGroups null, and a duplicate key keeps the last value.
                0 -> followingGroups = followingGroupsAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return FollowingGroupResponse(
                followingGroups = followingGroups
                )
    }

    override fun toJson(writer: JsonWriter, value: FollowingGroupResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // The key is always written, even when the list is null.
        writer.name("followingGroups")
        followingGroupsAdapter.toJson(writer, value.followingGroups)
        writer.endObject()
    }

    override fun toString(): String = buildString(44) {
        append("GeneratedJsonAdapter(").append("FollowingGroupResponse").append(')')
    }
}
