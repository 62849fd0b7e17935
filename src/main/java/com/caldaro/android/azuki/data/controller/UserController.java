/*
 * Turns the server's user endpoints (paths under "user/me" or "user/<id>") into RxJava Flowables
 * built on the static CachedJsonApi request helpers. Each method builds a path and a string
 * parameter map, calls one helper, and maps the JSON answer into model objects with the shared
 * mapper from Model.getObjectMapper(). Reads that take a Cache.Hint use the cached helpers, and
 * the ticket and bundle reads also get a second "meta" node. Paged lists ask for 10 items and
 * report whether a full page came back. Bundle attendances from the server pass through
 * initBundleAttendance, and postBundleAttendances sends that edited state back grouped by
 * attendance id.
 */
package com.caldaro.android.azuki.data.controller;

import android.text.TextUtils;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.FloatNode;
import com.fasterxml.jackson.databind.node.JsonNodeFactory;
import com.fasterxml.jackson.databind.node.NullNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.caldaro.android.azuki.data.cache.Cache;
import com.caldaro.android.azuki.data.models.Attendance;
import com.caldaro.android.azuki.data.models.BundleAttendance;
import com.caldaro.android.azuki.data.models.BundleConfig;
import com.caldaro.android.azuki.data.models.Event;
import com.caldaro.android.azuki.data.models.Model;
import com.caldaro.android.azuki.data.models.Pod;
import com.caldaro.android.azuki.data.models.User;
import com.caldaro.android.azuki.data.models.UserEventProfile;
import com.caldaro.android.azuki.data.models.UserUserProfile;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import androidx.core.util.Pair;

import io.reactivex.Flowable;
import io.reactivex.functions.Function;

/**
 * Holds no instance or static fields, so calls depend on one another only through what
 * CachedJsonApi caches, which checkInAttendances evicts.
 */
public class UserController extends CachedJsonApi {

    /**
     * The same parsing function handles both request paths, and the Flowable emits the parsed User
     * or fails with an IOException when the answer lacks "user".
     */
    public static Flowable<User> updateProfile(Map<String, String> queryParams, byte[] userPhotoBytes) {
        final Function<JsonNode, User> mapper = new Function<JsonNode, User>() {
            @Override
            public User apply(JsonNode node) throws IOException {
                // Reassigning node means the country_of_residence lookup below reads inside the
                // user object, not at the root of the answer.
                node = node.get("user");
                final ObjectMapper mapper = Model.getObjectMapper();
                User user = null;
                if (node != null) user = mapper.readValue(node.traverse(), User.class);
                // Throwing inside map turns into an onError on the returned Flowable, so
                // subscribers see a failed profile update rather than a null user.
                if (user == null) throw new IOException("success but user was not there");

                // country_of_residence arrives as a nested object, and only its "id" is copied
                // into the User.
                final JsonNode countryOfResidence = node.get("country_of_residence");
                if (countryOfResidence != null) {
                    user.setCountryOfResidenceId(countryOfResidence.get("id").intValue());
                }

                return user;
            }
        };
        // Without photo bytes the parameters go out as they are, with no binaryKey entry.
        if (userPhotoBytes == null) {
            return fetchRemote("user/me", null, queryParams).map(mapper);
        } else {
            // Writes into the caller's map, so queryParams must be mutable; this key names the
            // field under which the photo bytes travel.
            queryParams.put("binaryKey", "avatar_file");
            return fetchWithPayload("user/me", null, queryParams, userPhotoBytes).map(mapper);
        }
    }

    /**
     * userId 0 selects the signed-in user's path; any other value is put into the path, so userId
     * 42 gives "user/42/pods/following".
     */
    @Deprecated
    public static Flowable<Pair<Pod[], Boolean>> getFollowingPods(int userId, int maxId, Cache.Hint hint) {
        final String url;
        if (0 == userId) {
            // String.format with no arguments just returns the literal, so this is the plain path.
            url = String.format("user/me/pods/following");
        } else {
            url = String.format("user/%d/pods/following", userId);
        }

        return fetchPods(url, userId, maxId, hint);
    }

    /**
     * Same path rule as getFollowingPods: 0 gives "user/me/pods/admin", and 42 gives
     * "user/42/pods/admin". Paging and the hasMore flag come from fetchPods.
     */
    public static Flowable<Pair<Pod[], Boolean>> getAdminPods(int userId, int maxId, Cache.Hint hint) {
        final String url;
        if (0 == userId) {
            url = String.format("user/me/pods/admin");
        } else {
            url = String.format("user/%d/pods/admin", userId);
        }

        return fetchPods(url, userId, maxId, hint);
    }

    public static Flowable<Pair<BundleAttendance[], BundleConfig>>
    getMyBundles(final int eventId, Cache.Hint hint) {
        // A non-positive event id makes no request; the empty Flowable completes with no items, so
        // subscribers get onComplete and never onNext.
        if (eventId <= 0) {
            return Flowable.empty();
        }

        final String url = String.format("user/me/bundles/%d", eventId);
        // The helper emits a pair of (data root, meta root), and the meta root may be null.
        return CachedJsonApi.fetchCachedWithMeta(url, null, hint)
                .map(new Function<Pair<JsonNode, JsonNode>, Pair<BundleAttendance[], BundleConfig>>() {
                    @Override
                    public Pair<BundleAttendance[], BundleConfig> apply(Pair<JsonNode, JsonNode> result)
                            throws IOException {
                        final ObjectMapper mapper = Model.getObjectMapper();

                        try {
                            final JsonNode root = result.first;
                            final JsonNode metaRoot = result.second;

                            final JsonNode bundleRoot = root.get("bundle");
                            // A missing "bundle" array is raised here, caught below, logged and
                            // rethrown, so it reaches the subscriber as an error.
                            if (bundleRoot == null) {
                                throw new RuntimeException("bundle was null");
                            }

                            final List<BundleAttendance> bundleAtts = new ArrayList<>(bundleRoot.size());
                            // Server order is kept, and each entry's local editing state is reset
                            // before it is added.
                            for (final JsonNode tn : bundleRoot) {
                                final BundleAttendance bundleAttendance =
                                        mapper.readValue(tn.traverse(), BundleAttendance.class);
                                prepareBundleAttendance(bundleAttendance);
                                bundleAtts.add(bundleAttendance);
                            }
                            final BundleAttendance[] attendances = bundleAtts.toArray(new BundleAttendance[0]);

                            // config stays null when there is no meta or no "config" key, so
                            // callers must accept a null second element.
                            BundleConfig config = null;
                            if (metaRoot != null) {
                                JsonNode configNode = metaRoot.get("config");
                                if (configNode != null) {
                                    config = mapper.readValue(configNode.traverse(), BundleConfig.class);
                                }
                            }

                            return Pair.create(attendances, config);
                        } catch (Exception e) {
                            logging.Logger.error(e, "Failed to retrieve my tickets for " + eventId);
                            throw e;
                        }
                    }
                });
    }

    /**
     * Resets the local editing state of a bundle attendance.
     *
     * @param bundleAttendance {@link BundleAttendance} initialized by this method
     */
    static void prepareBundleAttendance(BundleAttendance bundleAttendance) {
        // Both getMyBundles and the answer of postBundleAttendances come through here, so parsed
        // bundles always start in the same reset state.
        initBundleAttendance(bundleAttendance);
    }

    /**
     * Takes a snapshot of quantity and seats as the "original" values, so later edits can be
     * compared with or rolled back to them, and clears the splitting and selecting flags.
     */
    private static void initBundleAttendance(final BundleAttendance bundleAttendance) {
        bundleAttendance.setSplitting(false);
        bundleAttendance.setOriginalQuantity(bundleAttendance.getQuantity());
        {
            // The seats array must hold at least getQuantity() entries, or arraycopy throws
            // IndexOutOfBoundsException. Extra seats are left out of the snapshot: quantity 2 with
            // seats [A1, A2, A3] stores [A1, A2].
            final String[] seats = new String[bundleAttendance.getQuantity()];
            System.arraycopy(bundleAttendance.getSeats(), 0,
                    seats, 0, bundleAttendance.getQuantity());
            bundleAttendance.setOriginalSeats(seats);
        }
        bundleAttendance.setSelecting(false);

        // When isStatusSeven() is false, the unit price is forced into [minPrice, maxPrice]. With
        // min 1000 and max 5000, 800 becomes 1000, 6000 becomes 5000 and 3000 is kept. The min
        // test runs first, so if min exceeds max a low price is raised to min.
        if (!bundleAttendance.isStatusSeven()) {
            if (bundleAttendance.getUnitPrice() < bundleAttendance.getMinPrice()) {
                // Clamp the unit price to the minimum price.
                bundleAttendance.setUnitPrice(bundleAttendance.getMinPrice());
            } else if (bundleAttendance.getMaxPrice() < bundleAttendance.getUnitPrice()) {
                // Clamp the unit price to the maximum price.
                bundleAttendance.setUnitPrice(bundleAttendance.getMaxPrice());
            }
        }
    }

    /** The events the current user follows (the watch list), 10 a page after maxId / maxDate. */
    public static Flowable<Pair<Event[], Boolean>> getFollowingEvents(int maxId, Date maxDate, Cache.Hint hint) {
        // Paging and the hasMore flag come from fetchEventPage, and the watch list is always the
        // signed-in user's.
        return fetchEventPage("user/me/events/watching", maxId, maxDate, hint);
    }

    /** The events a user hosts (0 = the current user), 10 a page after maxId / maxDate. */
    public static Flowable<Pair<Event[], Boolean>> getHostingEvents(int userId, int maxId, Date maxDate, Cache.Hint hint) {
        // userId 0 maps to the "me" path; any other id is put into the path, as in
        // "user/42/events/hosting".
        return fetchEventPage(0 == userId ? "user/me/events/hosting" : String.format("user/%d/events/hosting", userId), maxId, maxDate, hint);
    }

    /**
     * Builds limit=10, adds max_id only when positive and max_datetime only when a date is given,
     * then maps the "event" array into Event objects plus a hasMore flag.
     */
    private static Flowable<Pair<Event[], Boolean>> fetchEventPage(String url, int maxId, Date maxDate, Cache.Hint hint) {
        final Map<String, String> queryParams = new HashMap<>(3);
        queryParams.put("limit", String.valueOf(10));
        if (0 < maxId) {
            queryParams.put("max_id", String.valueOf(maxId));
        }
        if (maxDate != null) {
            // A fresh SimpleDateFormat is made on each call because that class keeps internal
            // state; the pattern uses the device's default time zone and writes the offset as an
            // RFC 822 zone with no colon.
            queryParams.put("max_datetime", new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.US).format(maxDate));
        }
        return CachedJsonApi.fetchCached(url, queryParams, hint)
                .map(node -> {
                    final Event[] events = Event.fromNode(node.get("event"));
                    // A null result fails the stream with IOException. hasMore is true only for
                    // exactly 10 events: 7 gives false, and a last page of exactly 10 still gives
                    // true, so the next request simply returns fewer.
                    if (events == null) throw new IOException("no events");
                    // A full page means more events may follow
                    return Pair.create(events, events.length == 10);
                });
    }

    /**
     * Uses the same limit and max_id paging as fetchEventPage but no date bound; userId is used
     * only in the log message.
     */
    private static Flowable<Pair<Pod[], Boolean>> fetchPods(final String url, final int userId, int maxId, Cache.Hint hint) {
        final Map<String, String> queryParams = new HashMap<>(1);
        queryParams.put("limit", String.valueOf(10));
        if (0 < maxId) {
            queryParams.put("max_id", String.valueOf(maxId));
        }
        return CachedJsonApi.fetchCached(url, queryParams, hint)
                .map(new Function<JsonNode, Pair<Pod[], Boolean>>() {
                    @Override
                    public Pair<Pod[], Boolean> apply(JsonNode node) throws IOException {
                        try {
                            // A missing "pod" key raises RuntimeException, and a null from
                            // Pod.fromNode raises IOException. Both are logged and rethrown to the
                            // subscriber, and a full page of 10 means more may follow.
                            final JsonNode podsNode = node.get("pod");
                            if (podsNode == null) {
                                throw new RuntimeException("Pods were null");
                            }

                            final Pod[] pods = Pod.fromNode(podsNode);
                            if (pods == null) throw new IOException("no pods");

                            // A full page means more pods may follow
                            return Pair.create(pods, pods.length == 10);
                        } catch (Exception e) {
                            logging.Logger.error(e, "Failed to assemble hosting pods for %d", userId);
                            throw e;
                        }
                    }
                });
    }

    /**
     * service, token and secret are always put in the map, even when null, while redirect_url and
     * user are added only when non-null and non-empty.
     */
    public static Flowable<Object> addAuthVector(String service, String token, String secret, String redirectUrl, String user) {
        final Map<String, String> queryParams = new HashMap<>(3);
        queryParams.put("service", service);
        queryParams.put("token", token);
        queryParams.put("secret", secret);
        if (null != redirectUrl && !redirectUrl.equals("")) {
            queryParams.put("redirect_url", redirectUrl);
        }
        if (null != user && !user.equals("")) {
            queryParams.put("user", user);
        }

        // The answer body is ignored; the emitted empty string only signals that the request
        // succeeded.
        return CachedJsonApi.fetch("user/me/auth_vectors", null, queryParams).map(new Function<JsonNode, Object>() {
            @Override
            public Object apply(JsonNode node) {
                return "";
            }
        });
    }

    public static Flowable<Object> removeAuthVector(String service) {
        final Map<String, String> queryParams = new HashMap<>(1);
        queryParams.put("service", service);
        // Uses the same path as addAuthVector but through fetchData, with only the service name as
        // parameter; the emitted empty string signals success.
        return CachedJsonApi.fetchData("user/me/auth_vectors", queryParams).map(new Function<JsonNode, Object>() {
            @Override
            public Object apply(JsonNode node) {
                return "";
            }
        });
    }

    public static Flowable<Pair<Attendance[], HashMap<String, Object>>>
    getTicketsForEvent(final int userId, final int showId, Cache.Hint cacheHint) {
        // A non-positive show id completes at once with no item and no request.
        if (showId <= 0) {
            return Flowable.empty();
        }
        // Unlike the other user readers, userId is always put into the path, so 0 gives
        // "user/0/tickets/<showId>" rather than the "me" path.
        final String url = String.format("user/%d/tickets/%d", userId, showId);
        return CachedJsonApi.fetchCachedWithMeta(url, null, cacheHint)
                .map(new Function<Pair<JsonNode, JsonNode>, Pair<Attendance[], HashMap<String, Object>>>() {
                    @Override
                    public Pair<Attendance[], HashMap<String, Object>> apply(Pair<JsonNode, JsonNode> result)
                            throws IOException {
                        final JsonNode root = result.first;
                        final JsonNode metaRoot = result.second;

                        final ObjectMapper mapper = Model.getObjectMapper();

                        try {
                            // Each entry in "attendance" becomes an Attendance; a "sale" object is
                            // kept as a raw map, and only when there is no sale is a transfer's
                            // sender parsed as a User.
                            final JsonNode tickets = root.get("attendance");
                            if (tickets == null) {
                                throw new RuntimeException("attendance was null");
                            }
                            final List<Attendance> atts = new ArrayList<>(tickets.size());
                            for (final JsonNode tn : tickets) {
                                final Attendance a = mapper.readValue(tn.traverse(), Attendance.class);
                                final JsonNode saleNode = tn.get("sale");
                                if (saleNode != null) {
                                    final TypeReference<HashMap<String, Object>> typeRef
                                            = new TypeReference<HashMap<String, Object>>() {
                                    };
                                    a.setSale(mapper.readValue(saleNode.traverse(), typeRef));
                                } else {
                                    final JsonNode trans = tn.get("transfer");
                                    if (trans != null) {
                                        final JsonNode senderNode = trans.get("sender");
                                        if (senderNode != null) {
                                            a.setSender(mapper.readValue(senderNode.traverse(), User.class));
                                        }
                                    }
                                }
                                atts.add(a);
                            }
                            final Attendance[] attendances = atts.toArray(new Attendance[0]);

                            // The whole meta object is handed back as a generic map, or null when
                            // the answer has no meta.
                            HashMap<String, Object> meta = null;
                            if (metaRoot != null) {
                                meta = mapper.readValue(metaRoot.traverse(), new TypeReference<HashMap<String, Object>>() {
                                });
                            }

                            return Pair.create(attendances, meta);
                        } catch (Exception e) {
                            logging.Logger.error(e, "Failed to retrieve my tickets for %d", showId);
                            throw e;
                        }
                    }
                });
    }

    public static Flowable<Pair<Attendance[], HashMap<String, Object>>>
    checkInAttendances(final int eventId, final Integer[] ticketIds) {
        final Map<String, String> queryParams = new HashMap<>(2);
        // The ids become one comma-joined string: {3, 8, 15} gives "3,8,15", and an empty array
        // gives an empty value.
        queryParams.put("attendance_ids", TextUtils.join(",", ticketIds));
        queryParams.put("mode", "swipe");

        final String url = String.format("user/me/tickets/%d", eventId);
        // The answer is parsed exactly like getTicketsForEvent: attendances with their sale or
        // transfer sender, plus the meta map.
        return fetchRemoteWithMeta(url, null, queryParams)
                .map(new Function<Pair<JsonNode, JsonNode>, Pair<Attendance[], HashMap<String, Object>>>() {
                    @Override
                    public Pair<Attendance[], HashMap<String, Object>> apply(Pair<JsonNode, JsonNode> result)
                            throws IOException {
                        final JsonNode root = result.first;
                        final JsonNode metaRoot = result.second;
                        final ObjectMapper mapper = Model.getObjectMapper();
                        try {
                            final JsonNode tickets = root.get("attendance");
                            if (tickets == null) {
                                throw new RuntimeException("attendance was null");
                            }
                            final List<Attendance> atts = new ArrayList<>(tickets.size());
                            for (final JsonNode tn : tickets) {
                                final Attendance a = mapper.readValue(tn.traverse(), Attendance.class);
                                final JsonNode saleNode = tn.get("sale");
                                if (saleNode != null) {
                                    final TypeReference<HashMap<String, Object>> typeRef
                                            = new TypeReference<HashMap<String, Object>>() {
                                    };
                                    a.setSale(mapper.readValue(saleNode.traverse(), typeRef));
                                } else {
                                    final JsonNode trans = tn.get("transfer");
                                    if (trans != null) {
                                        final JsonNode senderNode = trans.get("sender");
                                        if (senderNode != null) {
                                            a.setSender(mapper.readValue(senderNode.traverse(), User.class));
                                        }
                                    }
                                }
                                atts.add(a);
                            }
                            final Attendance[] attendances = atts.toArray(new Attendance[0]);

                            HashMap<String, Object> meta = null;
                            if (metaRoot != null) {
                                meta = mapper.readValue(metaRoot.traverse(),
                                        new TypeReference<HashMap<String, Object>>() {
                                        });
                            }
                            // The check-in changed the cached tickets answer (user/<id>/tickets/<event>).
                            removeCached(String.format("user/%%/tickets/%d", eventId));

                            return Pair.create(attendances, meta);
                        } catch (Exception e) {
                            logging.Logger.error(e, "Failed to get attendances (checkin)");
                            throw e;
                        }
                    }
                });
    }

    public static Flowable<Object> updateEmail(String emailAddress) {
        final Map<String, String> queryParams = new HashMap<>(1);
        queryParams.put("email", emailAddress);

        // The answer is ignored, and the emitted empty string only signals success.
        return fetchRemote("user/me/email", null, queryParams).map(new Function<JsonNode, Object>() {
            @Override
            public Object apply(JsonNode node) {
                return "";
            }
        });
    }

    /**
     * Register a ticket to be resold
     *
     * @param showId       show id
     * @param attendanceId attendance id
     */
    public static Flowable<Object> postResale(final int showId, final int attendanceId) {
        // The show id goes into the path and the attendance id into the parameters.
        final String url = String.format("user/me/resales/%d", showId);

        final HashMap<String, String> queryParams = new HashMap<>();
        queryParams.put("attendance_id", String.valueOf(attendanceId));

        return fetchData(url, queryParams).map(new Function<JsonNode, Object>() {
            @Override
            public Object apply(JsonNode jsonNode) {
                return "";
            }
        });
    }

    /**
     * Sends the per-attendance quantities and selected prices as one JSON string in "bundle_data",
     * then emits the server's updated bundle. Only entries with status 0 are sent. Entries with
     * the same id must be adjacent, because a new group starts whenever the id changes and a later
     * group with a repeated id replaces the earlier one in the map.
     */
    public static Flowable<BundleAttendance[]> postBundleAttendances(final int bundleId,
                                                                 final BundleAttendance[] bundleAttendances) {
        // Quantities and prices are managed on a hash table for each attendance id.
        final HashMap<Integer, Pair<ArrayList<Integer>, ArrayList<JsonNode>>>
                data = new HashMap<>();

        int lastAttId = 0;
        ArrayList<JsonNode> prices = null;
        ArrayList<Integer> quantities = null;

        for (int i = 0; i < bundleAttendances.length; i++) {
            final BundleAttendance ba = bundleAttendances[i];
            if (ba.getStatus() != 0) {
                continue;
            }

            // Start a new group when the attendance id changes
            if (lastAttId != ba.getId()) {
                if (prices != null && quantities != null) {
                    data.put(lastAttId, Pair.create(quantities, prices));
                }
                prices = new ArrayList<>();
                quantities = new ArrayList<>();
                lastAttId = ba.getId();
            }

            // Every included entry adds exactly one quantity and one price, so both lists of a
            // group stay the same length, which the JSON loop below relies on.
            quantities.add(ba.getQuantity());

            // A price is sent only for entries being edited, and the rest send JSON null. For
            // example, id 5 with quantity 2 selected at 1500 and quantity 1 not selected, plus id
            // 9 with quantity 3 selected at 2000, gives
            // {"5":{"quantities":[2,1],"prices":[1500.0,null]},"9":{"quantities":[3],"prices":[2000.0]}}.
            if (ba.isSelecting()) {
                prices.add(FloatNode.valueOf(ba.getUnitPrice()));
            } else {
                prices.add(NullNode.getInstance());
            }
        }

        // store the last group
        if (prices != null && quantities != null) {
            data.put(lastAttId, Pair.create(quantities, prices));
        }

        // Map to json
        final JsonNodeFactory factory = JsonNodeFactory.instance;
        final ObjectNode bundleDataObj = factory.objectNode();
        // The keys iterated here are the attendance ids grouped above. HashMap order is not fixed,
        // so the member order of the JSON object can vary between calls.
        for (final Integer eventId : data.keySet()) {
            final Pair<ArrayList<Integer>, ArrayList<JsonNode>> holder = data.get(eventId);

            final ArrayList<Integer> qtyList = holder.first;
            final ArrayList<JsonNode> priceList = holder.second;

            final ArrayNode qtyArray = factory.arrayNode(qtyList.size());
            final ArrayNode priceArray = factory.arrayNode(priceList.size());
            for (int i = 0; i < qtyList.size(); i++) {
                qtyArray.add(qtyList.get(i));
                priceArray.add(priceList.get(i));
            }
            final ObjectNode objectNode = factory.objectNode();
            objectNode.set("quantities", qtyArray);
            objectNode.set("prices", priceArray);
            bundleDataObj.set(Integer.toString(eventId), objectNode);
        }

        // bundleData into a JSON string to hit as a parameter.
        final HashMap<String, String> params = new HashMap<>();
        // A separate ObjectMapper so the shared one's configuration is left untouched
        final ObjectMapper objectMapper = new ObjectMapper();
        objectMapper.getFactory().configure(JsonGenerator.Feature.ESCAPE_NON_ASCII, true);
        try {
            params.put("bundle_data", objectMapper.writeValueAsString(bundleDataObj));
        } catch (Exception e) {
            logging.Logger.error(e, "Error in posting bundle_data: %s", e.getMessage());
            return Flowable.error(e);
        }

        // The bundle id goes into the path, and the answer is parsed like getMyBundles without
        // meta, with each entry reset by prepareBundleAttendance.
        final String url = String.format("user/me/bundles/%d", bundleId);
        return fetch(url, null, params).map(new Function<JsonNode, BundleAttendance[]>() {
            @Override
            public BundleAttendance[] apply(JsonNode root) throws IOException {
                final ObjectMapper mapper = Model.getObjectMapper();

                try {
                    final JsonNode bundleRootNode = root.get("bundle");
                    if (bundleRootNode == null) {
                        throw new RuntimeException("bundle was null");
                    }

                    final List<BundleAttendance> bundleAtts = new ArrayList<>(bundleRootNode.size());
                    for (final JsonNode tn : bundleRootNode) {
                        final BundleAttendance bundleAttendance =
                                mapper.readValue(tn.traverse(), BundleAttendance.class);
                        prepareBundleAttendance(bundleAttendance);
                        bundleAtts.add(bundleAttendance);
                    }
                    return bundleAtts.toArray(new BundleAttendance[0]);
                } catch (Exception e) {
                    logging.Logger.error(e, "Failed to retrieve my tickets for %d", bundleId);
                    throw e;
                }
            }
        });
    }

    /**
     * The signed-in user (GET user/me), with the user's profile when the response has one.
     */
    public static Flowable<Pair<User, UserUserProfile>> getMe() {
        // A missing "user" fails the stream with IOException, and a missing "user_user_profile"
        // only makes the second element null.
        return fetchCached("user/me", null, Cache.Hint.NEVER).map(node -> {
            final ObjectMapper mapper = Model.getObjectMapper();
            final JsonNode userNode = node.get("user");
            if (userNode == null) {
                throw new IOException("success but user was not there");
            }
            final User user = mapper.readValue(userNode.traverse(), User.class);
            final JsonNode countryOfResidence = userNode.get("country_of_residence");
            if (countryOfResidence != null) {
                user.setCountryOfResidenceId(countryOfResidence.get("id").intValue());
            }
            final JsonNode profileNode = node.get("user_user_profile");
            final UserUserProfile profile = profileNode == null ? null : mapper.readValue(profileNode.traverse(), UserUserProfile.class);
            return Pair.create(user, profile);
        });
    }

    /** Registers this device's push token for the signed-in user (POST user/me/devices). */
    public static Flowable<Object> registerDeviceToken(String token) {
        final Map<String, String> params = new HashMap<>(2);
        // The device type is fixed, and only the token varies per call.
        params.put("device", "Android-FCM");
        params.put("token", token);
        return fetch("user/me/devices", null, params).map(node -> "");
    }

    /** Asks for the password reset mail of the signed-in user (POST user/me/password). */
    public static Flowable<Object> requestPasswordReset() {
        // Sends no parameters at all, and the answer is reduced to an empty string.
        return fetch("user/me/password", null, null).map(node -> "");
    }

    /** Deletes the signed-in user's account (DELETE user/me). */
    public static Flowable<Object> deleteUser(int userId) {
        return fetchData("user/me", null).map(node -> "");
    }

    /**
     * The user's tickets for the event split into those that can be transferred (status 0) and
     * those waiting for the recipient to claim them (status 4).
     */
    public static Flowable<Pair<Attendance[], Attendance[]>> getTransferableAttendances(int userId, int eventId, Cache.Hint hint) {
        // Reuses getTicketsForEvent, so a non-positive eventId completes with no item, and the
        // meta map is dropped. Statuses other than 0 and 4 are left out: statuses [0, 4, 2, 0]
        // give two transferable and one pending.
        return getTicketsForEvent(userId, eventId, hint).map(tickets -> {
            final List<Attendance> transferable = new ArrayList<>();
            final List<Attendance> pending = new ArrayList<>();
            for (Attendance attendance : tickets.first) {
                if (attendance.getStatus() == 0) {
                    transferable.add(attendance);
                } else if (attendance.getStatus() == 4) {
                    pending.add(attendance);
                }
            }
            return Pair.create(transferable.toArray(new Attendance[0]), pending.toArray(new Attendance[0]));
        });
    }

    /** Starts a transfer (POST user/me/tickets/{eventId}/transfer); the answer holds attendance.claim_url. */
    public static Flowable<JsonNode> transferTicket(int eventId, int attendanceId) {
        final Map<String, String> params = new HashMap<>(1);
        params.put("attendance_id", String.valueOf(attendanceId));
        // The raw answer is passed on unmapped, so callers read the claim URL from the JsonNode
        // themselves.
        return fetch(String.format("user/me/tickets/%d/transfer", eventId), null, params);
    }

    /** Takes back a transfer nobody has claimed yet (DELETE user/me/tickets/{eventId}/transfer). */
    public static Flowable<Object> cancelTicketTransfer(int eventId, int attendanceId) {
        final Map<String, String> params = new HashMap<>(1);
        params.put("attendance_id", String.valueOf(attendanceId));
        // The attendance id goes in the parameters, and success is signalled by an empty string.
        return fetchData(String.format("user/me/tickets/%d/transfer", eventId), params).map(node -> "");
    }

    /**
     * A page of the events the user attends with the user's profile of each (userId 0: the signed-in
     * user), 10 a page. maxId 0 asks for the first page; otherwise the page after the event maxId,
     * whose end is maxDatetime.
     */
    public static Flowable<Pair<Event[], UserEventProfile[]>> getAttendingEvents(
            final int userId, final int maxId, final Date maxDatetime, Cache.Hint hint) {
        // userId 0 selects the signed-in user's path, as in the other paged readers.
        final String url = userId == 0 ? "user/me/events/attending" : String.format("user/%d/events/attending", userId);
        final Map<String, String> params = new HashMap<>(3);
        params.put("limit", String.valueOf(10));
        // Both bounds are sent only with a positive maxId, so maxDatetime must then be non-null,
        // since formatting null throws. The pattern here has spaces and no 'T', unlike
        // fetchEventPage.
        if (maxId > 0) {
            params.put("max_id", String.valueOf(maxId));
            params.put("max_datetime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss Z", Locale.US).format(maxDatetime));
        }
        return fetchCached(url, params, hint).map(node -> {
            final JsonNode events = node.get("event");
            if (events == null) {
                throw new IOException("attending events were null");
            }
            // A missing "event" fails the stream, but missing profiles give an empty array, so the
            // second element is never null.
            final JsonNode profiles = node.get("user_event_profile");
            final UserEventProfile[] eventProfiles = profiles == null ? new UserEventProfile[0]
                    : Model.getObjectMapper().readValue(profiles.traverse(), UserEventProfile[].class);
            return Pair.create(Event.fromNode(events), eventProfiles);
        });
    }

    /**
     * The user's unlocked contents, newest first: GET user/me/unlocked_contents (max_id only when
     * positive), answered {"data": {"unlockable_content": [...]}}.
     */
    public static Flowable<com.caldaro.android.Azuki.Model.UnlockableContent[]> getUnlockableContents(int maxId, Cache.Hint hint) {
        // No limit is sent here, so the page size is left to the server.
        Map<String, String> queryParams = new HashMap<>(1);
        if (0 < maxId) {
            queryParams.put("max_id", String.valueOf(maxId));
        }
        // The "unlockable_content" array is read straight into the array type with the shared
        // mapper.
        return CachedJsonApi.fetchCached("user/me/unlocked_contents", queryParams, hint).map(node ->
                Model.getObjectMapper().readValue(node.get("unlockable_content").traverse(),
                        com.caldaro.android.Azuki.Model.UnlockableContent[].class));
    }
}
