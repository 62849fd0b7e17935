/*
 * Writes a TicketStatus as its numeric code in string form, which TicketStatusDeserializer parses
 * back with Integer.parseInt.
 */
package com.caldaro.android.Azuki.Model.Serializers;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.databind.JsonSerializer;
import com.fasterxml.jackson.databind.SerializerProvider;
import com.caldaro.android.Azuki.Model.Ticket.TicketStatus;

import java.io.IOException;

public class TicketStatusSerializer extends JsonSerializer {
    @Override
    public void serialize(Object value, JsonGenerator gen, SerializerProvider serializers) throws IOException {
        writeStatus((TicketStatus)value, gen, serializers);
    }

    public void writeStatus(TicketStatus status, JsonGenerator gen, SerializerProvider serializers) throws IOException {
        // The code is emitted as a JSON string, not a number, so code 3 becomes "3". The status
        // must be non-null for getCode.
        gen.writeString(String.valueOf(status.getCode()));
    }
}
