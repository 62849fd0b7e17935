package stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.time.Instant;
import java.util.ArrayList;
import java.util.List;

/**
 * Buying and holding tickets in the backend stand-in: ticket inventory and promo codes, checkout
 * orders (v4: initiate, buyer info, survey, submit, status; legacy: checkout/event/{id}) that
 * create attendances, a user's tickets and check-in, transfers (link and claim), and resale
 * (listing, the resale market, locking). Card payments stay unpaid until the test calls
 * {@link Backend#confirmPayment}: nothing pays here. A PayPal nonce (which the app only has when a
 * test approved the checkout) is charged on submit, as a server does.
 */
final class Orders {
    private Orders() {
    }

    /** Attendance statuses as the apps read them. */
    static final int HELD = 0;
    static final int TRANSFERRING = 4;
    static final int ON_RESALE = 7;

    static void register(Backend b) {
        // v4 checkout
        b.get("event/{id}/tickets", Orders::inventory);
        b.get("event/{id}/promocodes", Orders::discounted);
        b.post("orders", Orders::initiate);
        b.post("orders/claim", Orders::initiateClaim);
        b.put("orders/{id}/buyer", Orders::buyerInfo);
        b.post("orders/{id}/buyer", Orders::buyerInfo);
        b.post("orders/{id}/survey", Orders::survey);
        b.post("orders/{id}/submit", Orders::submit);
        b.get("orders/{id}/status", r -> status(order(r)));
        b.get("orders/{id}/metadata", r -> metadata(r.store, order(r)));
        b.get("forms/{id}", r -> form(r.store.require(r.store.forms, r.p("id"))));
        b.get("user/me/requirements", Orders::requirements);
        // tickets
        b.get("user/me/tickets", Orders::attendingEvents);
        b.get("user/{uid}/tickets/{eventId}", Orders::ticketsForEvent);
        b.put("user/me/tickets/{eventId}", Orders::checkIn);
        b.get("user/me/attendances/{id}", r -> J.data(J.obj("attendance",
                legacyAttendance(r.store, mine(r, r.p("id"))))));
        b.get("user/{uid}/events/{eventId}/transferable", Orders::transferable);
        b.post("event/{eventId}/attendances/{id}/transfer", r -> transfer(r, r.p("id")));
        b.delete("event/{eventId}/attendances/{id}/transfer", r -> cancelTransfer(r, r.p("id")));
        b.post("user/me/tickets/{eventId}/transfer", r -> J.data(transfer(r, r.need("attendance_id"))));
        b.delete("user/me/tickets/{eventId}/transfer", r -> J.data(cancelTransfer(r, r.need("attendance_id"))));
        b.post("checkout/transfer", Orders::legacyTransfer);
        // legacy checkout and resale
        b.get("checkout/event/{id}", Orders::legacyCheckout);
        b.post("checkout/event/{id}", Orders::legacySubmit);
        b.get("checkout/event/{id}/resales", Orders::resales);
        b.post("checkout/event/{id}/resales", Orders::lockResales);
        b.delete("checkout/event/{id}/resales", Orders::unlockResales);
        b.get("checkout/event/{id}/client-token", r -> J.data(J.obj("client_token",
                "stand-in-client-token-" + J.str(Events.event(r), "id"))));
        b.get("user/me/bundles/{eventId}", Orders::bundles);
        b.post("user/me/bundles/{eventId}", Orders::sellBundles);
        b.delete("user/me/resales/{eventId}", Orders::cancelResale);
    }

    static JsonObject order(Req r) {
        JsonObject o = r.store.require(r.store.orders, r.p("id"));
        if (!J.str(r.me(), "id").equals(J.str(o, "user_id"))) {
            throw Backend.Fail.notFound();
        }
        return o;
    }

    static JsonObject ticket(JsonObject e, String ticketId) {
        for (JsonElement t : J.list(e, "tickets")) {
            if (J.str(t.getAsJsonObject(), "id").equals(ticketId)) {
                return t.getAsJsonObject();
            }
        }
        throw Backend.Fail.badRequest("No ticket " + ticketId + " in event " + J.str(e, "id"));
    }

    /** The event may sell here: not web-only, open, access granted. */
    static void checkSelling(Req r, JsonObject e, boolean legacy) {
        Events.checkAccess(r, e);
        if (J.bool(e, "web_only")) {
            throw legacy ? new Backend.Fail(403, 4061, "Tickets are sold on the web site")
                    : new Backend.Fail(403, 4034, "Tickets are sold on the web site");
        }
        String status = Events.status(e);
        if ("sold_out".equals(status)) {
            throw legacy ? new Backend.Fail(400, 4011, "Sold out") : new Backend.Fail(400, 4041, "Sold out");
        }
        if (!"open".equals(status)) {
            throw Backend.Fail.forbidden("Ticket sales are closed");
        }
    }

    static double discount(JsonObject t, String promo) {
        if (promo == null || promo.isEmpty()) {
            return 0;
        }
        for (JsonElement p : J.list(t, "promocodes")) {
            if (promo.equalsIgnoreCase(J.str(p.getAsJsonObject(), "code"))) {
                return J.num(p.getAsJsonObject(), "offer") / 100.0;
            }
        }
        return 0;
    }

    static boolean promoExists(JsonObject e, String promo) {
        for (JsonElement t : J.list(e, "tickets")) {
            if (discount(t.getAsJsonObject(), promo) > 0) {
                return true;
            }
        }
        return false;
    }

    // ---- v4 checkout

    private static Object inventory(Req r) {
        JsonObject e = Events.event(r);
        if (r.q("attendance_id", r.q("attendanceId")) != null) {
            claimable(r, e, r.q("attendance_id", r.q("attendanceId")), r.q("signature"));
        } else {
            checkSelling(r, e, false);
        }
        JsonArray tickets = new JsonArray();
        for (JsonElement t : J.list(e, "tickets")) {
            tickets.add(Events.v4Ticket(e, t.getAsJsonObject()));
        }
        JsonObject base = Events.v4Base(r.store, e);
        return J.obj("data", tickets, "ticketingOptions", base.get("ticketingOptions"),
                "ticketsOrder", base.getAsJsonObject("listingOptions").get("ticketsOrder"),
                "formId", e.has("form_id") ? J.id(J.str(e, "form_id")) : null);
    }

    /** events/data DiscountedTickets: the promo code with each ticket's price after it. */
    private static Object discounted(Req r) {
        JsonObject e = Events.event(r);
        Events.checkAccess(r, e);
        String promo = r.need("promocode");
        String promoId = null;
        JsonArray prices = new JsonArray();
        for (JsonElement x : J.list(e, "tickets")) {
            JsonObject t = x.getAsJsonObject();
            for (JsonElement p : J.list(t, "promocodes")) {
                if (promo.equalsIgnoreCase(J.str(p.getAsJsonObject(), "code"))) {
                    promoId = J.str(p.getAsJsonObject(), "id");
                }
            }
            double price = J.dbl(t, "price");
            prices.add(J.obj("id", J.id(J.str(t, "id")), "name", J.str(t, "name"),
                    "type", price > 0 ? "paid" : "free", "price", price,
                    "discountedPrice", Math.round(price * (1 - discount(t, promo)) * 100) / 100.0));
        }
        if (promoId == null) {
            throw new Backend.Fail(404, 4040, "Unknown promo code");
        }
        return J.obj("data", J.arr(java.util.Collections.singletonList(
                J.obj("id", promoId, "promotionCode", promo.toUpperCase(java.util.Locale.ROOT), "tickets", prices))));
    }

    static JsonArray paymentMethods(JsonObject e, double total) {
        JsonArray a = new JsonArray();
        if (total <= 0) {
            return a;
        }
        String currency = J.str(J.list(e, "tickets").get(0).getAsJsonObject(), "currency");
        // The publishable key is a fixed string, not a key that Stripe issues, so Stripe's client
        // SDK can't use it to reach Stripe.
        a.add(J.obj("label", "Card", "code", "Stripe" + currency, "type", "card",
                "settings", J.obj("publishableKey", "pk_stand_in"),
                "metadata", J.obj("appplePayMerchantId", "", "googlePayEnabled", true)));
        if ("JPY".equals(currency) || "SGD".equals(currency)) {
            // The PayPal client token is a fixed string, not a token generated by Braintree.
            a.add(J.obj("label", "PayPal", "code", "JPY".equals(currency) ? "PaypalExpress" : "PaypalExpressSGD",
                    "type", "paypal", "settings", J.obj("clientToken", "bt_stand_in")));
        }
        if ("JPY".equals(currency)) {
            a.add(J.obj("label", "Convenience store", "code", "DgEcon", "type", "combini",
                    "settings", J.obj("addOnPaymentFee", "220")));
        }
        return a;
    }

    private static JsonObject newOrder(Req r, JsonObject e, JsonArray items, double total, String currency) {
        JsonObject o = J.obj("id", r.store.newId(), "event_id", J.str(e, "id"), "user_id", J.str(r.me(), "id"),
                "items", items, "total", total, "currency", currency, "status", "requires_buyer_info",
                "created", J.now());
        r.store.orders.put(J.str(o, "id"), o);
        return o;
    }

    /** Reserves nothing yet: availability is checked again when the order is fulfilled. */
    private static Object initiate(Req r) {
        JsonObject e = r.store.require(r.store.events, r.need("eventId"));
        checkSelling(r, e, false);
        JsonElement orders = r.json.get("orders");
        JsonArray cart = orders != null && orders.isJsonObject() ? J.list(orders.getAsJsonObject(), "cart") : new JsonArray();
        if (cart.size() == 0) {
            throw Backend.Fail.badRequest("The cart is empty");
        }
        String promo = r.q("promocode");
        JsonArray items = new JsonArray();
        double total = 0;
        String currency = null;
        for (JsonElement x : cart) {
            JsonObject c = x.getAsJsonObject();
            JsonObject t = ticket(e, J.str(c, "itemId"));
            int quantity = J.num(c, "quantity");
            if (quantity <= 0) {
                continue;
            }
            checkQuantity(t, quantity, false);
            double price = J.dbl(t, "price") * (1 - discount(t, promo));
            total += price * quantity;
            currency = J.str(t, "currency");
            items.add(J.obj("ticket_id", J.str(t, "id"), "quantity", quantity, "price", price));
        }
        if (items.size() == 0) {
            throw Backend.Fail.badRequest("The cart is empty");
        }
        JsonObject o = newOrder(r, e, items, Math.round(total * 100) / 100.0, currency);
        return initiateResponse(e, o);
    }

    static void checkQuantity(JsonObject t, int quantity, boolean legacy) {
        if (quantity > Events.left(t)) {
            throw legacy ? new Backend.Fail(400, 4011, "Not enough tickets left")
                    : new Backend.Fail(400, 4041, "Not enough tickets left");
        }
        if (J.num(t, "max_per_order") > 0 && quantity > J.num(t, "max_per_order")) {
            throw Backend.Fail.badRequest("At most " + J.num(t, "max_per_order") + " per order");
        }
    }

    private static JsonObject initiateResponse(JsonObject e, JsonObject o) {
        return J.obj("id", J.str(o, "id"), "eventId", J.id(J.str(e, "id")), "status", J.str(o, "status"),
                "totalAmount", J.dbl(o, "total"), "paymentMethods", paymentMethods(e, J.dbl(o, "total")));
    }

    /** The transferred attendance, when the signature matches the transfer link. */
    static JsonObject claimable(Req r, JsonObject e, String attendanceId, String signature) {
        JsonObject a = r.store.attendances.get(attendanceId);
        if (a == null || !J.str(e, "id").equals(J.str(a, "event_id")) || J.num(a, "status") != TRANSFERRING
                || signature == null || !signature.equals(J.str(J.child(a, "transfer"), "signature"))) {
            throw Backend.Fail.forbidden("This ticket can't be claimed");
        }
        return a;
    }

    private static Object initiateClaim(Req r) {
        JsonObject e = r.store.require(r.store.events, r.need("eventId"));
        JsonObject claim = J.child(r.json, "orders");
        JsonObject a = claimable(r, e, J.str(claim, "attendanceId"), J.str(claim, "signature"));
        if (J.str(r.me(), "id").equals(J.str(a, "user_id"))) {
            throw Backend.Fail.badRequest("This ticket is yours already");
        }
        JsonObject o = newOrder(r, e, new JsonArray(), 0, J.str(ticket(e, J.str(a, "ticket_id")), "currency"));
        o.addProperty("claim_attendance_id", J.str(a, "id"));
        return initiateResponse(e, o);
    }

    private static Object buyerInfo(Req r) {
        JsonObject o = order(r);
        openOrder(o);
        JsonObject buyer = J.child(r.json, "buyerInfo");
        if (J.str(buyer, "fullname") == null || J.str(buyer, "fullname").trim().isEmpty()
                || J.str(buyer, "email") == null || !J.str(buyer, "email").contains("@")) {
            throw Backend.Fail.badRequest("Name and e-mail are needed");
        }
        o.add("buyer_info", buyer);
        o.add("preferences", J.child(r.json, "preferences"));
        JsonObject e = r.store.events.get(J.str(o, "event_id"));
        o.addProperty("status", e.has("form_id") && !o.has("survey") ? "requires_survey" : "requires_payment");
        return J.obj("apiVersion", "2024-12-31", "id", J.str(o, "id"), "status", J.str(o, "status"));
    }

    static void openOrder(JsonObject o) {
        String status = J.str(o, "status");
        if ("fulfilled".equals(status) || "processing".equals(status)) {
            throw Backend.Fail.badRequest("The order is complete");
        }
    }

    static JsonObject form(JsonObject f) {
        return J.obj("id", J.id(J.str(f, "id")), "fields", J.list(f, "fields"));
    }

    /** Answers must cover the form's required fields and give a listed option where there are options. */
    private static Object survey(Req r) {
        JsonObject o = order(r);
        openOrder(o);
        JsonObject f = r.store.require(r.store.forms, r.need("formId"));
        JsonArray answers = J.list(r.json, "userResponse");
        for (JsonElement x : J.list(f, "fields")) {
            JsonObject field = x.getAsJsonObject();
            String value = null;
            for (JsonElement a : answers) {
                if (J.num(a.getAsJsonObject(), "fieldId") == J.num(field, "id")) {
                    value = J.str(a.getAsJsonObject(), "fieldValue");
                }
            }
            if ("required".equals(J.str(field, "validation")) && (value == null || value.isEmpty())) {
                throw Backend.Fail.badRequest(J.str(field, "label") + " is required");
            }
            if (value != null && field.has("options")) {
                boolean listed = false;
                for (JsonElement opt : J.list(field, "options")) {
                    listed |= value.equals(J.str(opt.getAsJsonObject(), "id"))
                            || value.equals(J.str(opt.getAsJsonObject(), "value"));
                }
                if (!listed) {
                    throw Backend.Fail.badRequest(J.str(field, "label") + ": not an option");
                }
            }
        }
        o.add("survey", answers);
        if ("requires_survey".equals(J.str(o, "status"))) {
            o.addProperty("status", "requires_payment");
        }
        return J.obj("id", J.str(o, "id"), "status", J.str(o, "status"));
    }

    private static Object submit(Req r) {
        JsonObject o = order(r);
        openOrder(o);
        if (r.json.has("buyerInfo") && !o.has("buyer_info")) {
            o.add("buyer_info", r.json.get("buyerInfo"));
        }
        if (!o.has("buyer_info")) {
            throw Backend.Fail.badRequest("Buyer information is missing");
        }
        if ("requires_survey".equals(J.str(o, "status"))) {
            throw Backend.Fail.badRequest("The survey is not answered");
        }
        JsonObject prefs = r.json.has("preferences") ? J.child(r.json, "preferences") : J.child(o, "preferences");
        String type = r.q("paymentMethodType");
        JsonObject result = J.obj("id", J.str(o, "id"));
        if (J.dbl(o, "total") <= 0) {
            fulfil(r.store, o);
        } else if ("combini".equals(type) || "DgEcon".equals(type)) {
            o.addProperty("status", "requires_payment");
            o.addProperty("pay_by", Instant.now().plusSeconds(3 * 86400).toString());
            result.addProperty("payByDate", J.legacyDate(J.str(o, "pay_by"), J.str(r.store.events.get(J.str(o, "event_id")), "timezone_id")));
            result.addProperty("paymentUrl", "https://pay.app.example/combini/" + J.str(o, "id"));
        } else if ("paypal".equals(type) && r.q("paymentMethodId") != null && !r.q("paymentMethodId").isEmpty()) {
            // a PayPal nonce is charged by the server itself on submit
            fulfil(r.store, o);
        } else {
            String method = r.q("paymentMethodId");
            if (method == null || method.isEmpty()) {
                throw Backend.Fail.badRequest("paymentMethodId is required");
            }
            o.addProperty("status", "requires_confirmation");
            // The secret only copies the shape of a Stripe PaymentIntent client secret. No
            // PaymentIntent exists behind it, so confirming it with Stripe can't succeed.
            o.addProperty("payment_secret", "pi_" + J.str(o, "id") + "_secret_" + r.store.randomToken().substring(0, 12));
            result.addProperty("paymentSecret", J.str(o, "payment_secret"));
            boolean saved = false;
            for (JsonObject c : r.store.cards.values()) {
                saved |= method.equals(J.str(c, "payment_method_id"));
            }
            if (J.bool(prefs, "saveCard") && !saved) {
                String id = r.store.newId();
                // The saved card is always a visa expiring in December five years ahead, and its
                // last4 is cut from the payment method id. With Stripe these details come from the
                // card itself, and a PaymentMethod id's tail is not the card's digits.
                r.store.cards.put(id, J.obj("id", id, "user_id", J.str(o, "user_id"), "brand", "visa",
                        "last4", method.length() >= 4 ? method.substring(method.length() - 4) : "0000",
                        "exp_month", 12, "exp_year", java.time.Year.now().getValue() + 5,
                        "payment_method_id", method));
            }
        }
        if (J.num(prefs, "followOrganizer") == 1 || J.num(prefs, "joinPod") == 1) {
            r.store.follows.add(J.str(o, "user_id") + ":" + J.str(r.store.events.get(J.str(o, "event_id")), "group_id"));
        }
        if (J.num(prefs, "anonymous") == 1) {
            J.child(r.store.users.get(J.str(o, "user_id")), "anonymous_events").addProperty(J.str(o, "event_id"), true);
        }
        result.addProperty("status", J.str(o, "status"));
        return result;
    }

    static void confirmPayment(Store s, String orderId) {
        synchronized (s) {
            JsonObject o = s.require(s.orders, orderId);
            if (!"fulfilled".equals(J.str(o, "status"))) {
                fulfil(s, o);
            }
        }
    }

    /** Issues the attendances (one per ticket bought), or hands a claimed ticket over. */
    static void fulfil(Store s, JsonObject o) {
        JsonObject e = s.events.get(J.str(o, "event_id"));
        if (o.has("claim_attendance_id")) {
            JsonObject a = s.attendances.get(J.str(o, "claim_attendance_id"));
            if (a == null || J.num(a, "status") != TRANSFERRING) {
                o.addProperty("status", "error_order_fulfillment");
                return;
            }
            a.addProperty("sender_id", J.str(a, "user_id"));
            a.addProperty("user_id", J.str(o, "user_id"));
            a.addProperty("status", HELD);
            a.remove("transfer");
            o.addProperty("status", "fulfilled");
            return;
        }
        for (JsonElement x : J.list(o, "items")) {
            JsonObject t = ticket(e, J.str(x.getAsJsonObject(), "ticket_id"));
            if (J.num(x.getAsJsonObject(), "quantity") > Events.left(t)) {
                o.addProperty("status", "error_order_fulfillment");
                return;
            }
        }
        o.addProperty("sales_id", J.str(o, "id"));
        for (JsonElement x : J.list(o, "items")) {
            JsonObject item = x.getAsJsonObject();
            JsonObject t = ticket(e, J.str(item, "ticket_id"));
            for (int i = 0; i < J.num(item, "quantity"); i++) {
                t.addProperty("sold", J.num(t, "sold") + 1);
                String id = s.newId();
                s.attendances.put(id, J.obj("id", id, "event_id", J.str(e, "id"), "user_id", J.str(o, "user_id"),
                        "ticket_id", J.str(t, "id"), "order_id", J.str(o, "id"), "quantity", 1,
                        "price", J.dbl(item, "price"), "paid", J.dbl(item, "price") > 0, "status", HELD,
                        "seats", J.el(java.util.Collections.singletonList(J.str(t, "name") + " #" + J.num(t, "sold")))));
            }
        }
        o.addProperty("status", "fulfilled");
    }

    private static JsonObject status(JsonObject o) {
        return J.obj("id", J.str(o, "id"), "status", J.str(o, "status"), "eventId", J.str(o, "event_id"),
                "salesId", J.str(o, "sales_id") == null ? "" : J.str(o, "sales_id"));
    }

    private static JsonObject metadata(Store s, JsonObject o) {
        JsonObject e = s.events.get(J.str(o, "event_id"));
        JsonArray products = new JsonArray();
        for (JsonElement x : J.list(o, "items")) {
            JsonObject item = x.getAsJsonObject();
            JsonObject t = ticket(e, J.str(item, "ticket_id"));
            products.add(J.obj("sku", J.str(t, "id"), "category", "ticket", "price", J.dbl(item, "price"),
                    "name", J.str(t, "name"), "quantity", J.num(item, "quantity")));
        }
        return J.obj("id", J.str(o, "id"), "eventId", J.str(o, "event_id"), "status", J.str(o, "status"),
                "salesId", o.has("sales_id") ? Integer.parseInt(J.str(o, "sales_id")) : 0,
                "analytics", J.obj("transactionProducts", products, "transactionId", J.str(o, "id"),
                        "transactionShipping", 0, "transactionAffiliation", "app", "transactionTax", 0,
                        "transactionCurrency", J.str(o, "currency"), "transactionTotal", J.dbl(o, "total")));
    }

    /** reviewApp once the user has a fulfilled order. */
    private static Object requirements(Req r) {
        JsonObject u = r.me();
        boolean bought = false;
        for (JsonObject o : r.store.orders.values()) {
            bought |= J.str(u, "id").equals(J.str(o, "user_id")) && "fulfilled".equals(J.str(o, "status"));
        }
        return J.obj("optional", J.obj("reviewApp", bought));
    }

    // ---- tickets

    static JsonObject mine(Req r, String attendanceId) {
        JsonObject a = r.store.require(r.store.attendances, attendanceId);
        if (!J.str(r.me(), "id").equals(J.str(a, "user_id"))) {
            throw Backend.Fail.notFound();
        }
        return a;
    }

    static List<JsonObject> attendancesOf(Store s, String userId, String eventId) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject a : s.attendances.values()) {
            if (userId.equals(J.str(a, "user_id")) && eventId.equals(J.str(a, "event_id"))) {
                list.add(a);
            }
        }
        return list;
    }

    static JsonObject legacyAttendance(Store s, JsonObject a) {
        JsonObject e = s.events.get(J.str(a, "event_id"));
        JsonObject t = ticket(e, J.str(a, "ticket_id"));
        JsonObject o = J.obj("id", J.id(J.str(a, "id")), "paid", J.bool(a, "paid"),
                "quantity", Math.max(1, J.num(a, "quantity")), "seats", J.list(a, "seats"),
                // 10: checked in (the check-in ticket shows its confirmation then)
                "status", J.bool(a, "checked_in") ? 10 : J.num(a, "status"), "first_increment_id", J.id(J.str(a, "id")),
                "ticket", Events.legacyTicket(e, t, false), "checked_in", J.bool(a, "checked_in"));
        if (a.has("order_id")) {
            o.add("sale", J.obj("id", J.id(J.str(a, "order_id")), "status", 10));
        } else if (a.has("sender_id")) {
            o.add("transfer", J.obj("sender", Accounts.user(s, s.users.get(J.str(a, "sender_id")), false)));
        }
        return o;
    }

    private static Object ticketsForEvent(Req r) {
        JsonObject u = r.userParam("uid");
        if (u != r.me()) {
            throw Backend.Fail.forbidden("Only your own tickets");
        }
        JsonObject e = r.store.require(r.store.events, r.p("eventId"));
        JsonArray list = new JsonArray();
        JsonObject checkedIn = null;
        for (JsonObject a : attendancesOf(r.store, J.str(u, "id"), J.str(e, "id"))) {
            list.add(legacyAttendance(r.store, a));
            if (J.bool(a, "checked_in")) {
                checkedIn = a;
            }
        }
        // The check-in ticket reads meta only when it isn't empty: the last check-in's details.
        return J.data(J.obj("attendance", list), checkedIn == null ? new JsonObject() : checkInMeta(e, checkedIn));
    }

    static JsonObject checkInMeta(JsonObject e, JsonObject a) {
        return J.obj("checkedin_at", J.legacyDate(J.str(a, "checkedin_at"), J.str(e, "timezone_id")),
                "confirmation_number", J.str(a, "confirmation_number"));
    }

    /** Self check-in ("swipe") of the given attendances of the user, under one confirmation number. */
    private static Object checkIn(Req r) {
        r.me();
        JsonObject e = r.store.require(r.store.events, r.p("eventId"));
        String confirmation = r.store.randomDigits(8);
        String now = J.now();
        List<JsonObject> checked = new ArrayList<>();
        for (String id : r.need("attendance_ids").split(",")) {
            JsonObject a = mine(r, id.trim());
            if (!J.str(e, "id").equals(J.str(a, "event_id")) || J.num(a, "status") != HELD || J.bool(a, "checked_in")) {
                throw Backend.Fail.badRequest("Attendance " + id + " can't be checked in");
            }
            checked.add(a);
        }
        JsonArray list = new JsonArray();
        for (JsonObject a : checked) {
            a.addProperty("checked_in", true);
            a.addProperty("checkedin_at", now);
            a.addProperty("confirmation_number", confirmation);
            list.add(legacyAttendance(r.store, a));
        }
        return J.data(J.obj("attendance", list), checkInMeta(e, checked.get(0)));
    }

    /** The tickets screen: attended events (AttendingEvent, bare list), upcoming or past=1, paged. */
    private static Object attendingEvents(Req r) {
        JsonObject u = r.me();
        boolean past = Events.truthy(r.q("past", "0"));
        JsonArray list = new JsonArray();
        for (JsonObject e : Discovery.slice(Events.attendedEvents(r.store, u, past), r.qInt("page", 1),
                r.qInt("per_page", r.qInt("limit", 10)))) {
            list.add(Events.attendingItem(r.store, e, u));
        }
        return list;
    }

    /** tickets/transfer TransferTickets: the user's attendances of the event. */
    private static Object transferable(Req r) {
        JsonObject u = r.userParam("uid");
        if (u != r.me()) {
            throw Backend.Fail.forbidden("Only your own tickets");
        }
        JsonObject e = r.store.require(r.store.events, r.p("eventId"));
        JsonArray list = new JsonArray();
        for (JsonObject a : attendancesOf(r.store, J.str(u, "id"), J.str(e, "id"))) {
            if (J.num(a, "status") == ON_RESALE || J.bool(a, "checked_in")) {
                continue;
            }
            JsonObject t = ticket(e, J.str(a, "ticket_id"));
            list.add(J.obj("id", J.id(J.str(a, "id")), "paid", J.bool(a, "paid"), "seats", J.list(a, "seats"),
                    "status", String.valueOf(J.num(a, "status")), "quantity", Math.max(1, J.num(a, "quantity")),
                    "ticket", J.obj("id", J.id(J.str(t, "id")), "price", J.dbl(t, "price"),
                            "currency", J.str(t, "currency"), "name", J.str(t, "name"))));
        }
        return J.obj("attendance", list);
    }

    /** Makes a claim link for the attendance; whoever claims it (initiateClaim) gets the ticket. */
    private static JsonObject transfer(Req r, String attendanceId) {
        JsonObject a = mine(r, attendanceId);
        JsonObject e = r.store.require(r.store.events, J.str(a, "event_id"));
        if (!J.bool(e, "transfer_enabled")) {
            throw new Backend.Fail(403, 4051, "Transfers are off for this event");
        }
        if (J.num(a, "status") != HELD || J.bool(a, "checked_in") || !Events.upcoming(e)) {
            throw Backend.Fail.badRequest("This ticket can't be transferred");
        }
        String signature = r.store.randomToken();
        a.addProperty("status", TRANSFERRING);
        a.add("transfer", J.obj("signature", signature));
        // the link the app opens (deeplink TransferTicketLink, AppEventHandler): sales/event/{id}/claim_tickets?a=&s=
        return J.obj("attendance", J.obj("id", J.id(J.str(a, "id")), "claim_url",
                "https://app.example/sales/event/" + J.str(e, "id") + "/claim_tickets?a=" + J.str(a, "id")
                        + "&s=" + signature));
    }

    private static JsonObject cancelTransfer(Req r, String attendanceId) {
        JsonObject a = mine(r, attendanceId);
        if (J.num(a, "status") != TRANSFERRING) {
            throw Backend.Fail.badRequest("This ticket is not being transferred");
        }
        a.addProperty("status", HELD);
        a.remove("transfer");
        return J.obj("attendance", J.obj("id", J.id(J.str(a, "id")), "status", HELD));
    }

    /**
     * Legacy transfer by e-mail: each attendance goes straight to the account of its address. The
     * form field "transfer" is a JSON array of Model.TicketTransfer {attendanceId, email, ticketId}
     * (Controller.CheckoutController.transferTickets); or one attendance_id + email. All or none move.
     */
    private static Object legacyTransfer(Req r) {
        JsonArray wanted = new JsonArray();
        if (r.q("transfer") != null) {
            wanted = JsonParser.parseString(r.q("transfer")).getAsJsonArray();
        } else {
            wanted.add(J.obj("attendanceId", r.need("attendance_id"), "email", r.need("email")));
        }
        if (wanted.size() == 0) {
            throw Backend.Fail.badRequest("transfer is empty");
        }
        List<JsonObject[]> moves = new ArrayList<>();
        for (JsonElement x : wanted) {
            JsonObject item = x.getAsJsonObject();
            JsonObject a = mine(r, J.str(item, "attendanceId"));
            JsonObject e = r.store.require(r.store.events, J.str(a, "event_id"));
            if (!J.bool(e, "transfer_enabled")) {
                throw new Backend.Fail(403, 4051, "Transfers are off for this event");
            }
            if (J.num(a, "status") != HELD || J.bool(a, "checked_in")) {
                throw Backend.Fail.badRequest("This ticket can't be transferred");
            }
            JsonObject to = J.str(item, "email") == null ? null : r.store.userByEmail(J.str(item, "email"));
            if (to == null) {
                throw Backend.Fail.notFound();
            }
            if (J.str(to, "id").equals(J.str(r.me(), "id"))) {
                throw Backend.Fail.badRequest("This ticket is yours already");
            }
            moves.add(new JsonObject[]{a, to});
        }
        JsonArray moved = new JsonArray();
        for (JsonObject[] m : moves) {
            m[0].addProperty("sender_id", J.str(m[0], "user_id"));
            m[0].addProperty("user_id", J.str(m[1], "id"));
            moved.add(legacyAttendance(r.store, m[0]));
        }
        return J.data(J.obj("attendance", moved));
    }

    // ---- legacy checkout

    private static Object legacyCheckout(Req r) {
        JsonObject e = Events.event(r);
        checkSelling(r, e, true);
        String promo = r.q("promocode");
        if (promo != null && !promo.isEmpty() && !promoExists(e, promo)) {
            throw new Backend.Fail(404, 4040, "Unknown promo code");
        }
        JsonArray tickets = new JsonArray();
        JsonObject discounts = new JsonObject();
        double max = 0;
        for (JsonElement x : J.list(e, "tickets")) {
            JsonObject t = x.getAsJsonObject();
            tickets.add(Events.legacyTicket(e, t, false));
            discounts.addProperty(J.str(t, "id"), J.dbl(t, "price") * discount(t, promo));
            max = Math.max(max, J.num(t, "max_per_order"));
        }
        JsonArray methods = new JsonArray();
        for (JsonElement m : paymentMethods(e, 1)) {
            if ("paypal".equals(J.str(m.getAsJsonObject(), "type"))) {
                continue; // the legacy list carries the card and store methods only, as before
            }
            methods.add(J.obj("code", J.str(m.getAsJsonObject(), "code"), "label", J.str(m.getAsJsonObject(), "label"),
                    "metadata", J.obj("publishable_key", "pk_stand_in")));
        }
        JsonObject f = e.has("form_id") ? r.store.forms.get(J.str(e, "form_id")) : null;
        return J.data(J.obj("event_checkout", J.obj("tickets", tickets, "discounts", discounts,
                "payment_methods", methods, "currency_code", J.str(J.list(e, "tickets").get(0).getAsJsonObject(), "currency"),
                "max_tickets_per_purchase", (int) max, "has_promocode", promoExists(e, "FRONT10") || discounts.size() > 0 && promo != null,
                "split_tickets_enabled", J.bool(e, "transfer_enabled"),
                "resale_tickets", new JsonArray(),
                "form2", f == null ? null : J.obj("id", J.id(J.str(f, "id")), "name", "Survey", "schema", new JsonArray()))));
    }

    /**
     * Legacy submit: "checkout" is the Checkout JSON (tickets [{ticketId, quantity}],
     * checkout_resales, payment, fullName, email…). Free orders and resales complete at once; paid
     * ones stay unpaid (sale status 0) until {@link Backend#confirmPayment}.
     */
    private static Object legacySubmit(Req r) {
        JsonObject e = Events.event(r);
        JsonObject u = r.me();
        JsonObject checkout = JsonParser.parseString(r.need("checkout")).getAsJsonObject();
        boolean claim = r.q("attendance_id") != null;
        if (!claim) {
            checkSelling(r, e, true);
        }
        JsonArray items = new JsonArray();
        double total = 0;
        String currency = J.str(J.list(e, "tickets").get(0).getAsJsonObject(), "currency");
        for (JsonElement x : J.list(checkout, "tickets")) {
            JsonObject c = x.getAsJsonObject();
            int quantity = J.num(c, "quantity");
            if (quantity <= 0) {
                continue;
            }
            JsonObject t = ticket(e, J.str(c, "ticketId"));
            checkQuantity(t, quantity, true);
            if (J.dbl(t, "price") == 0 && Events.attends(r.store, J.str(u, "id"), J.str(e, "id"))) {
                throw new Backend.Fail(400, 4062, "You are registered already");
            }
            double price = J.dbl(t, "price") * (1 - discount(t, J.str(checkout, "promocode")));
            total += price * quantity;
            items.add(J.obj("ticket_id", J.str(t, "id"), "quantity", quantity, "price", price));
        }
        JsonObject resales = checkout.has("checkout_resales") && checkout.get("checkout_resales").isJsonObject()
                ? checkout.getAsJsonObject("checkout_resales") : new JsonObject();
        if (items.size() == 0 && resales.size() == 0 && !claim) {
            throw Backend.Fail.badRequest("The cart is empty");
        }
        JsonObject o = J.obj("id", r.store.newId(), "event_id", J.str(e, "id"), "user_id", J.str(u, "id"),
                "items", items, "total", total, "currency", currency, "status", "requires_payment",
                "buyer_info", J.obj("fullname", J.str(checkout, "fullName"), "email", J.str(checkout, "email")),
                "created", J.now());
        r.store.orders.put(J.str(o, "id"), o);
        if (claim) {
            JsonObject a = claimable(r, e, r.q("attendance_id"), r.q("signature"));
            o.addProperty("claim_attendance_id", J.str(a, "id"));
        }
        for (String resaleId : resales.keySet()) {
            JsonObject resale = r.store.require(r.store.resales, resaleId);
            JsonObject a = r.store.attendances.get(J.str(resale, "attendance_id"));
            a.addProperty("sender_id", J.str(a, "user_id"));
            a.addProperty("user_id", J.str(u, "id"));
            a.addProperty("status", HELD);
            a.addProperty("order_id", J.str(o, "id"));
            r.store.resales.remove(resaleId);
            total += J.dbl(resale, "price");
        }
        if (total <= 0 || claim) {
            fulfil(r.store, o);
        }
        return J.data(J.obj("sale", J.obj("id", J.id(J.str(o, "id")),
                        "status", "fulfilled".equals(J.str(o, "status")) ? 10 : 0)),
                J.obj("metadata", J.obj("total", total, "currency", currency)));
    }

    // ---- resale

    static JsonObject legacyResale(Store s, JsonObject resale) {
        return J.obj("id", J.id(J.str(resale, "id")), "price", J.dbl(resale, "price"),
                "attendance", legacyAttendance(s, s.attendances.get(J.str(resale, "attendance_id"))),
                "locked_by", J.str(resale, "locked_by"));
    }

    /** The resale market of an event: ticket_ids, quantity, sort_by (price) and paging by last_id. */
    private static Object resales(Req r) {
        JsonObject e = Events.event(r);
        List<JsonObject> list = new ArrayList<>();
        String ticketIds = r.q("ticket_ids");
        String viewer = Events.userId(r.user());
        for (JsonObject resale : r.store.resales.values()) {
            JsonObject a = r.store.attendances.get(J.str(resale, "attendance_id"));
            if (!J.str(e, "id").equals(J.str(a, "event_id")) || J.str(a, "user_id").equals(viewer)
                    || (resale.has("locked_by") && !J.str(resale, "locked_by").equals(viewer))) {
                continue;
            }
            if (ticketIds != null && !ticketIds.isEmpty()
                    && !java.util.Arrays.asList(ticketIds.split(",")).contains(J.str(a, "ticket_id"))) {
                continue;
            }
            list.add(resale);
        }
        boolean desc = "desc".equalsIgnoreCase(r.q("sort_direction"));
        list.sort((x, y) -> desc ? Double.compare(J.dbl(y, "price"), J.dbl(x, "price"))
                : Double.compare(J.dbl(x, "price"), J.dbl(y, "price")));
        String lastId = r.q("last_id");
        if (lastId != null) {
            for (int i = 0; i < list.size(); i++) {
                if (lastId.equals(J.str(list.get(i), "id"))) {
                    list = list.subList(i + 1, list.size());
                    break;
                }
            }
        }
        int limit = Math.max(1, r.qInt("quantity", 20));
        JsonArray a = new JsonArray();
        for (JsonObject resale : list.subList(0, Math.min(limit, list.size()))) {
            a.add(legacyResale(r.store, resale));
        }
        return J.data(J.obj("resale", a), J.obj("total", list.size()));
    }

    private static Object lockResales(Req r) {
        JsonObject e = Events.event(r);
        String me = J.str(r.me(), "id");
        JsonArray a = new JsonArray();
        for (String id : r.need("resale_ids").split(",")) {
            JsonObject resale = r.store.require(r.store.resales, id.trim());
            if (resale.has("locked_by") && !me.equals(J.str(resale, "locked_by"))) {
                throw new Backend.Fail(400, 4011, "This resale ticket is taken");
            }
            resale.addProperty("locked_by", me);
            a.add(legacyResale(r.store, resale));
        }
        return J.data(J.obj("resale", a), J.obj("event_id", J.id(J.str(e, "id")),
                "locked_until", Instant.now().plusSeconds(600).getEpochSecond()));
    }

    private static Object unlockResales(Req r) {
        Events.event(r);
        String me = J.str(r.me(), "id");
        for (String id : r.need("resale_ids").split(",")) {
            JsonObject resale = r.store.resales.get(id.trim());
            if (resale != null && me.equals(J.str(resale, "locked_by"))) {
                resale.remove("locked_by");
            }
        }
        return J.data(new JsonObject());
    }

    static JsonObject bundleConfig() {
        // percentages as fractions (0.1 = 10 %): BundleAttendance.calculateNetPayout and the footer read them so
        return J.obj("commission_percentage", 0.1, "other_flat_fee", 0.0, "per_ticket_fee", 100.0,
                "resale_premium_percentage", 0.0, "resale_premium_threshold", 0.0);
    }

    /** The user's tickets of an event as resale bundles, with the price range resale allows. */
    private static Object bundles(Req r) {
        JsonObject u = r.me();
        JsonObject e = r.store.require(r.store.events, r.p("eventId"));
        if (!J.bool(e, "resale_enabled")) {
            throw Backend.Fail.forbidden("Resale is off for this event");
        }
        JsonArray list = new JsonArray();
        for (JsonObject a : attendancesOf(r.store, J.str(u, "id"), J.str(e, "id"))) {
            JsonObject b = legacyAttendance(r.store, a);
            double price = J.dbl(ticket(e, J.str(a, "ticket_id")), "price");
            double listed = price;
            for (JsonObject resale : r.store.resales.values()) {
                if (J.str(a, "id").equals(J.str(resale, "attendance_id"))) {
                    listed = J.dbl(resale, "price");
                }
            }
            b.addProperty("unitPrice", listed);
            b.addProperty("minPrice", Math.max(0, price * 0.5));
            b.addProperty("maxPrice", price * 1.2);
            b.addProperty("minQty", 1);
            b.addProperty("ticket_price_applied", price);
            list.add(b);
        }
        return J.data(J.obj("bundle", list), J.obj("config", bundleConfig()));
    }

    /**
     * bundle_data {attendanceId: {quantities: [...], prices: [price or null]}}: a price lists the
     * attendance for resale at that price (within the allowed range), null leaves it as it is.
     */
    private static Object sellBundles(Req r) {
        JsonObject u = r.me();
        JsonObject data = JsonParser.parseString(r.need("bundle_data")).getAsJsonObject();
        JsonArray list = new JsonArray();
        for (String attendanceId : data.keySet()) {
            JsonObject a = mine(r, attendanceId);
            JsonObject e = r.store.events.get(J.str(a, "event_id"));
            if (!J.bool(e, "resale_enabled")) {
                throw Backend.Fail.forbidden("Resale is off for this event");
            }
            JsonArray prices = J.list(data.getAsJsonObject(attendanceId), "prices");
            JsonElement priceEl = prices.size() > 0 ? prices.get(0) : null;
            if (priceEl != null && !priceEl.isJsonNull()) {
                double price = priceEl.getAsDouble();
                double face = J.dbl(ticket(e, J.str(a, "ticket_id")), "price");
                if (price < face * 0.5 || price > face * 1.2) {
                    throw Backend.Fail.badRequest("The price is out of the allowed range");
                }
                if (J.num(a, "status") != HELD && J.num(a, "status") != ON_RESALE) {
                    throw Backend.Fail.badRequest("This ticket can't be sold");
                }
                String resaleId = null;
                for (JsonObject resale : r.store.resales.values()) {
                    if (attendanceId.equals(J.str(resale, "attendance_id"))) {
                        resaleId = J.str(resale, "id");
                    }
                }
                if (resaleId == null) {
                    resaleId = r.store.newId();
                }
                r.store.resales.put(resaleId, J.obj("id", resaleId, "attendance_id", attendanceId, "price", price,
                        "seller_id", J.str(u, "id")));
                a.addProperty("status", ON_RESALE);
            }
            list.add(legacyAttendance(r.store, a));
        }
        return J.data(J.obj("bundle", list));
    }

    private static Object cancelResale(Req r) {
        JsonObject a = mine(r, r.need("attendance_id"));
        if (J.num(a, "status") != ON_RESALE) {
            throw Backend.Fail.badRequest("This ticket is not on resale");
        }
        r.store.resales.values().removeIf(resale -> J.str(a, "id").equals(J.str(resale, "attendance_id")));
        a.addProperty("status", HELD);
        return J.data(J.obj("attendance", legacyAttendance(r.store, a)));
    }
}
