/*
 * Builds a PaymentMethod array from a JSON array of method objects and picks the concrete type
 * from each object's "code" text. Stripe-prefixed codes, DgEcon and PaypalExpress variants each go
 * to their own fromJson. Unrecognised codes and null fromJson results are skipped, while an
 * element without a textual code aborts the whole read with null.
 */
package com.caldaro.android.Azuki.Model.Deserializers;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.JsonDeserializer;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.caldaro.android.Azuki.Model.DgEconPaymentMethod;
import com.caldaro.android.Azuki.Model.Model;
import com.caldaro.android.Azuki.Model.PaymentMethod;
import com.caldaro.android.Azuki.Model.PaypalExpressPaymentMethod;
import com.caldaro.android.Azuki.Model.StripePaymentMethod;

import java.io.IOException;
import java.util.ArrayList;

public class PaymentMethodsDeserializer extends JsonDeserializer<PaymentMethod[]> {
    @Override
    public PaymentMethod[] deserialize(JsonParser p, DeserializationContext ctxt) throws IOException, JsonProcessingException {
        return readMethods(p, ctxt);
    }

    public PaymentMethod[] readMethods(JsonParser p, DeserializationContext ctxt) throws JsonProcessingException, IOException {
        // Capacity two is only an initial size, and the list grows as needed.
        ArrayList<PaymentMethod> list = new ArrayList<>(2);
        ObjectMapper mapper = Model.getObjectMapper();
        JsonNode nodes = mapper.readTree(p);
        // Iterating a JsonNode visits array elements, or the field values if the payload is a
        // single object.
        for (JsonNode node: nodes) {
            JsonNode code = node.get("code");
            // A missing code, or a non-string one such as a number (where textValue is null),
            // returns null for the whole read and discards methods already collected.
            if (code == null) {
                return null;
            }
            String codeStr = code.textValue();
            if (codeStr == null) {
                return null;
            }
            PaymentMethod method = null;
            // matches tests the whole string, and \w+ needs at least one more word character, so
            // "StripeCard" matches but a bare "Stripe" does not and is skipped.
            if (codeStr.matches("Stripe\\w+")) {
                method = StripePaymentMethod.fromJson(node);
            } else if (codeStr.equalsIgnoreCase("DgEcon")) {
                method = DgEconPaymentMethod.fromJson(node);
            } else if (codeStr.equalsIgnoreCase("PaypalExpress")) {
                method = PaypalExpressPaymentMethod.fromJson(node);
            } else if (codeStr.matches("PaypalExpress\\w+")) {
                method = PaypalExpressPaymentMethod.fromJson(node);
            }
            if (method != null) {
                list.add(method);
            }
        }

        // A payload with no recognised codes yields an empty array, not null.
        return list.toArray(new PaymentMethod[0]);
    }

}
