/*
 * Converts HostingGroup to and from JSON objects and hands the nested stats object to the adapter
 * Moshi supplies for GroupStats. fromJson matches names against a fixed list, skips unknown ones,
 * rejects explicit nulls for the five non-null properties and clears one mask bit for each field
 * it sees. When all eight fields are present it uses the plain constructor. Otherwise the
 * default-argument constructor, found by reflection and cached in constructorRef, fills in the
 * missing fields. toJson always writes all eight fields, createdAt included.
 */
package com.caldaro.android.azuki.group.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

class HostingGroupJsonAdapter(
  moshi: Moshi
) : JsonAdapter<HostingGroup>() {
  /**
   * The order sets the index that selectName returns and the mask bit for each field: id is bit
   * 0x01 and createdAt is bit 0x80.
   */
  private val options: Options = Options.of("id", "name", "description", "cover", "logo",
      "followerNumber", "stats", "createdAt")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "id")

  /**
   * One non-null String adapter is shared by name and description, so either one fails on an
   * explicit JSON null.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "name")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "cover")

  private val statsAdapter: JsonAdapter<GroupStats?> = moshi.adapter(GroupStats::class.java,
      emptySet(), "stats")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(),
      "createdAt")

  @Volatile
  private var constructorRef: Constructor<HostingGroup>? = null

  override fun fromJson(reader: JsonReader): HostingGroup {
    var result: HostingGroup? = null
    // A field missing from the JSON keeps its bit set. The placeholder values below are still
    // passed, but the default-argument constructor ignores them and uses the declared default for
    // each set bit.
    var mask0 = -1
    var id: Int? = 0
    var name: String? = null
    var description: String? = null
    var cover: String? = null
    var logo: String? = null
    var followerNumber: Int? = 0
    var stats: GroupStats? = null
    var createdAt: Long? = 0L
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          id = intAdapter.fromJson(reader)
          if (id == null) {
            throw Util.unexpectedNull("id", "id", reader)
          }

          mask0 = mask0 and 0x00000001.inv()
        }
        1 -> {
          name = stringAdapter.fromJson(reader)
          if (name == null) {
            throw Util.unexpectedNull("name", "name", reader)
          }

          mask0 = mask0 and 0x00000002.inv()
        }
        2 -> {
          description = stringAdapter.fromJson(reader)
          if (description == null) {
            throw Util.unexpectedNull("description", "description", reader)
          }

          mask0 = mask0 and 0x00000004.inv()
        }
        3 -> {
          cover = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000008.inv()
        }
        4 -> {
          logo = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000010.inv()
        }
        5 -> {
          followerNumber = intAdapter.fromJson(reader)
          if (followerNumber == null) {
            throw Util.unexpectedNull("followerNumber", "followerNumber", reader)
          }

          mask0 = mask0 and 0x00000020.inv()
        }
        6 -> {
          stats = statsAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000040.inv()
        }
        7 -> {
          // When the JSON has createdAt, that timestamp is kept instead of the parse time, so an
          // entry written by toJson and read back keeps its age.
          createdAt = longAdapter.fromJson(reader)
          if (createdAt == null) {
            throw Util.unexpectedNull("createdAt", "createdAt", reader)
          }

          mask0 = mask0 and 0x00000080.inv()
        }
      }
    }
    reader.endObject()
    // Example: JSON without stats and createdAt leaves bits 0x40 and 0x80 set, giving mask
    // 0xffffffc0. The default path then runs, so stats becomes null and createdAt becomes the
    // current time.
    if (mask0 == 0xffffff00.toInt()) {
      result = HostingGroup(
          id = id!!,
          name = name!!,
          description = description!!,
          cover = cover,
          logo = logo,
          followerNumber = followerNumber!!,
          stats = stats,
          createdAt = createdAt!!
      )
    } else {
      // There are ten parameters: the eight properties, with id, followerNumber and createdAt as
      // primitives, then the mask as an int, then the marker, which is passed as null below.
      @Suppress("UNCHECKED_CAST") val localConstructor =
          constructorRef ?: HostingGroup::class.java.getDeclaredConstructor(Integer.TYPE,
          String::class.java, String::class.java, String::class.java, String::class.java,
          Integer.TYPE, GroupStats::class.java, java.lang.Long.TYPE, Integer.TYPE,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          constructorRef = it }
      result = localConstructor.newInstance(
          id,
          name,
          description,
          cover,
          logo,
          followerNumber,
          stats,
          createdAt,
          mask0,
          null
      )
    }
    return result
  }

  override fun toJson(writer: JsonWriter, value_: HostingGroup?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    intAdapter.toJson(writer, value_.id)
    writer.name("name")
    stringAdapter.toJson(writer, value_.name)
    writer.name("description")
    stringAdapter.toJson(writer, value_.description)
    writer.name("cover")
    nullableStringAdapter.toJson(writer, value_.cover)
    writer.name("logo")
    nullableStringAdapter.toJson(writer, value_.logo)
    writer.name("followerNumber")
    intAdapter.toJson(writer, value_.followerNumber)
    writer.name("stats")
    statsAdapter.toJson(writer, value_.stats)
    writer.name("createdAt")
    longAdapter.toJson(writer, value_.createdAt)
    writer.endObject()
  }

  /**
   * 34 = a 21-character prefix + a 12-character class name + the closing parenthesis.
   */
  override fun toString(): String = buildString(34) {
      append("GeneratedJsonAdapter(").append("HostingGroup").append(')') }
}
