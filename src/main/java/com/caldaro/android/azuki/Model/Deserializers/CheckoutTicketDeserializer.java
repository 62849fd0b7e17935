/*
 * Builds an array of CheckoutTicket objects for Jackson from either a JSON array or a single JSON
 * object. The value is first read as a tree with the mapper from Model. Each array element, or the
 * lone object, then goes through CheckoutTicket.fromJson, and entries it returns as null are
 * dropped. An exception thrown while converting is logged and gives a null result.
 */
package com.caldaro.android.Azuki.Model.Deserializers;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.JsonDeserializer;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.caldaro.android.Azuki.Model.CheckoutTicket;
import com.caldaro.android.Azuki.Model.Model;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

/**
 * Custom deserializer for checkout tickets
 */
public class CheckoutTicketDeserializer extends JsonDeserializer<CheckoutTicket[]> {

    @Override
    public CheckoutTicket[] deserialize(JsonParser jsonParser, DeserializationContext deserializationContext) throws IOException {

        // Read JSON as Node
        ObjectMapper mapper = Model.getObjectMapper();
        JsonNode node = mapper.readTree(jsonParser);

        // node.size() is the element count for an array and the field count for an object, so it
        // only sizes the list.
        List<CheckoutTicket> tickets = new ArrayList<CheckoutTicket>(node.size());

        try {

            if (node.isArray()) {

                for (JsonNode ticketNode : node) {
                    CheckoutTicket ticket = CheckoutTicket.fromJson(ticketNode);
                    if (ticket != null) {
                        tickets.add(ticket);
                    }
                }

                // An array whose entries all come back null from fromJson yields an empty array,
                // not null.
                return tickets.toArray(new CheckoutTicket[0]);
            }
            else {
                CheckoutTicket ticket = CheckoutTicket.fromJson(node);
                if (ticket != null) {
                    return new CheckoutTicket[] { ticket };
                }

                // A single object that fromJson rejects gives null, unlike the array case, which
                // gives an empty array.
                return null;
            }
        }
        catch (Exception e) {
            Timber.e(e, "Deserializing event(s) failed");
            return null;
        }
    }
}
