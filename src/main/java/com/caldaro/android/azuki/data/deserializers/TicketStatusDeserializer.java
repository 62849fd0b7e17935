/*
 * Maps a JSON ticket status token to TicketStatus. The token text is read as an integer code and
 * passed to TicketStatus.fromCode; a token with no text gives UNKNOWN.
 */
package com.caldaro.android.azuki.data.deserializers;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.JsonDeserializer;
import com.caldaro.android.azuki.data.models.Ticket.TicketStatus;

import java.io.IOException;

public class TicketStatusDeserializer extends JsonDeserializer<TicketStatus> {
    @Override
    public TicketStatus deserialize(JsonParser jp, DeserializationContext ctxt) throws IOException {
        String text = jp.getText();
        if (text != null) {
            // Non-numeric text, including an empty string, makes parseInt throw
            // NumberFormatException, which escapes this method.
            return TicketStatus.fromCode(Integer.parseInt(text));
        } else {
            return TicketStatus.UNKNOWN;
        }
    }
}
