/*
 * Writes a string-to-string map as a JSON object with one text member per map entry, for use as a
 * Jackson serializer.
 */
package com.caldaro.android.azuki.data.serializers;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.databind.JsonSerializer;
import com.fasterxml.jackson.databind.SerializerProvider;
import com.fasterxml.jackson.databind.node.JsonNodeFactory;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.io.IOException;
import java.util.HashMap;

public class CategoryLabelSerializer extends JsonSerializer<HashMap<String,String>> {


    @Override
    public void serialize(HashMap<String, String> hashMap, JsonGenerator jsonGenerator, SerializerProvider serializerProvider) throws IOException {
        ObjectNode node = JsonNodeFactory.instance.objectNode();
        // Keys come in HashMap order, so the order of members in the output object is not fixed.
        for(String key : hashMap.keySet()){
            node.set(key, JsonNodeFactory.instance.textNode(hashMap.get(key)));
        }
        // The whole object is built first and then written as one tree, so the generator must be
        // at a point where a value is expected.
        jsonGenerator.writeTree(node);
    }
}
