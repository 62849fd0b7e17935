/*
 * Gives Jackson a way to write ticket statuses in the form that the other code serializers use.
 */
package com.caldaro.android.azuki.data.serializers;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.databind.JsonSerializer;
import com.fasterxml.jackson.databind.SerializerProvider;
import com.caldaro.android.azuki.data.models.Ticket;

import java.io.IOException;

/**
 * Serialize {@link Ticket.TicketStatus} as the string of its code.
 */
public class TicketStatusSerializer extends JsonSerializer<Ticket.TicketStatus> {
    @Override
    public void serialize(Ticket.TicketStatus ticketStatus, JsonGenerator jsonGenerator, SerializerProvider serializerProvider) throws IOException {
        // Written as a JSON string, not a number. For example, a code of 3 becomes the JSON text
        // "3".
        jsonGenerator.writeString(String.valueOf(ticketStatus.getCode()));
    }
}
