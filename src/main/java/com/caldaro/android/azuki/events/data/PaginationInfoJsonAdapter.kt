/*
 * Moshi adapter for PaginationInfo that reads and writes a four-key object. One String adapter
 * serves both currentPage and itemPerPage, and one Int adapter serves both totals. fromJson
 * collects values by key into locals and builds the object only after the closing brace. Every key
 * is required and must not be null. toJson writes the four keys in a fixed order.
 */
package com.caldaro.android.azuki.events.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class PaginationInfoJsonAdapter(moshi: Moshi) : JsonAdapter<PaginationInfo>() {
  /**
   * selectName returns 0 to 3 in the order of this list, so the when branches below must keep the
   * same numbering.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("currentPage", "totalItems",
      "itemPerPage", "totalPages")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "currentPage")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "totalItems")

  public override fun toString(): String = buildString(36) {
      append("GeneratedJsonAdapter(").append("PaginationInfo").append(')') }

  public override fun fromJson(reader: JsonReader): PaginationInfo {
    var currentPage: String? = null
    var totalItems: Int? = null
    var itemPerPage: String? = null
    var totalPages: Int? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit null for any of the four keys throws unexpectedNull at once, because no
        // field has a fallback value.
        0 -> currentPage = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("currentPage",
            "currentPage", reader)
        1 -> totalItems = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("totalItems",
            "totalItems", reader)
        2 -> itemPerPage = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("itemPerPage",
            "itemPerPage", reader)
        3 -> totalPages = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("totalPages",
            "totalPages", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A missing key is caught only here; {"currentPage":"1","totalItems":40,"itemPerPage":"20"}
    // ends the loop with totalPages null, and missingProperty is thrown.
    return PaginationInfo(
        currentPage = currentPage ?: throw Util.missingProperty("currentPage", "currentPage",
            reader),
        totalItems = totalItems ?: throw Util.missingProperty("totalItems", "totalItems", reader),
        itemPerPage = itemPerPage ?: throw Util.missingProperty("itemPerPage", "itemPerPage",
            reader),
        totalPages = totalPages ?: throw Util.missingProperty("totalPages", "totalPages", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value: PaginationInfo?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("currentPage")
    stringAdapter.toJson(writer, value.currentPage)
    writer.name("totalItems")
    intAdapter.toJson(writer, value.totalItems)
    writer.name("itemPerPage")
    stringAdapter.toJson(writer, value.itemPerPage)
    writer.name("totalPages")
    intAdapter.toJson(writer, value.totalPages)
    writer.endObject()
  }
}
