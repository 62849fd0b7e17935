/*
 * Moshi adapter that reads and writes a JSON object whose only known key, "data", holds a list of
 * HostingGroup. Reading hands the list to a Moshi-supplied list adapter and skips any other key.
 * It fails if "data" is absent or null. Writing emits just that one key.
 */
package com.caldaro.android.azuki.group.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class HostingGroupResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<HostingGroupResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("data")

  private val listAdapter: JsonAdapter<List<HostingGroup>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, HostingGroup::class.java),
      emptySet(), "data")

  override fun fromJson(reader: JsonReader): HostingGroupResponse {
    var data: List<HostingGroup>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null under "data" fails here, separately from the missing-key case checked after
        // the loop.
        0 -> data = listAdapter.fromJson(reader) ?: throw Util.unexpectedNull("data_", "data",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A missing "data" key raises missingProperty only after the whole object has been consumed.
    return HostingGroupResponse(
        data = data ?: throw Util.missingProperty("data_", "data", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: HostingGroupResponse?) {
    // Writing always produces a non-empty object, with "data" as its single key.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("data")
    listAdapter.toJson(writer, value.data)
    writer.endObject()
  }

  override fun toString(): String = buildString(42) {
      append("GeneratedJsonAdapter(").append("HostingGroupResponse").append(')')
      }
}
