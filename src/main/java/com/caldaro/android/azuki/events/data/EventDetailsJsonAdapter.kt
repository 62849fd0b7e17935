/*
 * Converts EventDetails to and from JSON for Moshi: it reads keys by their position in a fixed
 * options list and writes all six keys in declaration order. fromJson records in a bit mask which
 * keys appeared. If all six did, it calls the primary constructor. Otherwise it calls a
 * constructor, found by reflection and cached in constructorRef, that fills in the declared
 * defaults for the missing keys.
 */
package com.caldaro.android.azuki.events.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

class EventDetailsJsonAdapter(
  moshi: Moshi
) : JsonAdapter<EventDetails>() {
  /**
   * The index of each name here is the branch number used in fromJson, so reordering this list
   * means renumbering those branches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("description", "subtitle",
      "coverUrl", "subdomain", "longUrl", "shortUrl")

  private val stringAdapter: JsonAdapter<String> =
      moshi.adapter(String::class.java, emptySet(), "description")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "subtitle")

  @Volatile
  private var constructorRef: Constructor<EventDetails>? = null

  override fun toString(): String = buildString(34) {
      append("GeneratedJsonAdapter(").append("EventDetails").append(')')
  }

  override fun fromJson(reader: JsonReader): EventDetails {
    var description: String? = null
    var subtitle: String? = null
    var coverUrl: String? = null
    var subdomain: String? = null
    var longUrl: String? = null
    var shortUrl: String? = null
    // Each cleared bit marks a property that was present in the JSON
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      // Unknown keys return -1 and are skipped together with their values. An explicit null for
      // description or longUrl throws, while an explicit null for any of the other four is kept
      // and still clears that field's bit.
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          description = stringAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("description", "description", reader)
          mask0 = mask0 and 0x00000001.inv()
        }
        1 -> {
          subtitle = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000002.inv()
        }
        2 -> {
          coverUrl = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000004.inv()
        }
        3 -> {
          subdomain = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000008.inv()
        }
        4 -> {
          longUrl = stringAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("longUrl", "longUrl", reader)
          mask0 = mask0 and 0x00000010.inv()
        }
        5 -> {
          shortUrl = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000020.inv()
        }
      }
    }
    reader.endObject()
    // When all six keys are present the low six bits are cleared, leaving 0xffffffc0. If only
    // description and longUrl arrive, bits 0 and 4 clear, giving 0xffffffee, so the else branch
    // runs and subtitle, coverUrl, subdomain and shortUrl take their default of null.
    return if (mask0 == 0xffffffc0.toInt()) {
      EventDetails(
        description = description as String,
        subtitle = subtitle,
        coverUrl = coverUrl,
        subdomain = subdomain,
        longUrl = longUrl as String,
        shortUrl = shortUrl
      )
    } else {
      // The lookup matches six String parameters, then the int mask, then the marker type, and the
      // trailing null fills the marker slot. A missing description arrives here as null but
      // becomes the default empty string because its bit is still set.
      val localConstructorRef = this.constructorRef
          ?: EventDetails::class.java.getDeclaredConstructor(
          String::class.java, String::class.java, String::class.java, String::class.java,
          String::class.java, String::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER)
              .also { this.constructorRef = it }
      localConstructorRef.newInstance(
          description,
          subtitle,
          coverUrl,
          subdomain,
          longUrl,
          shortUrl,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: EventDetails?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("description")
    stringAdapter.toJson(writer, value_.description)
    writer.name("subtitle")
    nullableStringAdapter.toJson(writer, value_.subtitle)
    writer.name("coverUrl")
    nullableStringAdapter.toJson(writer, value_.coverUrl)
    writer.name("subdomain")
    nullableStringAdapter.toJson(writer, value_.subdomain)
    writer.name("longUrl")
    stringAdapter.toJson(writer, value_.longUrl)
    writer.name("shortUrl")
    nullableStringAdapter.toJson(writer, value_.shortUrl)
    writer.endObject()
  }
}
