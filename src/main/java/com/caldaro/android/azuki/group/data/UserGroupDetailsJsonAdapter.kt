/*
 * Moshi adapter that converts JSON objects to UserGroupDetails and back. Reading matches up to
 * four keys, parses each with the matching primitive or Role adapter, and clears one mask bit per
 * key found. With all four present it calls the constructor directly. Otherwise it reflectively
 * invokes the Kotlin defaults constructor, cached after the first lookup, so missing keys fall
 * back to their declared defaults.
 */
package com.caldaro.android.azuki.group.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class UserGroupDetailsJsonAdapter(
  moshi: Moshi
) : JsonAdapter<UserGroupDetails>() {
  private val options: JsonReader.Options = JsonReader.Options.of("groupId", "role",
      "hasPendingInvitation", "createdAt")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
      emptySet(), "groupId")

  private val roleAdapter: JsonAdapter<Role> = moshi.adapter(Role::class.java, emptySet(), "role")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
      emptySet(), "hasPendingInvitation")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
      emptySet(), "createdAt")

  @Volatile
  private var constructorRef: Constructor<UserGroupDetails>? = null

  override fun fromJson(reader: JsonReader): UserGroupDetails {
    // The placeholders 0, false and 0L are passed on but replaced by defaults wherever their mask
    // bit stays set.
    var groupId: Int? = 0
    var role: Role? = null
    var hasPendingInvitation: Boolean? = false
    var createdAt: Long? = 0L
    // Bit 0 tracks groupId, bit 1 role, bit 2 hasPendingInvitation and bit 3 createdAt.
    var mask = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          groupId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("groupId", "groupId",
              reader)
          mask = mask and 0xfffffffe.toInt()
        }
        1 -> {
          role = roleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("role", "role", reader)
          mask = mask and 0xfffffffd.toInt()
        }
        2 -> {
          hasPendingInvitation = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
              "hasPendingInvitation", "hasPendingInvitation", reader)
          mask = mask and 0xfffffffb.toInt()
        }
        3 -> {
          createdAt = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("createdAt",
              "createdAt", reader)
          // If the JSON had only groupId and role, the mask ends as 0xfffffffc. The reflective
          // path then gives hasPendingInvitation false and createdAt the current time.
          mask = mask and 0xfffffff7.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xfffffff0 has the low four bits cleared, meaning all four keys were read.
    if (mask == 0xfffffff0.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return UserGroupDetails(
          groupId = groupId!!,
          role = role as Role,
          hasPendingInvitation = hasPendingInvitation!!,
          createdAt = createdAt!!
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      val localConstructor: Constructor<UserGroupDetails> = this.constructorRef ?:
          UserGroupDetails::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType,
          Role::class.java, Boolean::class.javaPrimitiveType, Long::class.javaPrimitiveType,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        this.constructorRef = it
      }
      // Passing the mask makes the constructor evaluate defaults for set bits. A missing createdAt
      // therefore becomes System.currentTimeMillis() at parse time.
      return localConstructor.newInstance(
          groupId,
          role,
          hasPendingInvitation,
          createdAt,
          mask,
          null
      )
    }
  }

  /**
   * createdAt is always written, so a JSON round trip keeps the original timestamp instead of
   * resetting it.
   */
  override fun toJson(writer: JsonWriter, value: UserGroupDetails?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("groupId")
    intAdapter.toJson(writer, value.groupId)
    writer.name("role")
    roleAdapter.toJson(writer, value.role)
    writer.name("hasPendingInvitation")
    booleanAdapter.toJson(writer, value.hasPendingInvitation)
    writer.name("createdAt")
    longAdapter.toJson(writer, value.createdAt)
    writer.endObject()
  }

  override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(").append("UserGroupDetails").append(')')
      }
}
