/*
 * Builds request parameters for the per-event endpoints under "checkout/event/{id}", calls the
 * CachedJsonApi fetch helpers it extends, and maps the returned JSON into models with the shared
 * Model object mapper. Reads of checkout data, client tokens and resale listings go through the
 * cached helpers with Cache.Hint.NEVER. Submitting, locking and unlocking use the direct helpers.
 * Parsing errors are logged with Timber and rethrown, so they reach subscribers as Flowable
 * errors, and a successful submission also purges pod-related cache entries on a separate thread.
 */
package com.caldaro.android.azuki.data.controller;

import android.text.TextUtils;

import androidx.core.util.Pair;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.caldaro.android.azuki.data.cache.Cache;
import com.caldaro.android.azuki.data.models.Checkout;
import com.caldaro.android.azuki.data.models.EventCheckout;
import com.caldaro.android.azuki.data.models.Model;
import com.caldaro.android.azuki.data.models.Resale;
import com.caldaro.android.azuki.data.models.Sale;
import com.caldaro.android.azuki.data.models.TicketClaim;
import com.caldaro.android.azuki.data.models.TicketLottery;

import java.util.HashMap;

import io.reactivex.Flowable;
import io.reactivex.functions.Function;
import timber.log.Timber;

public class CheckoutController extends CachedJsonApi {

    /**
     * Serializes the checkout to JSON, sends it with the optional password and claim fields, and
     * emits the parsed sale with any metadata map; metadata is null when the response has none.
     */
    public static Flowable<Pair<Sale, HashMap<String, Object>>> submitCheckout(
            int event_id,
            String event_password,
            int pod_id,
            Checkout checkout,
            TicketClaim ticketClaim) {
        String checkout_json = "";
        HashMap<String, String> params;
        try {
            ObjectMapper mapper = new ObjectMapper();
            mapper.getFactory().configure(JsonGenerator.Feature.ESCAPE_NON_ASCII, true);
            ObjectNode tree = mapper.valueToTree(checkout);
            HashMap<Integer, Resale> checkoutResales = checkout.getCheckoutResales();
            // A checkout buying resales sends their ids instead of its tickets. For resales keyed
            // 12 and 40, "tickets" is removed and "resale_ids":[12,40] is added in the map's key
            // order. Without resales, the "checkout_resales" field is dropped instead.
            if (checkoutResales != null && checkoutResales.size() > 0) {
                tree.remove("tickets");
                JsonNode resaleIds = mapper.valueToTree(checkoutResales.keySet().toArray(new Integer[0]));
                tree.set("resale_ids", resaleIds);
            } else {
                tree.remove("checkout_resales");
            }
            checkout_json = mapper.writeValueAsString(tree);
            params = new HashMap<>(1);
            params.put("checkout", checkout_json);
            if (event_password != null) {
                params.put("event_password", event_password);
            }
            if (ticketClaim != null) {
                // Both claim fields are sent together; the id becomes text through string
                // concatenation.
                params.put("attendance_id", "" + ticketClaim.getAttendanceId());
                params.put("signature", ticketClaim.getSignature());
            }
        } catch (Exception e) {
            // Any failure while building parameters is returned as a CaldaroException with code
            // 5000, carrying the original message, not thrown.
            return Flowable.error(new CaldaroException(5000, e.getMessage()));
        }
        // fetch receives null as its second argument and the form parameters as its third.
        return fetch(
                String.format("checkout/event/%d", event_id),
                null,
                params
        ).map(new Function<JsonNode, Pair<Sale, HashMap<String, Object>>>() {
            @Override
            public Pair<Sale, HashMap<String, Object>> apply(JsonNode jsonNode) throws Exception {
                Exception err = null;
                Sale sale = null;
                HashMap<String, Object> metadata = null;
                ObjectMapper mapper = Model.getObjectMapper();
                try {
                    // A missing "sale" is logged here, but the throw lands in the catch below,
                    // which replaces it with an "Error parsing sale" exception because sale is
                    // still null.
                    JsonNode sale_node = jsonNode.get("sale");
                    if (sale_node == null) {
                        err = new CaldaroException(5000, "Sale was not there");
                        Timber.e(err, err.getMessage());
                        throw err;
                    }
                    sale = mapper.readValue(sale_node.traverse(), Sale.class);
                    JsonNode metadata_node = jsonNode.get("metadata");
                    if (metadata_node != null) {
                        TypeReference<HashMap<String, Object>> type = new TypeReference<HashMap<String, Object>>() {
                        };
                        metadata = mapper.readValue(metadata_node.traverse(), type);
                    }
                    // Flush the client-side pod caches.
                    refreshPodCaches(pod_id);
                } catch (Exception e) {
                    // The outcome depends on how far parsing got. No sale fails the emission, and
                    // so does a parsed metadata map, which means a later step failed. A sale with
                    // unparsed metadata is logged and still returned with null metadata.
                    if (sale == null) {
                        err = new CaldaroException(5000, "Error parsing sale");
                        throw err;
                    } else if (metadata != null) {
                        err = new CaldaroException(5000, "Error parsing sale");
                        throw err;
                    } else {
                        Timber.e(e, "Error parsing metadata");
                    }
                }
                return Pair.create(sale, metadata);
            }
        });
    }

    /**
     * Sends the resale ids as one comma-joined parameter, for example {3, 8} becomes "3,8", and
     * emits the parsed resales with the response's metadata.
     */
    public static Flowable<Pair<Resale[], HashMap<String, Object>>> lockResales(
            int event_id,
            Integer[] resale_ids
    ) {
        HashMap<String, String> params = new HashMap<>(1);
        String join = TextUtils.join(",", resale_ids);
        params.put("resale_ids", join);
        return fetchWithMeta(
                String.format("checkout/event/%d/resales", event_id),
                null,
                params
        ).map(new Function<Pair<JsonNode, JsonNode>, Pair<Resale[], HashMap<String, Object>>>() {
            @Override
            public Pair<Resale[], HashMap<String, Object>> apply(Pair<JsonNode, JsonNode> response) throws Exception {
                // fetchWithMeta supplies the body first and the metadata node second; a null
                // metadata node gives null metadata, not an error.
                JsonNode node = response.first;
                JsonNode metadataNode = response.second;
                ObjectMapper mapper = Model.getObjectMapper();
                try {
                    JsonNode resalesNode = node.get("resale");
                    if (resalesNode == null) {
                        throw new RuntimeException("Resale was not there");
                    }
                    Resale[] resales = mapper.readValue(resalesNode.traverse(), Resale[].class);
                    HashMap<String, Object> metadata = null;
                    if (metadataNode != null) {
                        TypeReference<HashMap<String, Object>> typeref = new TypeReference<HashMap<String, Object>>() {
                        };
                        metadata = mapper.readValue(metadataNode.traverse(), typeref);
                    }
                    return Pair.create(resales, metadata);
                } catch (Exception err) {
                    // The original exception is rethrown unchanged, so subscribers see the
                    // parser's own error type.
                    Timber.e(err, "Error parsing resale");
                    throw err;
                }
            }
        });
    }

    /**
     * Uses the same resales path and id format as lockResales but through fetchData. The body is
     * discarded and each response maps to an empty string, so subscribers learn only success or
     * failure.
     */
    public static Flowable<Object> unlockResales(
            int event_id,
            Integer[] resale_ids) {
        return fetchData(
                String.format("checkout/event/%d/resales", event_id),
                new HashMap<String, String>(1) {{
                    String join = TextUtils.join(",", resale_ids);
                    put("resale_ids", join);
                }}
        ).map(new Function<JsonNode, Object>() {
            @Override
            public Object apply(JsonNode jsonNode) {
                return "";
            }
        });
    }


    /**
     * A response without "client_token" yields an empty string, not an error.
     */
    public static Flowable<String> getPayPalClientToken(int event_id, String event_password) {
        String uri = String.format("checkout/event/%d/client-token", event_id);
        return fetchCached(
                uri,
                new HashMap<String, String>(1) {{
                    put("pm", "PaypalExpress");
                    // Added even when null, unlike fetchEventCheckout, which leaves a null
                    // password out.
                    put("event_password", event_password);
                }},
                Cache.Hint.NEVER
        ).map(new Function<JsonNode, String>() {
            @Override
            public String apply(JsonNode jsonNode) {
                String clientToken;
                JsonNode client_token_node = jsonNode.get("client_token");
                if (client_token_node != null) {
                    clientToken = client_token_node.asText();
                } else {
                    clientToken = "";
                }
                return clientToken;
            }
        });
    }

    /**
     * Lottery entry point: no promocode is sent, and the lottery and claim data are passed
     * through.
     */
    public static Flowable<EventCheckout> getLotteryEventCheckout(
            int event_id,
            String event_password,
            TicketLottery ticketLottery,
            TicketClaim ticketClaim
    ) {
        return fetchEventCheckout(
                event_id,
                event_password,
                null,
                ticketLottery,
                ticketClaim
        );
    }

    /**
     * Plain entry point: only the password and promocode can be sent.
     */
    public static Flowable<EventCheckout> getCheckout(
            int event_id,
            String event_password,
            String promocode
    ) {
        return fetchEventCheckout(
                event_id,
                event_password,
                promocode,
                null,
                null
        );
    }

    /**
     * Each non-null argument adds its keys: a lottery adds winner_id, hash and ticket_id, and a
     * claim adds attendance_id and signature. With everything null, only the event id in the path
     * identifies the request.
     */
    public static Flowable<EventCheckout> fetchEventCheckout(
            int event_id,
            String event_password,
            String promocode,
            TicketLottery ticketLottery,
            TicketClaim ticketClaim
    ) {
        HashMap<String, String> params = new HashMap<>();
        if (promocode != null) {
            params.put("promocode", promocode);
        }
        if (event_password != null) {
            params.put("event_password", event_password);
        }
        if (ticketLottery != null) {
            params.put("winner_id", String.valueOf(ticketLottery.getWinnerId()));
            params.put("hash", ticketLottery.getWinnerHash());
            params.put("ticket_id", String.valueOf(ticketLottery.getTicketId()));
        }
        if (ticketClaim != null) {
            params.put("attendance_id", String.valueOf(ticketClaim.getAttendanceId()));
            params.put("signature", ticketClaim.getSignature());
        }

        String uri = String.format("checkout/event/%d", event_id);
        return fetchCached(
                uri,
                params,
                Cache.Hint.NEVER
        ).map(new Function<JsonNode, EventCheckout>() {
            @Override
            public EventCheckout apply(JsonNode jsonNode) throws Exception {
                ObjectMapper mapper = Model.getObjectMapper();
                try {
                    // A missing "event_checkout" node is thrown inside the try, so it is logged
                    // and rethrown like any parse error.
                    JsonNode eventCheckoutNode = jsonNode.get("event_checkout");
                    if (eventCheckoutNode == null) {
                        throw new RuntimeException("Event Checkout was not there");
                    }
                    EventCheckout eventCheckout = mapper.readValue(eventCheckoutNode.traverse(), EventCheckout.class);
                    return eventCheckout;
                } catch (Exception err) {
                    Timber.e(err, "Error parsing eventCheckout");
                    throw err;
                }
            }
        });
    }

    /**
     * Package-level entry so other controllers in this package can trigger the same purge.
     */
    static void refreshPodCachesFor(int pod_id) {
        refreshPodCaches(pod_id);
    }

    private static void refreshPodCaches(int pod_id) {
        // Runs on a new thread so the mapping callback returns without waiting, which means the
        // purge may finish after the sale is emitted. For pod 7 it purges "pod/7" and
        // "user/me/pod/7" and removes the three user pod list entries.
        new Thread(new Runnable() {
            @Override
            public void run() {
                purgeCached(String.format("pod/%d", pod_id));
                purgeCached(String.format("user/me/pod/%d", pod_id));
                removeCached("user/me/pods");
                removeCached("user/me/pods/admin");
                removeCached("user/me/pods/member");
            }
        }).start();
    }

    /**
     * Builds optional filter and position parameters and emits the parsed resales with metadata,
     * parsed the same way as in lockResales.
     */
    public static Flowable<Pair<Resale[], HashMap<String, Object>>> getResales(
            int event_id,
            int last_id,
            int last_seat_row_id,
            float last_price,
            Integer[] ticket_ids,
            String sort_by,
            String sort_direction,
            String quantity
    ) {
        HashMap<String, String> params = new HashMap<>();
        // Position values of zero or less are left out, so a first call can pass 0 for all three.
        // For last_id 120 and last_price 15.5f, the parameters are "120" and "15.5". The seat row
        // id goes out under the key "last_seat".
        if (last_id > 0) {
            params.put("last_id", Integer.toString(last_id));
        }
        if (last_seat_row_id > 0) {
            params.put("last_seat", Integer.toString(last_seat_row_id));
        }
        if (last_price > 0) {
            params.put("last_price", Float.toString(last_price));
        }
        if (ticket_ids != null && ticket_ids.length > 0) {
            String join = TextUtils.join(",", ticket_ids);
            params.put("ticket_ids", join);
        }
        if (sort_by != null) {
            params.put("sort_by", sort_by);
        }
        if (sort_direction != null) {
            params.put("sort_direction", sort_direction);
        }
        // A quantity of "0" is left out just like a null one.
        if (quantity != null && !quantity.equals("0")) {
            params.put("quantity", quantity);
        }
        String uri = String.format("checkout/event/%d/resales", event_id);
        return fetchCachedWithMeta(
                uri,
                params,
                Cache.Hint.NEVER
        ).map(new Function<Pair<JsonNode, JsonNode>, Pair<Resale[], HashMap<String, Object>>>() {
            @Override
            public Pair<Resale[], HashMap<String, Object>> apply(Pair<JsonNode, JsonNode> response) throws Exception {
                JsonNode node = response.first;
                JsonNode metadataNode = response.second;
                ObjectMapper mapper = Model.getObjectMapper();
                try {
                    // A missing "resale" node or a parse failure is logged and rethrown, failing
                    // the Flowable.
                    JsonNode resalesNode = node.get("resale");
                    if (resalesNode == null) {
                        throw new RuntimeException("Resale was not there");
                    }
                    Resale[] resales = mapper.readValue(resalesNode.traverse(), Resale[].class);
                    HashMap<String, Object> metadata = null;
                    if (metadataNode != null) {
                        TypeReference<HashMap<String, Object>> typeref = new TypeReference<HashMap<String, Object>>() {
                        };
                        metadata = mapper.readValue(metadataNode.traverse(), typeref);
                    }
                    return Pair.create(resales, metadata);
                } catch (Exception err) {
                    Timber.e(err, "Error parsing resale");
                    throw err;
                }
            }
        });
    }

}
