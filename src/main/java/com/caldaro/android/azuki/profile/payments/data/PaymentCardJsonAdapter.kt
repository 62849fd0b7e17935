/*
 * Converts PaymentCard to and from JSON with Moshi. Reading walks the object once, sends each key
 * by its index in a fixed options table to a delegate adapter for its type, and clears one bit of
 * a mask for each key seen. When the object ends, the mask decides which constructor builds the
 * card. Either the plain constructor is called, or the Kotlin defaults constructor fills in the
 * missing fields; that one is found by reflection once and then cached. Writing emits all eight
 * keys in the same order.
 */
package com.caldaro.android.azuki.profile.payments.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import kotlin.collections.emptySet

/**
 * Moshi is used only to look up the delegate adapters here; the adapter keeps no reference to it.
 */
class PaymentCardJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PaymentCard>() {
    /**
     * The order of these keys fixes the indices that fromJson's when branches handle. Reordering
     * or inserting a name shifts those indices.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "brand", "expires",
        "last4", "type", "stripePaymentMethodId", "status", "createdAt")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.java, emptySet(),
        "id")

    private val brandAdapter: JsonAdapter<PaymentCardBrand?> =
        moshi.adapter(PaymentCardBrand::class.java, emptySet(), "brand")

    /**
     * This one string delegate serves all four string properties.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "expires")

    private val statusAdapter: JsonAdapter<CardStatus?> =
        moshi.adapter(CardStatus::class.java, emptySet(), "status")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(
        Long::class.java, emptySet(),
        "createdAt")

    @Volatile
    private var constructorRef: Constructor<PaymentCard>? = null

    override fun fromJson(reader: JsonReader): PaymentCard {
        // id and createdAt start as zeros, not nulls, because the reflective call unboxes them
        // into primitive parameters, where null would fail.
        var id: Int? = 0
        var brand: PaymentCardBrand? = null
        var expires: String? = null
        var last4: String? = null
        var type: String? = null
        var stripePaymentMethodId: String? = null
        var status: CardStatus? = null
        var createdAt: Long? = 0L
        // Each of the low eight bits stands for one constructor parameter, in declaration order. A
        // set bit tells the defaults constructor to use that parameter's default. For example, if
        // only id and expires arrive, bits 0 and 2 are cleared, leaving 0xfffffffa.
        var mask: Int = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    id = intAdapter.fromJson(reader)
                    if (id == null) {
                        // The exception names both the property and the JSON key, along with the
                        // reader's current path.
                        throw Util.unexpectedNull("id", "id", reader)
                    }

                    mask = mask and 0xfffffffe.toInt()
                }

                1 -> {
                    brand = brandAdapter.fromJson(reader)
                    // brand may be null, so there is no null check, but its bit is still cleared.
                    mask = mask and 0xfffffffd.toInt()
                }

                2 -> {
                    expires = stringAdapter.fromJson(reader)
                    if (expires == null) {
                        throw Util.unexpectedNull("expires", "expires", reader)
                    }

                    mask = mask and 0xfffffffb.toInt()
                }

                3 -> {
                    last4 = stringAdapter.fromJson(reader)
                    if (last4 == null) {
                        throw Util.unexpectedNull("last4", "last4", reader)
                    }

                    mask = mask and 0xfffffff7.toInt()
                }

                4 -> {
                    type = stringAdapter.fromJson(reader)
                    if (type == null) {
                        throw Util.unexpectedNull("type", "type", reader)
                    }

                    mask = mask and 0xffffffef.toInt()
                }

                5 -> {
                    stripePaymentMethodId = stringAdapter.fromJson(reader)
                    if (stripePaymentMethodId == null) {
                        throw Util.unexpectedNull("stripePaymentMethodId",
                            "stripePaymentMethodId", reader)
                    }

                    mask = mask and 0xffffffdf.toInt()
                }

                6 -> {
                    status = statusAdapter.fromJson(reader)
                    // An explicit null status also clears bit 6, so the card gets null rather than
                    // the INACTIVE default.
                    mask = mask and 0xffffffbf.toInt()
                }

                7 -> {
                    // If createdAt is absent, bit 7 stays set and the timestamp becomes the time
                    // of parsing.
                    createdAt = longAdapter.fromJson(reader)
                    if (createdAt == null) {
                        throw Util.unexpectedNull("createdAt", "createdAt", reader)
                    }

                    mask = mask and 0xffffff7f.toInt()
                }

                -1 -> {
                    // Unknown keys are consumed, both name and value, so extra fields are ignored.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xffffff00 means all eight low bits are cleared, so every key was seen. The required
        // fields have already passed their null checks, which lets the casts hold.
        if (mask == 0xffffff00.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly

            return PaymentCard(id as Int, brand, expires as String, last4 as String, type as String,
                stripePaymentMethodId as String, status, createdAt as Long)
        } else {
            // Reflectively invoke the synthetic defaults constructor.
            var localConstructor = this.constructorRef

            if (localConstructor == null) {
                // The eight property types are followed by the int mask and the
                // DefaultConstructorMarker; this is the shape Kotlin gives a constructor that has
                // default values.
                localConstructor = PaymentCard::class.java.getDeclaredConstructor(
                    Int::class.javaPrimitiveType,
                    PaymentCardBrand::class.java, String::class.java, String::class.java,
                    String::class.java, String::class.java,
                    CardStatus::class.java,
                    Long::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)

                this.constructorRef = localConstructor
            }

            // The trailing null fills the marker parameter. With the mask 0xfffffffa from the
            // example above, id and expires are taken as given and the other six properties get
            // their defaults.
            return localConstructor.newInstance(id, brand, expires, last4, type,
                stripePaymentMethodId, status, createdAt, mask,
                null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: PaymentCard?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // Keys are written in options-table order, each through the same delegate that reads it,
        // so the output parses back through fromJson.
        writer.beginObject()
        writer.name("id")
        intAdapter.toJson(writer, value_.id)

        writer.name("brand")
        brandAdapter.toJson(writer, value_.brand)

        writer.name("expires")
        stringAdapter.toJson(writer, value_.expires)

        writer.name("last4")
        stringAdapter.toJson(writer, value_.last4)

        writer.name("type")
        stringAdapter.toJson(writer, value_.type)

        writer.name("stripePaymentMethodId")
        stringAdapter.toJson(writer, value_.stripePaymentMethodId)

        writer.name("status")
        statusAdapter.toJson(writer, value_.status)

        writer.name("createdAt")
        longAdapter.toJson(writer, value_.createdAt)

        writer.endObject()
    }

    override fun toString(): String {
        // 33 is the builder's starting capacity and exactly the length of the result: 21 + 11 + 1
        // characters.
        return buildString(33) {
            append("GeneratedJsonAdapter(").append("PaymentCard").append(')') }
    }
}
