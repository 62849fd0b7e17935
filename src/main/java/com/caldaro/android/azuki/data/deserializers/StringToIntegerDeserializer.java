/*
 * Reads a JSON token's text as an int. It falls back to 0 when the text is null, empty or not a
 * valid integer, such as "12a" or a value beyond int range.
 */
package com.caldaro.android.azuki.data.deserializers;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.JsonDeserializer;

import java.io.IOException;

public class StringToIntegerDeserializer extends JsonDeserializer<Integer> {
    @Override
    public Integer deserialize(JsonParser jp, DeserializationContext ctxt)
            throws IOException {
        String text = jp.getText();
        try {
            return Integer.parseInt(text);
        } catch (Exception e) {
            return 0;
        }
    }
}
