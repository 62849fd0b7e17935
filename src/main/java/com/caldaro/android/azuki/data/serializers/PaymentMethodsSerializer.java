/*
 * Writes payment methods as a JSON array. Each entry holds only the method's code, label and, when
 * present, its metadata map as a nested object of string values, and the tree is built first and
 * written in one call.
 */
package com.caldaro.android.azuki.data.serializers;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.databind.JsonSerializer;
import com.fasterxml.jackson.databind.SerializerProvider;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.JsonNodeFactory;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.caldaro.android.azuki.data.models.PaymentMethod;

import java.io.IOException;
import java.util.Map;

public class PaymentMethodsSerializer extends JsonSerializer<PaymentMethod[]> {

    @Override
    public void serialize(PaymentMethod[] paymentMethods, JsonGenerator jsonGenerator,
            SerializerProvider serializerProvider) throws IOException {

        JsonNodeFactory nodeFactory = JsonNodeFactory.instance;
        ArrayNode arrayNode = nodeFactory.arrayNode();

        // Fields declared by subclasses are not written, only the three read here.
        for (PaymentMethod method : paymentMethods) {
            ObjectNode objectNode = nodeFactory.objectNode();

            // This is the same shared factory instance as nodeFactory.
            JsonNodeFactory factory = JsonNodeFactory.instance;
            objectNode.set("code", factory.textNode(method.getCode()));
            objectNode.set("label", factory.textNode(method.getLabel()));

            // A null map omits the key entirely, while an empty map still writes "metadata":{};
            // keys appear in the map's own iteration order.
            if (method.getMetadata() != null) {
                Map<String, String> metadata = method.getMetadata();
                ObjectNode metaNode = factory.objectNode();
                for (String key : metadata.keySet()) {
                    metaNode.put(key, metadata.get(key));
                }
                objectNode.set("metadata", metaNode);
            }

            arrayNode.add(objectNode);
        }

        jsonGenerator.writeTree(arrayNode);

    }

}
