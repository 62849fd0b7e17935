package stubs.backend;

import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for Twitter's OAuth 1.0a sign-in service, which can't be had here: the request-token,
 * authorize and access-token steps that twitter4j takes (BackendRule points twitter4j's own
 * oauth.*URL settings here). Any consumer gets a request token; the authorize page stands for the
 * user approving it and sends the browser back to the callback with a verifier; that token and
 * verifier buy an access token and secret, once. Tokens live in the stand-in's state.
 */
final class OAuth {
    private OAuth() {
    }

    static void register(Backend b) {
        b.post("oauth/request_token", OAuth::requestToken);
        b.get("oauth/authorize", OAuth::authorize);
        b.post("oauth/access_token", OAuth::accessToken);
    }

    private static Object requestToken(Req r) {
        Map<String, String> oauth = header(r);
        // Only the presence of a consumer key and a signature is checked here. Twitter instead
        // rejects a request whose OAuth 1.0a signature doesn't verify against the consumer secret,
        // while this stub lets any key and signature through.
        if (oauth.get("oauth_consumer_key") == null || oauth.get("oauth_signature") == null) {
            throw Backend.Fail.unauthorized();
        }
        String token = r.store.randomToken();
        String secret = r.store.randomToken();
        // Without oauth_callback, the consumer's registered callback: here, one on this stand-in.
        String callback = oauth.getOrDefault("oauth_callback", r.q("oauth_callback",
                "http://" + r.headers.getFirst("Host") + Backend.PREFIX + "oauth/callback"));
        r.store.oauthTokens.put(token, J.obj("secret", secret, "callback", callback));
        return form("oauth_token=" + token + "&oauth_token_secret=" + secret + "&oauth_callback_confirmed=true");
    }

    /** The user approves the request token: back to the callback with the token and a verifier. */
    private static Object authorize(Req r) {
        String token = r.need("oauth_token");
        JsonObject t = r.store.require(r.store.oauthTokens, token);
        String verifier = r.store.randomDigits(7);
        t.addProperty("verifier", verifier);
        String callback = J.str(t, "callback");
        Backend.Reply reply = new Backend.Reply(302, null);
        reply.headers.put("Location", callback + (callback.contains("?") ? "&" : "?")
                + "oauth_token=" + token + "&oauth_verifier=" + verifier);
        return reply;
    }

    private static Object accessToken(Req r) {
        Map<String, String> oauth = header(r);
        String token = oauth.get("oauth_token");
        JsonObject t = token == null ? null : r.store.oauthTokens.get(token);
        if (t == null || !r.q("oauth_verifier", String.valueOf(oauth.get("oauth_verifier"))).equals(J.str(t, "verifier"))) {
            throw Backend.Fail.unauthorized();
        }
        r.store.oauthTokens.remove(token);
        // Each exchange makes a fresh user id and a screen name built from it. Twitter returns the
        // same account's id and handle every time the same user signs in.
        String userId = r.store.newId();
        return form("oauth_token=" + userId + "-" + r.store.randomToken() + "&oauth_token_secret="
                + r.store.randomToken() + "&user_id=" + userId + "&screen_name=user" + userId);
    }

    /** The oauth_* values of the request's "Authorization: OAuth k="v", …" header. */
    private static Map<String, String> header(Req r) {
        Map<String, String> values = new HashMap<>();
        String auth = r.headers.getFirst("Authorization");
        if (auth != null && auth.startsWith("OAuth ")) {
            for (String pair : auth.substring(6).split(",")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    values.put(pair.substring(0, eq).trim(), Req.decode(pair.substring(eq + 1).trim().replace("\"", "")));
                }
            }
        }
        return values;
    }

    private static Backend.Reply form(String body) {
        return new Backend.Reply(200, null, body.getBytes(StandardCharsets.UTF_8), "application/x-www-form-urlencoded");
    }
}
