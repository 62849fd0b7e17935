/*
 * Exchanges a page URI for a signed URL and a cookie on a new background thread for each call. The
 * result is posted to the main looper, and every outcome, including a thrown exception, ends in
 * exactly one listener call.
 */
package com.caldaro.android.azuki.utils;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.caldaro.android.azuki.CaldaroApi2;
import com.caldaro.android.azuki.data.models.User;
import com.caldaro.android.azuki.network.ApiError;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.InputStream;
import java.util.Collections;

/**
 * Single sign-on into the web pages the app opens for the signed-in user: the API (POST sso, form
 * field url) answers {"data": {"url", "cookie"}}, the page's signed URL and the session cookie that
 * the web view sends with it. The listener is called on the main thread.
 */
public final class SSO {

    public interface SSOListener {
        void onSignedUri(String url, String cookie);

        void onSignedUriError(int code, String message);
    }

    private SSO() {
    }

    public static void getSignedUriAsync(User user, Uri uri, SSOListener listener) {
        // The handler is created on the calling thread but bound to the main looper, so posts from
        // the worker thread run on the UI thread.
        Handler mainThread = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            // try-with-resources closes the response stream on every path, parse failures
            // included.
            try (InputStream in = CaldaroApi2.post("sso", null,
                    Collections.singletonMap("url", uri.toString()))) {
                JsonNode root = new ObjectMapper().readTree(in);
                JsonNode data = root.get("data");
                // A data field holding JSON null is a NullNode, not null, so it takes this branch
                // and yields the original URL and an empty cookie.
                if (data != null) {
                    // A missing url falls back to the requested page unsigned, and a missing
                    // cookie falls back to empty text.
                    String url = data.path("url").asText(uri.toString());
                    String cookie = data.path("cookie").asText("");
                    mainThread.post(() -> listener.onSignedUri(url, cookie));
                } else {
                    // Without data, the body's error_code and error_description are used,
                    // defaulting to the unknown code and a null message.
                    int code = root.path("error_code").asInt(ApiError.UNKNOWN.getErrorCode());
                    String message = root.path("error_description").asText(null);
                    mainThread.post(() -> listener.onSignedUriError(code, message));
                }
            } catch (Exception e) {
                // Network and parse failures all become the unknown code; the message may be null.
                mainThread.post(() -> listener.onSignedUriError(ApiError.UNKNOWN.getErrorCode(),
                        e.getLocalizedMessage()));
            }
        }).start();
    }
}
