/*
 * Turns a JSON ticket payload into a CheckoutTicket array and accepts either an array of ticket
 * objects or a single object. The input is read into a tree with the shared Model mapper, and each
 * element is converted by CheckoutTicket.fromJson, with null results dropped. An exception during
 * conversion is logged and yields null.
 */
package com.caldaro.android.Azuki.Model.Deserializers;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.JsonDeserializer;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.caldaro.android.Azuki.Model.CheckoutTicket;
import com.caldaro.android.Azuki.Model.Model;

import timber.log.Timber;

import java.io.IOException;
import java.util.ArrayList;

public class CheckoutsTicketDeserializer extends JsonDeserializer<CheckoutTicket[]> {
    @Override
    public CheckoutTicket[] deserialize(JsonParser p, DeserializationContext ctxt) throws IOException, JsonProcessingException {
        return readTickets(p, ctxt);
    }

    public CheckoutTicket[] readTickets(JsonParser p, DeserializationContext ctxt) throws JsonProcessingException, IOException {
        ObjectMapper mapper = Model.getObjectMapper();
        JsonNode node = mapper.readTree(p);

        // node.size() is only a capacity hint: the element count for an array, the field count for
        // a single object, and zero for a scalar.
        ArrayList<CheckoutTicket> list = new ArrayList<>(node.size());
        // Only conversion is guarded here; malformed JSON already fails in readTree above and
        // propagates to the caller as an IOException.
        try {
            if (node.isArray()) {
                for (JsonNode node2: node) {
                    CheckoutTicket ticket = CheckoutTicket.fromJson(node2);
                    // A ticket that fromJson cannot build comes back as null and is skipped, so an
                    // array of three objects with one bad entry yields a two-element array.
                    if (ticket != null) {
                        list.add(ticket);
                    }
                }
                return list.toArray(new CheckoutTicket[0]);
            } else {
                // Single object
                CheckoutTicket ticket = CheckoutTicket.fromJson(node);
                if (ticket != null) {
                    // Make sure to return an array
                    return new CheckoutTicket[] {ticket};
                }
            }
        } catch (Exception e) {
            Timber.e(e, "Deserializing event(s) failed");
        }
        // Reached when the single object gives no ticket or an exception was caught, so callers
        // get null in those cases rather than an empty array.
        return null;
    }
}
