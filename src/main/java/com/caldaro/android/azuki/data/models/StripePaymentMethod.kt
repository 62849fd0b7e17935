/*
 * Builds a Stripe card payment method from a JSON tree and rebuilds it from a Parcel. The
 * constructor forwards code, label and metadata to the PaymentMethod setters. fromJsonNode is the
 * one path from JSON into that constructor. CREATOR uses fromJsonNode after parsing the parcelled
 * string with Model's shared ObjectMapper.
 */
package com.caldaro.android.azuki.data.models

import android.os.Parcel
import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.databind.JsonNode
import logging.Logger

/**
 * A card payment through Stripe. Its code is "Stripe" and the currency (e.g. "StripeJPY"); the
 * publishable key comes in its metadata.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
open class StripePaymentMethod(code: String?, label: String?, metadata: Map<String, String>?) : PaymentMethod() {

    /**
     * In Kotlin the superclass constructor has already run, so the setters fill a fully built
     * PaymentMethod.
     */
    init {
        setCode(code)
        setLabel(label)
        setMetadata(metadata)
    }

    /** A card payment can go ahead once Stripe has handed back a token. */
    override fun isAvailable(data: HashMap<String, String>?): Boolean = !data?.get("stripeToken").isNullOrEmpty()

    companion object {
        /** The codes whose Stripe account takes more card brands (JCB too), shown with their own icon. */
        val MORE_ACCEPTED_CARDS_CODE = setOf("StripeJPY")

        @JvmField
        val CREATOR: Parcelable.Creator<StripePaymentMethod?> = object : Parcelable.Creator<StripePaymentMethod?> {
            // Any read or parse failure is logged and yields null rather than throwing, so callers
            // of createFromParcel must handle a null element.
            override fun createFromParcel(source: Parcel): StripePaymentMethod? = try {
                fromJsonNode(Model.getObjectMapper().readTree(source.readString()))
            } catch (e: Exception) {
                Logger.error(e, "Deserializing StripePaymentMethod failed ")
                null
            }

            override fun newArray(size: Int): Array<StripePaymentMethod?> = arrayOfNulls(size)
        }

        /** Reads "code", "label" and the metadata's "publishable_key" (and "android_pay_enabled"). */
        fun fromJsonNode(root: JsonNode): StripePaymentMethod {
            val metadata = HashMap<String, String>()
            // Only these two metadata keys are kept; a missing metadata node leaves the map empty,
            // not null. textValue() gives null for a non-text node, so that key is skipped, while
            // asText() turns, for example, a boolean true into "true".
            root.get("metadata")?.let { node ->
                node.get("publishable_key")?.textValue()?.let { metadata["publishable_key"] = it }
                node.get("android_pay_enabled")?.asText()?.let { metadata["android_pay_enabled"] = it }
            }
            // A missing code or label reaches the setters as null.
            return StripePaymentMethod(root.get("code")?.textValue(), root.get("label")?.textValue(), metadata)
        }
    }
}
