/*
 * Writes a string-to-string map as a flat JSON object: each entry is copied into an ObjectNode
 * tree and the tree is then emitted. serialize casts the untyped value to HashMap and delegates to
 * writeLabels.
 */
package com.caldaro.android.Azuki.Model.Serializers;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.databind.JsonSerializer;
import com.fasterxml.jackson.databind.SerializerProvider;
import com.fasterxml.jackson.databind.node.JsonNodeFactory;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.io.IOException;
import java.util.HashMap;

public class CategoryLabelSerializer extends JsonSerializer {

    @Override
    public void serialize(Object value, JsonGenerator gen, SerializerProvider serializers) throws IOException {
        // The unchecked cast throws ClassCastException if the value is any Map type other than
        // HashMap.
        writeLabels((HashMap<String, String>)value, gen, serializers);
    }

    public void writeLabels(HashMap<String, String> labels, JsonGenerator gen, SerializerProvider serializers) throws IOException {
        ObjectNode node = JsonNodeFactory.instance.objectNode();
        for (String key: labels.keySet()) {
            // HashMap iteration order is unspecified, so key order in the output may vary. A null
            // value is stored as a JSON null.
            node.set(key, JsonNodeFactory.instance.textNode(labels.get(key)));
        }
        gen.writeTree(node);
    }
}
