/*
 * Serializes a PaymentMethod array into a JSON array where each object has a code and a label,
 * plus a metadata object copied entry by entry when the method has metadata. The node tree is
 * assembled fully before a single writeTree call.
 */
package com.caldaro.android.Azuki.Model.Serializers;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.databind.JsonSerializer;
import com.fasterxml.jackson.databind.SerializerProvider;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.JsonNodeFactory;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.caldaro.android.Azuki.Model.PaymentMethod;

import java.io.IOException;
import java.util.Map;

public class PaymentMethodsSerializer extends JsonSerializer<PaymentMethod[]> {
    @Override
    public void serialize(PaymentMethod[] value, JsonGenerator gen, SerializerProvider serializers) throws IOException {
        writeMethods(value, gen, serializers);
    }

    public void writeMethods(PaymentMethod[] methods, JsonGenerator gen, SerializerProvider serializers) throws IOException {
        JsonNodeFactory factory = JsonNodeFactory.instance;
        ArrayNode array = factory.arrayNode();
        for (PaymentMethod method: methods) {
            ObjectNode objNode = JsonNodeFactory.instance.objectNode();
            // The code is what PaymentMethodsDeserializer matches to pick the concrete type on
            // read, so it must round-trip unchanged for the method to be rebuilt.
            objNode.set("code", JsonNodeFactory.instance.textNode(method.getCode()));
            objNode.set("label", JsonNodeFactory.instance.textNode(method.getLabel()));
            // With null metadata the key is omitted entirely rather than written as null, while an
            // empty map gives "metadata": {}.
            if (method.getMetadata() != null) {
                Map<String, String> metadata = method.getMetadata();
                ObjectNode mNode = JsonNodeFactory.instance.objectNode();
                for (String key: metadata.keySet()) {
                    // Values are put as strings, and the metadata map's iteration order decides
                    // key order in the output.
                    mNode.put(key, metadata.get(key));
                }
                objNode.set("metadata", mNode);
            }
            array.add(objNode);
        }
        gen.writeTree(array);
    }
}
