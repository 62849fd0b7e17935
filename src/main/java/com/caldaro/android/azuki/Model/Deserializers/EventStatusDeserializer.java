/*
 * Reads an event status from the current JSON token's text, which must hold an integer code, and
 * maps it through EventStatus.fromCode. A null text gives EventStatus.UNKNOWN.
 */
package com.caldaro.android.Azuki.Model.Deserializers;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.JsonDeserializer;
import com.caldaro.android.Azuki.Model.Event.EventStatus;

import java.io.IOException;

public class EventStatusDeserializer extends JsonDeserializer {

    @Override
    public Object deserialize(JsonParser p, DeserializationContext ctxt) throws IOException, JsonProcessingException {
        return readStatus(p, ctxt);
    }

    public EventStatus readStatus(JsonParser p, DeserializationContext ctxt) throws JsonProcessingException, IOException {
        String val = p.getText();
        if (val != null) {
            // Integer.parseInt throws NumberFormatException for non-numeric text such as "open",
            // and nothing here catches it.
            return EventStatus.fromCode(Integer.parseInt(val));
        } else {
            return EventStatus.UNKNOWN;
        }
    }
}
