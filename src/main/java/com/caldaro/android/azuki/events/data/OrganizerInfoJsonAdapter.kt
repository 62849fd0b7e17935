/*
 * Converts OrganizerInfo to and from JSON objects with Moshi, using delegate adapters fetched once
 * from the Moshi instance at construction. fromJson walks the object's keys in any order, keeps
 * each value in a local nullable, and builds the instance only after the closing brace. userId and
 * name are required, and the other four fields stay null when absent. toJson writes all six keys
 * in a fixed order.
 */
package com.caldaro.android.azuki.events.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class OrganizerInfoJsonAdapter(moshi: Moshi) : JsonAdapter<OrganizerInfo>() {
  /**
   * selectName returns the index of a matched key in this list, or -1, so this order must match
   * the branch numbers in fromJson; moving a name without renumbering feeds values into the wrong
   * field.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("emergencyContact", "userId",
      "hasPayoutInfo", "countryId", "name", "hasVerifiedStripeAccount")

  private val emergencyContactAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "emergencyContact")

  private val userIdAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "userId")

  /**
   * The boxed Boolean type lets this adapter carry null, and fromJson and toJson reuse it for the
   * sixth key, which has the same type.
   */
  private val hasPayoutInfoAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
      emptySet(), "hasPayoutInfo")

  private val countryIdAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "countryId")

  private val nameAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "name")

  public override fun toString(): String = buildString(35) {
      append("GeneratedJsonAdapter(").append("OrganizerInfo").append(')') }

  public override fun fromJson(reader: JsonReader): OrganizerInfo {
    var emergencyContact: String? = null
    var userId: Int? = null
    var hasPayoutInfo: Boolean? = null
    var countryId: Int? = null
    var name: String? = null
    var hasVerifiedStripeAccount: Boolean? = null

    reader.beginObject()
    while (reader.hasNext()) {
      // A repeated key overwrites the earlier value, e.g. {"userId":1,"userId":2} yields 2.
      when (reader.selectName(options)) {
        0 -> emergencyContact = emergencyContactAdapter.fromJson(reader)
        // An explicit JSON null for userId or name is rejected here with unexpectedNull, while the
        // nullable fields simply keep null.
        1 -> userId = userIdAdapter.fromJson(reader) ?: throw Util.unexpectedNull("userId", "userId",
            reader)
        2 -> hasPayoutInfo = hasPayoutInfoAdapter.fromJson(reader)
        3 -> countryId = countryIdAdapter.fromJson(reader)
        4 -> name = nameAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
        5 -> hasVerifiedStripeAccount = hasPayoutInfoAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Unknown keys are consumed together with their whole value, including nested objects,
          // so extra fields do not stop the parse.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A key that never appeared leaves its local null, which for userId or name raises
    // missingProperty; {"name":"A"} fails on userId, while {"userId":5,"name":"A"} yields null for
    // the other four.
    return OrganizerInfo(
        emergencyContact = emergencyContact,
        userId = userId ?: throw Util.missingProperty("userId", "userId", reader),
        hasPayoutInfo = hasPayoutInfo,
        countryId = countryId,
        name = name ?: throw Util.missingProperty("name", "name", reader),
        hasVerifiedStripeAccount = hasVerifiedStripeAccount
    )
  }

  public override fun toJson(writer: JsonWriter, value: OrganizerInfo?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Nullable values are still handed to their adapters, so every key is written whatever its
    // value.
    writer.beginObject()
    writer.name("emergencyContact")
    emergencyContactAdapter.toJson(writer, value.emergencyContact)
    writer.name("userId")
    userIdAdapter.toJson(writer, value.userId)
    writer.name("hasPayoutInfo")
    hasPayoutInfoAdapter.toJson(writer, value.hasPayoutInfo)
    writer.name("countryId")
    countryIdAdapter.toJson(writer, value.countryId)
    writer.name("name")
    nameAdapter.toJson(writer, value.name)
    writer.name("hasVerifiedStripeAccount")
    hasPayoutInfoAdapter.toJson(writer, value.hasVerifiedStripeAccount)
    writer.endObject()
  }
}
