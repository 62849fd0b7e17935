/*
 * Maps a JSON event status token to EventStatus. The token text is read as an integer code and
 * passed to EventStatus.fromCode; a token with no text gives UNKNOWN.
 */
package com.caldaro.android.azuki.data.deserializers;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.JsonDeserializer;
import com.caldaro.android.azuki.data.models.Event.EventStatus;

import java.io.IOException;

public class EventStatusDeserializer extends JsonDeserializer<EventStatus> {
    @Override
    public EventStatus deserialize(JsonParser jp, DeserializationContext ctxt) throws IOException {
        String text = jp.getText();
        if (text != null) {
            // Non-numeric text, including an empty string, makes parseInt throw
            // NumberFormatException, which escapes this method.
            return EventStatus.fromCode(Integer.parseInt(text));
        } else {
            return EventStatus.UNKNOWN;
        }
    }
}
