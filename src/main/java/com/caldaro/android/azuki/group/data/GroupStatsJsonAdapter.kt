/*
 * Converts GroupStats to and from JSON objects. fromJson reads names in any order, skips unknown
 * ones and records each field it sees by clearing one bit in a mask. The mask then picks either
 * the plain constructor or Kotlin's default-argument constructor, which is found by reflection and
 * cached. toJson writes all four fields in a fixed order.
 */
package com.caldaro.android.azuki.group.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

class GroupStatsJsonAdapter(
  moshi: Moshi
) : JsonAdapter<GroupStats>() {
  /**
   * The order here sets the index that selectName returns, and bit n of the mask belongs to index
   * n.
   */
  private val options: Options = Options.of("followers", "pastEvents", "upcomingEvents",
      "subscribers")

  /**
   * A boxed Integer adapter serves the two nullable counts, so an explicit JSON null is kept for
   * them.
   */
  private val integerAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "followers")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
      "pastEvents")

  @Volatile
  private var constructorRef: Constructor<GroupStats>? = null

  override fun fromJson(reader: JsonReader): GroupStats {
    var result: GroupStats? = null
    // Every bit starts set, so a bit still set after the loop marks a field that was absent from
    // the JSON.
    var mask0 = -1
    var followers: Int? = null
    var pastEvents: Int? = 0
    var upcomingEvents: Int? = 0
    var subscribers: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          followers = integerAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000001.inv()
        }
        1 -> {
          pastEvents = intAdapter.fromJson(reader)
          if (pastEvents == null) {
            // An explicit JSON null for a non-null count fails here instead of reaching the Int
            // parameter.
            throw Util.unexpectedNull("pastEvents", "pastEvents", reader)
          }

          mask0 = mask0 and 0x00000002.inv()
        }
        2 -> {
          upcomingEvents = intAdapter.fromJson(reader)
          if (upcomingEvents == null) {
            throw Util.unexpectedNull("upcomingEvents", "upcomingEvents", reader)
          }

          mask0 = mask0 and 0x00000004.inv()
        }
        3 -> {
          subscribers = integerAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000008.inv()
        }
      }
    }
    reader.endObject()
    // Example: JSON with only followers and pastEvents leaves the mask at 0xfffffffc, not
    // 0xfffffff0. The reflective path then runs, and upcomingEvents and subscribers take their
    // declared defaults of 0 and null.
    if (mask0 == 0xfffffff0.toInt()) {
      result = GroupStats(
          followers = followers,
          pastEvents = pastEvents!!,
          upcomingEvents = upcomingEvents!!,
          subscribers = subscribers
      )
    } else {
      // The parameters are the four properties, the mask as an extra Int and a marker. The
      // constructor is stored in constructorRef so later calls reuse it, and the volatile field
      // makes the stored reference visible to other threads.
      @Suppress("UNCHECKED_CAST") val localConstructor = constructorRef ?: GroupStats::class.java.getDeclaredConstructor(
          Integer::class.java, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
          Integer::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          constructorRef = it }
      result = localConstructor.newInstance(
          followers,
          pastEvents,
          upcomingEvents,
          subscribers,
          mask0,
          null
      )
    }
    return result
  }

  override fun toJson(writer: JsonWriter, value_: GroupStats?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("followers")
    integerAdapter.toJson(writer, value_.followers)
    writer.name("pastEvents")
    intAdapter.toJson(writer, value_.pastEvents)
    writer.name("upcomingEvents")
    intAdapter.toJson(writer, value_.upcomingEvents)
    writer.name("subscribers")
    integerAdapter.toJson(writer, value_.subscribers)
    writer.endObject()
  }

  /**
   * A capacity of 32 fits the result exactly: 21 characters of prefix, 10 of class name and the
   * closing parenthesis.
   */
  override fun toString(): String = buildString(32) {
      append("GeneratedJsonAdapter(").append("GroupStats").append(')') }
}
