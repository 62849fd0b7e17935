/*
 * Reads a token's text as an Integer for Jackson, so both "42" and 42 become 42, and any text that
 * parseInt rejects becomes 0.
 */
package com.caldaro.android.Azuki.Model.Deserializers;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.JsonDeserializer;

import java.io.IOException;

public class StringToIntegerDeserializer extends JsonDeserializer<Integer> {

    @Override
    public Integer deserialize(JsonParser jsonParser, DeserializationContext deserializationContext) throws IOException {

        String value = jsonParser.getText();

        try {
            return Integer.parseInt(value);
        }
        catch (Exception e) {
            // A failed parse of text such as "4.5", "" or null returns 0, so a real zero and a bad
            // value look the same.
            return 0;
        }
    }
}
