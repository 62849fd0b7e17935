/*
 * Converts GroupEventsResponse to and from JSON, mapping the key "data" onto tickets and
 * "paginationInfo" onto the field of the same name. Reading walks the object's keys once and hands
 * each value to a nested adapter obtained from the Moshi instance at construction. The object is
 * built only after the closing brace. Writing always emits both keys in the same fixed order.
 */
package com.caldaro.android.azuki.events.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.`internal`.Util

class GroupEventsResponseJsonAdapter(moshi: Moshi) : JsonAdapter<GroupEventsResponse>() {
  /**
   * The positions here are the indexes selectName returns, so reordering these names means
   * reordering the when branches below.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("data", "paginationInfo")

  private val ticketsAdapter: JsonAdapter<List<EventCard>> = moshi.adapter(Types.newParameterizedType(List::class.java, EventCard::class.java), emptySet(), "tickets")

  private val paginationInfoAdapter: JsonAdapter<PaginationInfo> = moshi.adapter(PaginationInfo::class.java, emptySet(), "paginationInfo")

  override fun fromJson(reader: JsonReader): GroupEventsResponse {
    var tickets: List<EventCard>? = null
    var paginationInfo: PaginationInfo? = null
    reader.beginObject()
    while (reader.hasNext()) {
      var index = reader.selectName(options)
      when (index) {
        // An explicit JSON null for either key fails at once instead of being treated as absent; a
        // repeated key simply overwrites the earlier value.
        0 -> tickets = ticketsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("tickets", "data", reader)
        1 -> paginationInfo = paginationInfoAdapter.fromJson(reader) ?: throw Util.unexpectedNull("paginationInfo", "paginationInfo", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A key that never appeared leaves its local null and throws here, so an object holding only
    // "data" fails on the missing pagination info.
    return GroupEventsResponse(
      tickets = tickets ?: throw Util.missingProperty("tickets", "data", reader),
      paginationInfo = paginationInfo ?: throw Util.missingProperty("paginationInfo", "paginationInfo", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: GroupEventsResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("data")
    ticketsAdapter.toJson(writer, value_.tickets)
    writer.name("paginationInfo")
    paginationInfoAdapter.toJson(writer, value_.paginationInfo)
    writer.endObject()
  }

  override fun toString(): String = buildString(41) {
      append("GeneratedJsonAdapter(").append("GroupEventsResponse").append(')')
  }
}
