/*
 * Turns a JSON ticket list into a CheckoutTicket array for Jackson. The value is read as a tree,
 * and each array element, or a lone object, is built by CheckoutTicket.fromJsonNode. A null result
 * means the input could not be used.
 */
package com.caldaro.android.azuki.data.deserializers;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.JsonDeserializer;
import com.fasterxml.jackson.databind.JsonNode;
import com.caldaro.android.azuki.data.models.CheckoutTicket;
import com.caldaro.android.azuki.data.models.Model;

import java.io.IOException;
import java.util.ArrayList;

import logging.Logger;

public class CheckoutTicketDeserializer extends JsonDeserializer<CheckoutTicket[]> {

    @Override
    public CheckoutTicket[] deserialize(JsonParser p, DeserializationContext ctxt)
            throws IOException, JsonProcessingException {

        // Parse errors here are outside the try and propagate as IOException; only failures while
        // building tickets are caught below.
        JsonNode root = Model.getObjectMapper().readTree(p);
        ArrayList<CheckoutTicket> nodes = new ArrayList<CheckoutTicket>(root.size());

        try {
            if (root.isArray()) {
                // Null tickets are skipped, but an exception from any element, such as one lacking
                // "ticketId", drops the whole array and the method returns null.
                for (JsonNode currentNode : root) {
                    CheckoutTicket checkoutTicket = CheckoutTicket.fromJsonNode(currentNode);
                    if (checkoutTicket != null) {
                        nodes.add(checkoutTicket);
                    }
                }
                return nodes.toArray(new CheckoutTicket[0]);
            } else {
                // A single object yields a one-element array, or null if it builds nothing.
                CheckoutTicket checkoutTicket = CheckoutTicket.fromJsonNode(root);
                if (checkoutTicket != null) {
                    return new CheckoutTicket[]{checkoutTicket};
                }
            }
        } catch (Exception e) {
            Logger.log(e, "Deserializing event(s) failed");
        }
        return null;
    }

}
