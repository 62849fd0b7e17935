/*
 * Parses and writes UsersPaymentCardsResponse with Moshi. The string, card-list and pagination
 * adapters are built once. fromJson walks the keys and picks a constructor by whether "object"
 * appeared, and toJson writes the three keys in order.
 */
package com.caldaro.android.azuki.checkout.data

import com.caldaro.android.azuki.events.data.PaginationInfo
import com.caldaro.android.azuki.profile.payments.data.PaymentCard
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class UsersPaymentCardsResponseJsonAdapter(moshi: Moshi) : JsonAdapter<UsersPaymentCardsResponse>() {
    /**
     * Index 0 is the only key tracked in mask0, since objectName is the only property with a
     * default.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("object", "data", "paginationInfo")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "objectName")
    /**
     * Built for List<PaymentCard> through Types.newParameterizedType so Moshi resolves the element
     * type; a JSON null is accepted and kept.
     */
    private val listOfPaymentCardAdapter: JsonAdapter<List<PaymentCard>?> = moshi.adapter(Types.newParameterizedType(List::class.java,
            PaymentCard::class.java), emptySet(), "data")
    private val paginationInfoAdapter: JsonAdapter<PaginationInfo> = moshi.adapter(PaginationInfo::class.java,
            emptySet(), "paginationInfo")
    @Volatile
    private var constructorRef: Constructor<UsersPaymentCardsResponse>? = null

    override fun fromJson(reader: JsonReader): UsersPaymentCardsResponse {
        // Starts with every bit set; reading "object" clears bit 0, leaving -2.
        var mask0 = -1
        reader.beginObject()
        var objectName: String? = null
        var data: List<PaymentCard>? = null
        var paginationInfo: PaginationInfo? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    objectName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("objectName",
                            "object", reader)
                    mask0 = mask0 and -2
                }
                1 -> {
                    // data has no default and clears no bit, so an absent key and a JSON null both
                    // give null.
                    data = listOfPaymentCardAdapter.fromJson(reader)
                }
                // An explicit null fails here, while a missing key is caught after the loop by
                // missingProperty in both branches.
                2 -> paginationInfo = paginationInfoAdapter.fromJson(
                        reader) ?: throw Util.unexpectedNull("paginationInfo",
                        "paginationInfo", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -2 means "object" was read, so every value is in hand and the primary constructor is
        // called directly.
        return if (mask0 == -2) {
            UsersPaymentCardsResponse(
                    objectName = objectName as String,
                    data = data,
                    paginationInfo = paginationInfo ?: throw Util.missingProperty("paginationInfo", "paginationInfo", reader)
            )
        } else {
            // Without "object", mask0 stays -1. Kotlin consults the mask only for parameters that
            // have defaults, so objectName takes its default and the other two arguments are used
            // as passed.
            val constructorRef = this.constructorRef ?:
                    UsersPaymentCardsResponse::class.java.getDeclaredConstructor(String::class.java, List::class.java, PaginationInfo::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            constructorRef.newInstance(objectName, data,
                    paginationInfo ?: throw Util.missingProperty("paginationInfo", "paginationInfo", reader),
                    mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value: UsersPaymentCardsResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("object")
        stringAdapter.toJson(writer, value.objectName)
        writer.name("data")
        listOfPaymentCardAdapter.toJson(writer, value.data)
        writer.name("paginationInfo")
        paginationInfoAdapter.toJson(writer, value.paginationInfo)
        writer.endObject()
    }

    /**
     * 47 is the exact length: 21 for the prefix, 25 for the class name and 1 for the closing
     * parenthesis.
     */
    override fun toString(): String {
        return StringBuilder(47).append("GeneratedJsonAdapter(").append("UsersPaymentCardsResponse")
                .append(')').toString()
    }
}
