/*
 * Builds the list of payment methods on offer from a JSON array. The model class for each entry is
 * chosen from its "code" text, and entries whose code matches no known class are dropped.
 */
package com.caldaro.android.azuki.data.deserializers;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.JsonDeserializer;
import com.fasterxml.jackson.databind.JsonNode;
import com.caldaro.android.azuki.data.models.DgEconPaymentMethod;
import com.caldaro.android.azuki.data.models.Model;
import com.caldaro.android.azuki.data.models.PayPalExpressPaymentMethod;
import com.caldaro.android.azuki.data.models.PaymentMethod;
import com.caldaro.android.azuki.data.models.StripePaymentMethod;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;

public class PaymentMethodsDeserializer extends JsonDeserializer<PaymentMethod[]> {

    @Override
    public PaymentMethod[] deserialize(JsonParser p, DeserializationContext ctxt) throws IOException, JsonProcessingException {

        ArrayList<PaymentMethod> methods = new ArrayList<PaymentMethod>(2);

        JsonNode root = Model.getObjectMapper().readTree(p);
        // Iterating the tree walks array elements; for a JSON object it walks the field values
        // instead.
        for (Iterator<JsonNode> it = root.iterator(); it.hasNext(); ) {

            JsonNode node = it.next();

            JsonNode identifier = node.get("code");
            // An entry without a textual "code" abandons the whole list and returns null rather
            // than an empty array.
            if (identifier == null) {
                return null;
            }

            String code = identifier.textValue();
            if (code == null) {
                return null;
            }

            PaymentMethod method = null;
            // Checks run in order. The Stripe pattern is case-sensitive and needs at least one
            // word character after "Stripe", so "StripeCard" matches but "Stripe" alone or
            // "stripeCard" do not. "DgEcon" and an exact "PaypalExpress" ignore case, while longer
            // "PaypalExpress..." codes must match its case.
            if (code.matches("Stripe\\w+")) {
                method = StripePaymentMethod.Companion.fromJsonNode(node);
            } else if (code.equalsIgnoreCase("DgEcon")) {
                method = DgEconPaymentMethod.fromJsonNode(node);
            } else if (code.equalsIgnoreCase("PaypalExpress")) {
                method = PayPalExpressPaymentMethod.fromJsonNode(node);
            } else if (code.matches("PaypalExpress\\w+")) {
                method = PayPalExpressPaymentMethod.fromJsonNode(node);
            }

            // An entry whose factory returns null is dropped without notice.
            if (method != null) {
                methods.add(method);
            }
        }

        return methods.toArray(new PaymentMethod[0]);
    }
}
