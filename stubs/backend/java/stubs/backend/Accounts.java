package stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.Instant;

/**
 * Accounts in the backend stand-in: sign up, sign in with a password, with a mailed code or with an
 * SNS account, tokens, the profile (user/me), e-mail and password changes, account deletion,
 * linked services, device tokens, notification settings and saved cards.
 */
final class Accounts {
    private Accounts() {
    }

    /** Seconds a mailed code stays valid, and the least wait before another is sent. */
    static final int CODE_TTL = 600;
    static final int CODE_INTERVAL = 60;

    static void register(Backend b) {
        b.post("user", Accounts::signUp);
        b.post("signup", Accounts::signUp);
        b.post("signin", Accounts::signIn);
        b.get("signin/email", Accounts::checkEmail);
        b.post("signin/code", Accounts::requestCode);
        b.post("signin/code/verify", Accounts::verifyCode);
        b.post("signin/code/signin", Accounts::signInWithCode);
        b.post("user/forgot_password", Accounts::requestPasswordReset);
        b.post("user/me/password", Accounts::requestPasswordChange);
        b.post("user/reset_password", Accounts::resetPassword);
        b.get("user/me", r -> J.data(J.obj("user", user(r.store, r.me(), true))));
        b.put("user/me", Accounts::updateProfile);
        b.post("user/me", Accounts::updateProfile);
        b.delete("user/me", Accounts::deleteAccount);
        b.get("user/{id}", r -> J.data(J.obj("user", user(r.store, r.userParam("id"),
                r.userParam("id") == r.user()))));
        b.get("user/me/user/{id}", r -> J.data(J.obj("user_user_profile", J.obj(
                "user", user(r.store, r.userParam("id"), false), "following", false, "followed", false))));
        b.put("user/me/email", Accounts::updateEmail);
        b.post("user/me/auth_vectors", Accounts::addAuthVector);
        b.delete("user/me/auth_vectors", Accounts::removeAuthVector);
        b.post("user/me/devices", Accounts::addDevice);
        b.delete("user/me/devices/{id}", Accounts::removeDevice);
        b.get("user/me/qrcode", Accounts::qrCode);
        b.post("sso", Accounts::singleSignOn);
        b.get("user/me/notification_settings", r -> notificationSettings(r.me()));
        b.put("user/me/notification_settings", Accounts::updateNotificationSettings);
        b.get("user/me/cards", Accounts::cards);
        b.delete("user/me/cards/{id}", Accounts::deleteCard);
    }

    // ---- rendering

    /** The user as both the Jackson (data/models/User) and Gson (account/data/User) models read it. */
    static JsonObject user(Store s, JsonObject u, boolean self) {
        String id = J.str(u, "id");
        int following = 0;
        for (String f : s.follows) {
            if (f.startsWith(id + ":")) {
                following++;
            }
        }
        int admin = 0;
        int hosting = 0;
        for (JsonObject g : s.groups.values()) {
            if (Groups.isAdmin(g, id)) {
                admin++;
                for (JsonObject e : s.events.values()) {
                    if (J.str(g, "id").equals(J.str(e, "group_id"))) {
                        hosting++;
                    }
                }
            }
        }
        int attending = 0;
        java.util.Set<String> attended = new java.util.HashSet<>();
        for (JsonObject a : s.attendances.values()) {
            if (id.equals(J.str(a, "user_id")) && attended.add(J.str(a, "event_id"))) {
                attending++;
            }
        }
        JsonArray vectors = new JsonArray();
        for (String service : J.child(u, "sns").keySet()) {
            vectors.add(service);
        }
        JsonObject country = s.countries.get(J.str(u, "country_id"));
        JsonObject o = J.obj(
                "id", J.id(id),
                "nickname", J.str(u, "nickname"),
                "fullname", J.str(u, "fullname"),
                "url", "https://app.example/user/" + id,
                "avatar", J.str(u, "avatar"),
                "avatar_large", J.str(u, "avatar"),
                "description", J.str(u, "description"),
                "num_hosting_events", hosting,
                "num_followers", 0,
                "num_attending_events", attending,
                "num_followings", following,
                "num_admin_pods", admin,
                "num_member_pods", following,
                "auth_vectors", vectors,
                "num_unread_messages", self ? Messages.unreadCount(s, id) : 0,
                "emergency_contact", J.str(u, "emergency_contact") == null ? "" : J.str(u, "emergency_contact"),
                "timezone_id", J.str(u, "timezone_id") == null ? "UTC" : J.str(u, "timezone_id"),
                "profile_privacy_editable", self,
                "profile_privacy", u.has("profile_privacy") ? J.num(u, "profile_privacy") : 100,
                "country_of_residence", country == null ? J.obj("id", 0, "label", "")
                        : J.obj("id", J.num(country, "id"), "label", J.str(country, "name")));
        if (self) {
            o.addProperty("email", J.str(u, "email"));
        }
        return o;
    }

    /** {access_token, user_secret, metadata}: what both sign-in layers read. */
    private static JsonObject session(Store s, JsonObject u, boolean newSignup) {
        if (!u.has("secret")) {
            u.addProperty("secret", s.randomToken());
        }
        return J.obj("access_token", s.issueToken(u),
                "user_secret", J.str(u, "secret"),
                "metadata", J.obj("new_signup", newSignup ? 1 : 0, "email", J.str(u, "email"),
                        "status", "ok"));
    }

    // ---- sign up and sign in

    private static Object signUp(Req r) {
        String email = r.q("email", "").trim();
        String nickname = r.q("nickname", "").trim();
        String password = r.q("password", "");
        if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
            throw new Backend.Fail(400, 4006, "Invalid e-mail address");
        }
        if (r.store.userByEmail(email) != null) {
            throw new Backend.Fail(400, 4005, "This e-mail address is already registered");
        }
        if (nickname.isEmpty() || nickname.length() > 50) {
            throw new Backend.Fail(400, 4007, "Invalid nickname");
        }
        if (password.length() < 8) {
            throw new Backend.Fail(400, 4008, "Password too short");
        }
        if (password.matches("[A-Za-z]+") || password.matches("[0-9]+")) {
            throw new Backend.Fail(400, 4009, "Password needs letters and digits");
        }
        JsonObject u = newUser(r.store, email, nickname);
        u.addProperty("password", password);
        return session(r.store, u, true);
    }

    private static JsonObject newUser(Store s, String email, String nickname) {
        String id = s.newId();
        JsonObject u = J.obj("id", id, "email", email, "nickname", nickname,
                "timezone_id", "UTC", "country_id", "1", "avatar", "https://app.example/img/user" + id + ".png");
        s.users.put(J.str(u, "id"), u);
        return u;
    }

    private static Object signIn(Req r) {
        String service = r.q("service");
        JsonObject u;
        boolean created = false;
        if (service != null && !service.isEmpty()) {
            // An SNS account: the provider's token names it (the providers are stand-ins here).
            String snsId = r.need("token");
            u = null;
            for (JsonObject candidate : r.store.users.values()) {
                if (snsId.equals(J.str(J.child(candidate, "sns"), service))) {
                    u = candidate;
                }
            }
            if (u == null) {
                JsonObject link = connectAccount(r);
                // The provider tells the account's address: here the seed's provider accounts.
                String email = r.q("email", J.str(r.store.snsAccounts.getAsJsonObject(service), snsId));
                if (link != null) {
                    u = link;
                } else if ("1".equals(r.q("create"))) {
                    if (email != null && r.store.userByEmail(email) != null) {
                        throw signInConflict(r.store.userByEmail(email));
                    }
                    u = newUser(r.store, email, r.q("nickname", service + " user"));
                    created = true;
                } else if (email != null && r.store.userByEmail(email) != null) {
                    throw signInConflict(r.store.userByEmail(email));
                } else {
                    throw new Backend.Fail(401, 4010, "No account is linked to this " + service + " account");
                }
                J.child(u, "sns").addProperty(service, snsId);
            }
        } else {
            u = r.store.userByEmail(r.need("username"));
            if (u == null || !r.need("password").equals(J.str(u, "password"))) {
                throw new Backend.Fail(401, 4010, "Wrong e-mail address or password");
            }
            JsonObject sns = connectSnsTarget(r);
            if (sns != null) {
                J.child(u, "sns").addProperty(J.str(sns, "service"), J.str(sns, "token"));
            }
        }
        JsonObject answer = session(r.store, u, created);
        if (connectSnsTarget(r) != null) {
            J.child(answer, "metadata").add("connect_sns_account", J.obj("status", "connected"));
        }
        return answer;
    }

    /** The connect_sns_account object of a request (JSON object or JSON text in a form). */
    private static JsonObject connectSnsTarget(Req r) {
        JsonElement e = r.json.get("connect_sns_account");
        if (e == null && r.q("connect_sns_account") != null) {
            e = com.google.gson.JsonParser.parseString(r.q("connect_sns_account"));
        }
        return e != null && e.isJsonObject() ? e.getAsJsonObject() : null;
    }

    /** An SNS sign-in that names an existing account by e-mail and password links to it. */
    private static JsonObject connectAccount(Req r) {
        JsonObject c = connectSnsTarget(r);
        if (c == null) {
            return null;
        }
        JsonObject u = r.store.userByEmail(J.str(c, "email"));
        if (u == null || !J.str(u, "password").equals(J.str(c, "password"))) {
            throw new Backend.Fail(401, 4010, "Wrong e-mail address or password");
        }
        return u;
    }

    /** The address has an account already: say how it can sign in, so the app offers linking. */
    private static Backend.Fail signInConflict(JsonObject existing) {
        JsonArray realms = new JsonArray();
        if (existing.has("password")) {
            realms.add("email");
        }
        for (String service : J.child(existing, "sns").keySet()) {
            realms.add(service);
        }
        return new Backend.Fail(401, 4010, "An account with this e-mail address exists")
                .with("metadata", J.obj("email", J.str(existing, "email"),
                        "available_signin_realms", realms, "type", "existing_account"));
    }

    private static Object checkEmail(Req r) {
        String email = r.need("email");
        JsonObject u = r.store.userByEmail(email);
        JsonObject check = J.obj("valid", u != null, "require_password_reset", u != null && !u.has("password"));
        return J.data(check);
    }

    /** "Mails" a sign-in code (kept for {@link Backend#lastCode}); one per CODE_INTERVAL seconds. */
    private static Object requestCode(Req r) {
        String email = r.need("keyId").toLowerCase();
        if (r.store.userByEmail(email) == null && !"signup".equals(r.q("codeType"))) {
            throw Backend.Fail.notFound();
        }
        long now = Instant.now().getEpochSecond();
        JsonObject c = r.store.codes.get(email);
        if (c != null && now - c.get("created").getAsLong() < CODE_INTERVAL) {
            throw new Backend.Fail(429, 4290, "A code was sent a moment ago")
                    .with("metadata", codeMeta(c));
        }
        int count = c == null ? 1 : J.num(c, "requestCount") + 1;
        c = J.obj("code", r.store.randomDigits(6), "created", now, "expire", CODE_TTL,
                "requestCount", count, "verifyUrl", "https://app.example/signin/code?email=" + email);
        mail(r.store, email, c);
        return codeMeta(c);
    }

    private static JsonObject codeMeta(JsonObject c) {
        return J.obj("expire", J.num(c, "expire"), "created", c.get("created").getAsLong(),
                "requestCount", J.num(c, "requestCount"), "verifyUrl", J.str(c, "verifyUrl"));
    }

    private static JsonObject liveCode(Req r, String email, String code) {
        JsonObject c = r.store.codes.get(email.toLowerCase());
        long now = Instant.now().getEpochSecond();
        if (c == null || now > c.get("created").getAsLong() + J.num(c, "expire")) {
            throw Backend.Fail.badRequest("The code has expired");
        }
        if (!code.equals(J.str(c, "code")) && !code.equals(J.str(c, "codeToken"))) {
            throw Backend.Fail.badRequest("Wrong code");
        }
        return c;
    }

    private static Object verifyCode(Req r) {
        String email = r.need("keyId");
        JsonObject c = liveCode(r, email, r.need("code"));
        if (!c.has("codeToken")) {
            c.addProperty("codeToken", r.store.randomToken());
        }
        JsonObject u = r.store.userByEmail(email);
        return J.obj("codeToken", J.str(c, "codeToken"),
                "userSecret", u == null ? "" : J.str(session(r.store, u, false), "user_secret"));
    }

    private static Object signInWithCode(Req r) {
        String email = r.need("username");
        liveCode(r, email, r.need("authCode"));
        r.store.codes.remove(email.toLowerCase());
        JsonObject u = r.store.userByEmail(email);
        boolean created = u == null;
        if (created) {
            u = newUser(r.store, email, email.substring(0, email.indexOf('@')));
        }
        return session(r.store, u, created);
    }

    private static Object requestPasswordReset(Req r) {
        String email = r.need("email");
        JsonObject u = r.store.userByEmail(email);
        if (u != null) {
            mail(r.store, email, J.obj("code", r.store.randomDigits(6),
                    "created", Instant.now().getEpochSecond(), "expire", CODE_TTL, "requestCount", 1,
                    "verifyUrl", "https://app.example/user/reset_password"));
        }
        return J.data(J.obj("email", email));
    }

    private static Object requestPasswordChange(Req r) {
        JsonObject u = r.me();
        String email = J.str(u, "email");
        mail(r.store, email, J.obj("code", r.store.randomDigits(6),
                "created", Instant.now().getEpochSecond(), "expire", CODE_TTL, "requestCount", 1,
                "verifyUrl", "https://app.example/user/reset_password"));
        return J.data(J.obj("email", email));
    }

    /** The reset page of the mailed link: the address's live code sets its new password. */
    private static Object resetPassword(Req r) {
        String email = r.need("email");
        liveCode(r, email, r.need("code"));
        String password = r.need("password");
        r.store.codes.remove(email.toLowerCase());
        r.store.userByEmail(email).addProperty("password", password);
        return J.data(J.obj("email", email));
    }

    /** "Mails" a code: kept for the address and printed, as a mail stand-in delivers it (no mail leaves this machine). */
    private static void mail(Store s, String email, JsonObject c) {
        s.codes.put(email.toLowerCase(), c);
        System.out.println("Mail to " + email + ": code " + J.str(c, "code") + " (" + J.str(c, "verifyUrl") + ")");
    }

    // ---- profile

    private static Object updateProfile(Req r) {
        JsonObject u = r.me();
        for (String key : new String[]{"nickname", "fullname", "description", "emergency_contact",
                "timezone_id", "avatar"}) {
            String v = r.q(key);
            if (v != null) {
                u.addProperty(key, v);
            }
        }
        if (r.q("nickname") != null && r.q("nickname").trim().isEmpty()) {
            throw new Backend.Fail(400, 4007, "Invalid nickname");
        }
        if (r.q("profile_privacy") != null) {
            u.addProperty("profile_privacy", r.qInt("profile_privacy", 100));
        }
        String country = r.q("country_of_residence_id", r.q("country_of_residence"));
        if (country != null) {
            r.store.require(r.store.countries, country);
            u.addProperty("country_id", country);
        }
        if ("(file)".equals(r.form.get("avatar_file"))) {
            u.addProperty("avatar", "https://app.example/user/" + J.str(u, "id") + "/avatar.jpg?v="
                    + r.store.newId());
        }
        return J.data(J.obj("user", user(r.store, u, true)));
    }

    private static Object updateEmail(Req r) {
        JsonObject u = r.me();
        String email = r.need("email");
        if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
            throw new Backend.Fail(400, 4006, "Invalid e-mail address");
        }
        JsonObject other = r.store.userByEmail(email);
        if (other != null && other != u) {
            throw new Backend.Fail(409, 4090, "This e-mail address is already registered");
        }
        u.addProperty("email", email);
        return J.data(J.obj("user", user(r.store, u, true)));
    }

    private static Object deleteAccount(Req r) {
        JsonObject u = r.me();
        String id = J.str(u, "id");
        r.store.users.remove(id);
        r.store.revokeTokens(id);
        r.store.follows.removeIf(f -> f.startsWith(id + ":"));
        r.store.watches.removeIf(w -> w.startsWith(id + ":"));
        r.store.cards.values().removeIf(c -> id.equals(J.str(c, "user_id")));
        r.store.devices.values().removeIf(d -> id.equals(J.str(d, "user_id")));
        return J.data(new JsonObject());
    }

    private static Object addAuthVector(Req r) {
        JsonObject u = r.me();
        String service = r.need("service");
        String token = r.need("token");
        for (JsonObject other : r.store.users.values()) {
            if (other != u && token.equals(J.str(J.child(other, "sns"), service))) {
                throw new Backend.Fail(409, 4090, "This " + service + " account is linked to another user");
            }
        }
        J.child(u, "sns").addProperty(service, token);
        return J.data(J.obj("user", user(r.store, u, true)));
    }

    private static Object removeAuthVector(Req r) {
        JsonObject u = r.me();
        String service = r.need("service");
        if (J.child(u, "sns").remove(service) == null) {
            throw Backend.Fail.notFound();
        }
        return J.data(J.obj("user", user(r.store, u, true)));
    }

    /**
     * The check-in QR code of the user (PNG): "checkin:<user id>:<signature>", the signature a hash of
     * the user's secret, so a door scanner with the server's data can tell it is genuine.
     */
    private static Object qrCode(Req r) {
        JsonObject u = r.me();
        if (!u.has("secret")) {
            u.addProperty("secret", r.store.randomToken());
        }
        String payload = "checkin:" + J.str(u, "id") + ":" + sha256(J.str(u, "secret") + J.str(u, "id")).substring(0, 16);
        try {
            com.google.zxing.common.BitMatrix m = new com.google.zxing.qrcode.QRCodeWriter()
                    .encode(payload, com.google.zxing.BarcodeFormat.QR_CODE, 300, 300);
            java.awt.image.BufferedImage image = new java.awt.image.BufferedImage(m.getWidth(), m.getHeight(),
                    java.awt.image.BufferedImage.TYPE_INT_RGB);
            for (int x = 0; x < m.getWidth(); x++) {
                for (int y = 0; y < m.getHeight(); y++) {
                    image.setRGB(x, y, m.get(x, y) ? 0x000000 : 0xFFFFFF);
                }
            }
            java.io.ByteArrayOutputStream png = new java.io.ByteArrayOutputStream();
            javax.imageio.ImageIO.write(image, "png", png);
            return new Backend.Reply(200, null, png.toByteArray(), "image/png");
        } catch (com.google.zxing.WriterException | java.io.IOException e) {
            throw new Backend.Fail(500, 5000, String.valueOf(e));
        }
    }

    /**
     * Single sign-on into one of the web pages (url): the page's URL signed for the caller and a
     * session cookie for the web view.
     */
    private static Object singleSignOn(Req r) {
        JsonObject u = r.me();
        String url = r.need("url");
        if (!url.startsWith("http://") && !url.startsWith("https://")) {
            throw Backend.Fail.badRequest("Bad url");
        }
        String token = r.store.issueToken(u);
        String signed = url + (url.contains("?") ? "&" : "?") + "sso_token=" + token
                + "&sig=" + sha256(token + url).substring(0, 16);
        return J.data(J.obj("url", signed, "cookie", "caldaro_session=" + token + "; Path=/; HttpOnly"));
    }

    static String sha256(String text) {
        try {
            StringBuilder b = new StringBuilder();
            for (byte x : java.security.MessageDigest.getInstance("SHA-256")
                    .digest(text.getBytes(java.nio.charset.StandardCharsets.UTF_8))) {
                b.append(String.format("%02x", x));
            }
            return b.toString();
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    // ---- devices, notification settings, cards

    private static Object addDevice(Req r) {
        JsonObject u = r.me();
        String token = r.q("deviceToken", r.q("token"));
        if (token == null) {
            throw Backend.Fail.badRequest("token is required");
        }
        String type = r.q("deviceType", r.q("device", "Android-FCM"));
        for (JsonObject d : r.store.devices.values()) {
            if (token.equals(J.str(d, "token"))) {
                d.addProperty("user_id", J.str(u, "id"));
                return device(d);
            }
        }
        JsonObject d = J.obj("id", r.store.newId(), "user_id", J.str(u, "id"), "token", token,
                "type", type);
        r.store.devices.put(J.str(d, "id"), d);
        return device(d);
    }

    private static JsonObject device(JsonObject d) {
        return J.obj("id", J.str(d, "id"), "userId", J.str(d, "user_id"), "deviceToken", J.str(d, "token"),
                "deviceType", J.str(d, "type"));
    }

    private static Object removeDevice(Req r) {
        JsonObject u = r.me();
        JsonObject d = r.store.devices.get(r.p("id"));
        if (d == null) {
            for (JsonObject candidate : r.store.devices.values()) {
                if (r.p("id").equals(J.str(candidate, "token"))) {
                    d = candidate;
                }
            }
        }
        if (d == null || !J.str(u, "id").equals(J.str(d, "user_id"))) {
            throw Backend.Fail.notFound();
        }
        r.store.devices.remove(J.str(d, "id"));
        return J.data(new JsonObject());
    }

    private static final String[] NOTIFICATION_KINDS = {"orders", "messages", "recommendations",
            "followedGroups"};

    private static JsonObject notificationSettings(JsonObject u) {
        JsonObject saved = J.child(u, "notifications");
        JsonObject inApp = new JsonObject();
        for (String kind : NOTIFICATION_KINDS) {
            inApp.addProperty(kind, !saved.has(kind) || saved.get(kind).getAsBoolean());
        }
        return J.obj("inApp", inApp);
    }

    private static Object updateNotificationSettings(Req r) {
        JsonObject u = r.me();
        JsonElement inApp = r.json.get("inApp");
        if (inApp == null || !inApp.isJsonObject()) {
            throw Backend.Fail.badRequest("inApp is required");
        }
        JsonObject saved = J.child(u, "notifications");
        for (String kind : NOTIFICATION_KINDS) {
            JsonElement v = inApp.getAsJsonObject().get(kind);
            if (v != null && !v.isJsonNull()) {
                saved.addProperty(kind, v.getAsBoolean());
            }
        }
        return notificationSettings(u);
    }

    /** Saved cards of the user (added by checkouts that asked to save the card). */
    private static Object cards(Req r) {
        JsonObject u = r.me();
        int page = r.qInt("page", 1);
        int perPage = r.qInt("per_page", 10);
        java.util.List<JsonObject> mine = new java.util.ArrayList<>();
        for (JsonObject c : r.store.cards.values()) {
            if (J.str(u, "id").equals(J.str(c, "user_id"))) {
                mine.add(card(c));
            }
        }
        return Discovery.page(mine, page, perPage);
    }

    /** profile/payments PaymentCard; a card past its expiry month is inactive. */
    static JsonObject card(JsonObject c) {
        java.time.YearMonth expires = java.time.YearMonth.of(J.num(c, "exp_year"), J.num(c, "exp_month"));
        boolean active = !java.time.YearMonth.now().isAfter(expires);
        return J.obj("id", J.id(J.str(c, "id")), "brand", J.str(c, "brand"), "last4", J.str(c, "last4"),
                "expires", String.format("%02d/%04d", J.num(c, "exp_month"), J.num(c, "exp_year")),
                "type", "card", "stripePaymentMethodId", J.str(c, "payment_method_id"),
                "status", active ? "active" : "inactive");
    }

    /** By card id or by its payment method id. */
    private static Object deleteCard(Req r) {
        JsonObject u = r.me();
        JsonObject c = r.store.cards.get(r.p("id"));
        for (JsonObject candidate : r.store.cards.values()) {
            if (r.p("id").equals(J.str(candidate, "payment_method_id"))) {
                c = candidate;
            }
        }
        if (c == null || !J.str(u, "id").equals(J.str(c, "user_id"))) {
            throw Backend.Fail.notFound();
        }
        r.store.cards.remove(J.str(c, "id"));
        return J.data(new JsonObject());
    }
}
