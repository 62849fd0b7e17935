/*
 * Moshi adapter that turns a JSON object into an Owner and back. fromJson matches keys by their
 * position in options and parses each value with an Int or String adapter. It records which of the
 * five properties it has seen in a bit mask. If all five appear, it calls the Owner constructor
 * directly. Otherwise it reflectively calls the Kotlin defaults constructor with the mask, so
 * absent properties get their declared defaults, and it caches that constructor after the first
 * lookup.
 */
package com.caldaro.android.azuki.group.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class OwnerJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Owner>() {
  /**
   * The indices here are the values selectName returns in fromJson: 0 for id through 4 for
   * avatarLarge.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "nickname", "avatar",
      "url", "avatarLarge")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
      emptySet(), "id")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "nickname")

  @Volatile
  private var constructorRef: Constructor<Owner>? = null

  override fun fromJson(reader: JsonReader): Owner {
    var id: Int? = 0
    var nickname: String? = null
    var avatar: String? = null
    var url: String? = null
    var avatarLarge: String? = null
    // The mask starts with all bits set. Each parsed property clears its own bit, from bit 0 for
    // id up to bit 4 for avatarLarge.
    var mask = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
          // For example, JSON carrying only id and url clears bits 0 and 3, leaving 0xfffffff6, so
          // the reflective path below runs.
          mask = mask and 0xfffffffe.toInt()
        }
        1 -> {
          nickname = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("nickname",
              "nickname", reader)
          mask = mask and 0xfffffffd.toInt()
        }
        2 -> {
          avatar = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("avatar", "avatar",
              reader)
          mask = mask and 0xfffffffb.toInt()
        }
        3 -> {
          url = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("url", "url", reader)
          mask = mask and 0xfffffff7.toInt()
        }
        4 -> {
          avatarLarge = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("avatarLarge",
              "avatarLarge", reader)
          mask = mask and 0xffffffef.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xffffffe0 means the low five bits are all cleared, so every property was present in the
    // JSON.
    if (mask == 0xffffffe0.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return Owner(
          id = id!!,
          nickname = nickname as String,
          avatar = avatar as String,
          url = url as String,
          avatarLarge = avatarLarge as String
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      val localConstructor: Constructor<Owner> = this.constructorRef ?:
          Owner::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType,
          String::class.java, String::class.java, String::class.java, String::class.java,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        this.constructorRef = it
      }
      // The arguments are the five values, the mask telling the constructor which positions to
      // replace with defaults, and null for the marker parameter. Unread values arrive as
      // placeholders (0 or null) and are replaced because their bits are still set.
      return localConstructor.newInstance(
          id,
          nickname,
          avatar,
          url,
          avatarLarge,
          mask,
          null
      )
    }
  }

  /**
   * Writes all five keys every time, including values that equal their defaults.
   */
  override fun toJson(writer: JsonWriter, value: Owner?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    intAdapter.toJson(writer, value.id)
    writer.name("nickname")
    stringAdapter.toJson(writer, value.nickname)
    writer.name("avatar")
    stringAdapter.toJson(writer, value.avatar)
    writer.name("url")
    stringAdapter.toJson(writer, value.url)
    writer.name("avatarLarge")
    stringAdapter.toJson(writer, value.avatarLarge)
    writer.endObject()
  }

  override fun toString(): String = buildString(27) {
      append("GeneratedJsonAdapter(").append("Owner").append(')')
      }
}
