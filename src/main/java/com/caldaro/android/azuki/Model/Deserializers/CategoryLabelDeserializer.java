/*
 * Jackson deserializer that reads a JSON object into a HashMap and returns it as an untyped
 * Object, with deserialize only forwarding to readLabels.
 */
package com.caldaro.android.Azuki.Model.Deserializers;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.JsonDeserializer;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;
import java.util.HashMap;

public class CategoryLabelDeserializer extends JsonDeserializer {
    @Override
    public Object deserialize(JsonParser p, DeserializationContext ctxt) throws IOException, JsonProcessingException {
        return readLabels(p, ctxt);
    }

    public HashMap<String, String> readLabels(JsonParser p, DeserializationContext ctxt) throws JsonProcessingException, IOException {
        // A fresh ObjectMapper is built on every call instead of Model.getObjectMapper(), so
        // nothing configured on that shared mapper applies to this read.
        ObjectMapper mapper = new ObjectMapper();
        return mapper.readValue(p,HashMap.class);
    }
}
