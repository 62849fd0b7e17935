/*
 * Writes an array of checkout tickets as a JSON array of objects, building the whole tree in
 * memory and emitting it once. Each object always has the ticket id, quantity, both prices and
 * name. Winner or attendance fields are added only when those ids are positive.
 */
package com.caldaro.android.azuki.data.serializers;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.databind.JsonSerializer;
import com.fasterxml.jackson.databind.SerializerProvider;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.JsonNodeFactory;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.caldaro.android.azuki.data.models.CheckoutTicket;

import java.io.IOException;

public class CheckoutTicketsSerializer extends JsonSerializer<CheckoutTicket[]> {

    @Override
    public void serialize(CheckoutTicket[] checkoutTickets, JsonGenerator jsonGenerator,
            SerializerProvider serializerProvider ) throws IOException {

        JsonNodeFactory nodeFactory = JsonNodeFactory.instance;
        ArrayNode arrayNode = nodeFactory.arrayNode();

        // The array must not be null, because the for-each loop would throw; an empty array writes
        // [].
        for (CheckoutTicket checkoutTicket : checkoutTickets) {
            ObjectNode objectNode = nodeFactory.objectNode();
            objectNode.set("ticketId",               nodeFactory.numberNode(checkoutTicket.getTicketId()));
            objectNode.set("quantity",               nodeFactory.numberNode(checkoutTicket.getQuantity()));
            objectNode.set("regularPrice",           nodeFactory.numberNode(checkoutTicket.getRegularPrice()));
            objectNode.set("discountedPrice",        nodeFactory.numberNode(checkoutTicket.getDiscountedPrice()));
            objectNode.set("ticketName",             nodeFactory.textNode(checkoutTicket.getTicketName()));

            // A winnerId of 0 or below drops both winnerId and hash. For example, winnerId 0 with
            // attendanceId 7 yields the five base keys plus attendanceId only.
            if (checkoutTicket.getWinnerId() > 0) {
                objectNode.set("winnerId", nodeFactory.numberNode(checkoutTicket.getWinnerId()));
                objectNode.set("hash", nodeFactory.textNode(checkoutTicket.getWinnerHash()));
            }

            if (checkoutTicket.getAttendanceId() > 0) {
                objectNode.set("attendanceId", nodeFactory.numberNode(checkoutTicket.getAttendanceId()));
            }

            arrayNode.add(objectNode);
        }

        jsonGenerator.writeTree(arrayNode);

    }

}
