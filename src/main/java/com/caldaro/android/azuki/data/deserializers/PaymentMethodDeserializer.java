package com.caldaro.android.azuki.data.deserializers;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.JsonDeserializer;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.caldaro.android.azuki.data.models.Model;
import com.caldaro.android.azuki.data.models.PaymentMethod;

import java.io.IOException;

/**
 * Reads a single payment method, such as a Payment's, as a one-entry list through
 * PaymentMethodsDeserializer, so its concrete type is picked from its code as the checkout's list
 * picks it. A method without a known code gives null.
 */
public class PaymentMethodDeserializer extends JsonDeserializer<PaymentMethod> {
    @Override
    public PaymentMethod deserialize(JsonParser p, DeserializationContext ctxt) throws IOException {
        ObjectMapper mapper = Model.getObjectMapper();
        JsonNode method = mapper.readTree(p);
        JsonParser list = mapper.createArrayNode().add(method).traverse(mapper);
        PaymentMethod[] methods = new PaymentMethodsDeserializer().deserialize(list, ctxt);
        return (methods == null || methods.length == 0) ? null : methods[0];
    }
}
