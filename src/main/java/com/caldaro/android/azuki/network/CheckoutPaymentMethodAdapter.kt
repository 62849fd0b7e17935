/*
 * Gson deserializer that picks a concrete payment-method class from the object's "code" string,
 * then hands the same JSON back to the context to bind that class. The three Stripe codes share
 * StripePaymentMethod, and both PayPal codes share PaypalPaymentMethod.
 */
package com.caldaro.android.azuki.network

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.caldaro.android.azuki.checkout.data.CombiniPaymentMethod
import com.caldaro.android.azuki.checkout.data.PaymentCode
import com.caldaro.android.azuki.checkout.data.PaymentMethod
import com.caldaro.android.azuki.checkout.data.PaypalPaymentMethod
import com.caldaro.android.azuki.checkout.data.StripePaymentMethod
import java.lang.reflect.Type

class CheckoutPaymentMethodAdapter: JsonDeserializer<PaymentMethod> {
    override fun deserialize(
        json: JsonElement,
        typeOfT: Type?,
        context: JsonDeserializationContext
    ): PaymentMethod? {
        val id = json.asJsonObject.get("code").asString
        // Any code not listed below falls to the else branch, so Gson gets a null payment method
        // rather than an error.
        return when (PaymentCode.fromId(id)) {
            PaymentCode.STRIPE_JPY,
            PaymentCode.STRIPE_SGD,
            PaymentCode.STRIPE_MYR -> context.deserialize(json, StripePaymentMethod::class.java)
            PaymentCode.COMBINI -> context.deserialize(json, CombiniPaymentMethod::class.java)
            PaymentCode.PAYPAL,
            PaymentCode.PAYPAL_SGD -> context.deserialize(json, PaypalPaymentMethod::class.java)
            else -> null
        }
    }

    companion object
}
