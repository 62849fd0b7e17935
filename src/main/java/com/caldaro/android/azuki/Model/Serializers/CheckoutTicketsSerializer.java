/*
 * Serializes a CheckoutTicket array as a JSON array of objects. Each object carries the ticket id,
 * quantity, both prices and the name, plus winner and attendance ids only when they are positive.
 * The whole array is built as a node tree first and then written in one writeTree call.
 */
package com.caldaro.android.Azuki.Model.Serializers;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.databind.JsonSerializer;
import com.fasterxml.jackson.databind.SerializerProvider;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.JsonNodeFactory;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.caldaro.android.Azuki.Model.CheckoutTicket;

import java.io.IOException;

public class CheckoutTicketsSerializer extends JsonSerializer<CheckoutTicket[]> {
    @Override
    public void serialize(CheckoutTicket[] value, JsonGenerator gen, SerializerProvider serializers) throws IOException {
        writeTickets(value, gen, serializers);
    }

    public void writeTickets(CheckoutTicket[] tickets, JsonGenerator gen, SerializerProvider serializers) throws IOException {

        JsonNodeFactory factory = JsonNodeFactory.instance;
        ArrayNode parentArray = factory.arrayNode();
        // The tickets array must be non-null, and an empty array writes [].
        for (CheckoutTicket ticket: tickets) {
            ObjectNode objectNode = factory.objectNode();
            objectNode.set("ticketId", factory.numberNode(ticket.getTicketId()));
            objectNode.set("quantity", factory.numberNode(ticket.getQuantity()));
            objectNode.set("regularPrice", factory.numberNode(ticket.getRegularPrice()));
            objectNode.set("discountedPrice", factory.numberNode(ticket.getDiscountedPrice()));
            // A null ticket name is stored as a JSON null rather than leaving the key out.
            objectNode.set("ticketName", factory.textNode(ticket.getTicketName()));
            // Ids of zero or below count as absent and their key is omitted, so a ticket with
            // winnerId 0 and attendanceId 7 carries only "attendanceId": 7.
            if (ticket.getWinnerId() > 0) {
                objectNode.set("winnerId", factory.numberNode(ticket.getWinnerId()));
            }
            if (ticket.getAttendanceId() > 0) {
                objectNode.set("attendanceId", factory.numberNode(ticket.getAttendanceId()));
            }
            parentArray.add(objectNode);
        }
        gen.writeTree(parentArray);
    }
}
