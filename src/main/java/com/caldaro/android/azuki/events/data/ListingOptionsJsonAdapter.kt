/*
 * Converts ListingOptions to and from JSON. While reading, it tracks in a bitmask which defaulted
 * properties the input supplied. When all four defaulted properties appear, it calls the primary
 * constructor directly. Otherwise it calls the constructor variant that takes the mask, looked up
 * once by reflection and cached, so the class's own defaults fill the gaps. Writing always emits
 * all five keys in a fixed order.
 */
package com.caldaro.android.azuki.events.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.`internal`.Util
import java.lang.reflect.Constructor

class ListingOptionsJsonAdapter(moshi: Moshi) : JsonAdapter<ListingOptions>() {
  /**
   * Each index returned by selectName matches a position here, and the when branches below depend
   * on this order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("isSelection", "ticketsOrder", "showAttendeesCount", "showAttendeesName",
      "isRestrictedEventType")

  /**
   * A single primitive-boolean adapter serves all three non-null boolean properties.
   */
  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(), "isSelection")

  private val listAdapter: JsonAdapter<List<Int>?> = moshi.adapter(Types.newParameterizedType(List::class.java, Integer::class.java), emptySet(),
      "ticketsOrder")

  /**
   * The object-typed Boolean adapter is used because isRestrictedEventType may be null.
   */
  private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType, emptySet(), "isRestrictedEventType")

  @Volatile
  private var constructorRef: Constructor<ListingOptions>? = null

  override fun fromJson(reader: JsonReader): ListingOptions {
    var isSelection: Boolean? = false
    var ticketsOrder: List<Int>? = emptyList()
    var showAttendeesCount: Boolean? = false
    var showAttendeesName: Boolean? = false
    var isRestrictedEventType: Boolean? = null
    // Bits 0 to 3 stand for isSelection, ticketsOrder, showAttendeesCount and showAttendeesName; a
    // bit is cleared once its key is read.
    var mask = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          isSelection = booleanAdapter.fromJson(reader)
          if (isSelection == null) {
            throw Util.unexpectedNull("isSelection", "isSelection", reader)
          }
          mask = mask and 0xfffffffe.toInt()
        }
        // ticketsOrder accepts an explicit JSON null and still clears its bit, so null reaches the
        // object instead of the empty-list default.
        1 -> {
          ticketsOrder = listAdapter.fromJson(reader)
          mask = mask and 0xfffffffd.toInt()
        }
        2 -> {
          showAttendeesCount = booleanAdapter.fromJson(reader)
          if (showAttendeesCount == null) {
            throw Util.unexpectedNull("showAttendeesCount", "showAttendeesCount", reader)
          }
          mask = mask and 0xfffffffb.toInt()
        }
        3 -> {
          showAttendeesName = booleanAdapter.fromJson(reader)
          if (showAttendeesName == null) {
            throw Util.unexpectedNull("showAttendeesName", "showAttendeesName", reader)
          }
          mask = mask and 0xfffffff7.toInt()
        }
        // isRestrictedEventType has no default and no mask bit, so an absent key leaves it null
        // without an error.
        4 -> {
          isRestrictedEventType = nullableBooleanAdapter.fromJson(reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: if all four defaulted keys appear, clearing bits 0 to 3 gives 0xfffffff0. If only
    // isSelection and ticketsOrder appear, the mask is 0xfffffffc and the reflective path runs.
    if (mask == 0xfffffff0.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return ListingOptions(
          isSelection = isSelection!!,
          ticketsOrder = ticketsOrder,
          showAttendeesCount = showAttendeesCount!!,
          showAttendeesName = showAttendeesName!!,
          isRestrictedEventType = isRestrictedEventType
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor (lazily looked up)
      @Suppress("UNCHECKED_CAST")
      var localConstructor = this.constructorRef
      // Concurrent first calls may each look the constructor up; each stores an equivalent
      // reference.
      if (localConstructor == null) {
        // The parameter types are the five properties, then an int mask, then the marker type, and
        // they must mirror that constructor's signature exactly.
        localConstructor = ListingOptions::class.java.getDeclaredConstructor(Boolean::class.javaPrimitiveType, List::class.java,
            Boolean::class.javaPrimitiveType, Boolean::class.javaPrimitiveType, Boolean::class.javaObjectType, Integer::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER).also {
              this.constructorRef = it!!
            }
      }
      // For every parameter whose mask bit is still set, the passed value is ignored and
      // ListingOptions' declared default is used.
      return localConstructor!!.newInstance(
          isSelection,
          ticketsOrder,
          showAttendeesCount,
          showAttendeesName,
          isRestrictedEventType,
          mask,
          /* DefaultConstructorMarker */ null
      )
    }
  }

  /**
   * A null ListingOptions is refused; the nullable properties go through their own adapters.
   */
  override fun toJson(writer: JsonWriter, value_: ListingOptions?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("isSelection")
    booleanAdapter.toJson(writer, value_.isSelection)
    writer.name("ticketsOrder")
    listAdapter.toJson(writer, value_.ticketsOrder)
    writer.name("showAttendeesCount")
    booleanAdapter.toJson(writer, value_.showAttendeesCount)
    writer.name("showAttendeesName")
    booleanAdapter.toJson(writer, value_.showAttendeesName)
    writer.name("isRestrictedEventType")
    nullableBooleanAdapter.toJson(writer, value_.isRestrictedEventType)
    writer.endObject()
  }

  override fun toString(): String = buildString(36) {
      append("GeneratedJsonAdapter(").append("ListingOptions").append(')')
  }
}
