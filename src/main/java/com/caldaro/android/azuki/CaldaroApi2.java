/*
 * Sends HTTP requests to CaldaroApplication's API endpoint and returns each result as an input
 * stream, turning failures into JSON error objects so callers can parse them one way. The public
 * verbs (get, delete, post, put and the multipart forms) build the URL and query with buildUrl,
 * then build a body. They then call sendRequest, where newRequestBuilder adds the bearer token,
 * user agent and language headers. executeRequest runs the call on the shared client and maps
 * status codes and exceptions to synthetic JSON. Loading the class reads an application resource,
 * so CaldaroApplication's instance must already be set.
 */
package com.caldaro.android.azuki;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.firebase.perf.network.FirebasePerfOkHttpClient;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.io.InterruptedIOException;
import java.io.UnsupportedEncodingException;
import java.net.UnknownHostException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Map;
import java.util.TimeZone;

@Deprecated
public class CaldaroApi2 {

    /**
     * Both fields read the same string resource when this class first loads.
     * CaldaroApplication.onCreate must already have set the instance, or class initialization fails
     * with a NullPointerException.
     */
    @Nullable
    private static String accountType =
            CaldaroApplication.getInstance().getApplicationContext().getString(2132082777);
    @Nullable
    private static String authTokenType =
            CaldaroApplication.getInstance().getApplicationContext().getString(2132082777);

    @NonNull
    private static final SimpleDateFormat dateFormat =
            new SimpleDateFormat("yyyy-MM-dd HH:mm:ss z");

    static {
        Calendar jpc = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        dateFormat.setTimeZone(jpc.getTimeZone());
    }

    /**
     * Wraps a string as a UTF-8 byte stream for executeRequest's synthetic responses; it returns
     * null only if UTF-8 is unsupported, which Java platforms must support.
     */
    @Nullable
    private static InputStream toInputStream(String json) {
        InputStream result = null;
        try {
            result = new ByteArrayInputStream(json.getBytes("UTF-8"));
        } catch (UnsupportedEncodingException e) {
            // ignore
        }
        return result;
    }

    // escapes a message so it can be embedded in a JSON string literal
    @Nullable
    private static String escapeJson(@Nullable String text) {
        if (text == null) {
            return null;
        }
        // Backslashes are doubled first, so the backslashes added before quotes are not doubled
        // again; e.g. say "hi" becomes say \"hi\".
        return text.replace("\\", "\\\\").replace("\"", "\\\"");
    }

    @Nullable
    private static InputStream sendRequest(String method, Uri.Builder uri, @Nullable RequestBody body) {
        // OkHttp's method() rejects a body for GET and a missing body for POST or PUT, so get and
        // delete pass null while post, put and the multipart methods always build one.
        Request.Builder requestBuilder = newRequestBuilder().url(uri.toString()).method(method, body);
        Request request = requestBuilder.build();
        return executeRequest(request);
    }

    @Nullable
    private static InputStream sendRequestWithQuery(String method, String path,
                                                    @Nullable Map<String, String> datamap, @Nullable RequestBody body) {
        // Query parameters go on the URL for every verb, including POST and PUT; the body is
        // separate.
        return sendRequest(method, buildUrl(path, datamap), body);
    }

    /**
     * Every outcome of one call becomes a stream: either a successful body as the server sent it,
     * or a JSON object with error_code, error_description and error fields.
     */
    @Nullable
    private static InputStream executeRequest(Request request) {
        int errcode = 0;
        String errmsg = "";
        try {
            // The Firebase wrapper times the call for Performance Monitoring and blocks like
            // Call.execute; on the main thread Android throws NetworkOnMainThreadException, which
            // the generic catch turns into code 4003.
            Response response = FirebasePerfOkHttpClient.execute(getHttpClient().newCall(request));
            if (response.isSuccessful()) {
                // 202 and 204 carry no useful body, so callers get an empty data object instead of
                // an empty stream.
                if (response.code() == 202 || response.code() == 204) {
                    // 202 - Accepted
                    // 204 - no content
                    return toInputStream("{\"data\":{}}");
                }
                // This is the live response body: the caller owns it, and closing it releases the
                // connection.
                return response.body().byteStream();
            }
            // A conflict keeps the server's status message, e.g. message Conflict yields
            // {"error_code":4090,"error_description":"Conflict","error":"invalid_request"}.
            if (response.code() == 409) {
                errcode = 4090;
                return toInputStream(String.format("{\"error_code\":%d,\"error_description\":\"%s\",\"error\":\"invalid_request\"}",
                        errcode, escapeJson(response.message())));
            } else if (response.code() == 503) {
                // Maintenance uses the error value "maintenance" instead of invalid_request, so
                // callers can tell it apart.
                return toInputStream("{\"error_code\":503,\"error_description\":\"Maintenance\",\"error\":\"maintenance\"}");
            } else if (response.body().contentType().subtype().equals("json")) {
                return response.body().byteStream();
            } else {
                // Example: a 500 with an HTML body and message Internal Server Error gives code
                // 9999 and description response-code=500,response-message=Internal Server Error;
                // %s prints the int code as digits.
                errcode = response.code();
                errmsg = escapeJson(response.message()); // 結果XML・JSONでない場合は先に決め打ちエラーを作る
                return toInputStream(String.format("{\"error_code\":9999,\"error_description\":\"response-code=%s,response-message=%s\",\"error\":\"invalid_request\"}",
                        errcode, errmsg));
            }
        } catch (UnknownHostException e) {
            // The host name could not be resolved: code 4989 with the exception's text.
            errcode = 4989;
            errmsg = escapeJson(e.getLocalizedMessage());
            return toInputStream(String.format("{\"error_code\":%d,\"error_description\":\"%s\",\"error\":\"invalid_request\"}",
                    errcode, errmsg));
        } catch (Exception e) {
            // InterruptedIOException also covers SocketTimeoutException, so timeouts report code
            // 4649 too.
            if (e instanceof InterruptedIOException) {
                return toInputStream("{\"error_code\":4649,\"error_description\":\"Thread interrupted\",\"error\":\"invalid_request\"}");
            }
            // Any other exception, such as an IOException from the connection, becomes 4003; a
            // null message is replaced by "Generic error" so the JSON never shows null.
            errcode = 4003;
            errmsg = e.getLocalizedMessage();
            if (errmsg == null) {
                errmsg = "Generic error";
            }
            return toInputStream(String.format("{\"error_code\":%d,\"error_description\":\"%s\",\"error\":\"invalid_request\"}",
                    errcode, escapeJson(errmsg)));
        }
    }

    /**
     * Reads the cached token of the first account of this app's type with peekAuthToken, which
     * neither prompts nor goes to the network. It returns null when there is no account, no cached
     * token, or no permission to list accounts.
     */
    @Nullable
    public static String getAuthToken() {
        AccountManager accountManager = AccountManager.get(CaldaroApplication.getInstance().getApplicationContext());
        if (accountManager != null) {
            try {
                Account[] accounts = accountManager.getAccountsByType(accountType);
                if (accounts != null && accounts.length > 0) {
                    return accountManager.peekAuthToken(accounts[0], authTokenType);
                }
            } catch (SecurityException e) {
                // no auth account permission. ignore
            }
        }
        return null;
    }

    @Nullable
    public static String getBearerToken() {
        // e.g. token abc123 gives "Bearer abc123"; a null token stays null, so newRequestBuilder
        // sends no Authorization header.
        String token = getAuthToken();
        if (token == null) {
            return null;
        }
        return "Bearer " + token;
    }

    /**
     * The path is appended as already encoded, so callers must escape it, while parameter values
     * are encoded here; e.g. path v2/events with {"q":"a b"} gives endpoint/v2/events?q=a%20b. A
     * null map adds no query.
     */
    @NonNull
    public static Uri.Builder buildUrl(String path, Map<String, String> parameterMap) {
        String basePath = path;
        Uri.Builder uriBuilder = createBaseUrlBuilder();
        uriBuilder.appendEncodedPath(basePath);
        if (parameterMap != null) {
            for (String key : parameterMap.keySet()) {
                uriBuilder.appendQueryParameter(key, parameterMap.get(key));
            }
        }
        return uriBuilder;
    }

    @NonNull
    public static OkHttpClient getHttpClient() {
        return HttpClient.getClient();
    }

    @Nullable
    public static InputStream delete(String path, Map<String, String> dataMap) {
        return sendRequestWithQuery("DELETE", path, dataMap, null);
    }

    @Nullable
    public static InputStream get(String path, Map<String, String> dataMap) {
        return sendRequestWithQuery("GET", path, dataMap, null);
    }

    /**
     * Reads the current endpoint on every request, so a changed "endpoint" preference applies from
     * the next call.
     */
    @NonNull
    private static Uri.Builder createBaseUrlBuilder() {
        Uri baseUri = Uri.parse(CaldaroApplication.getApiEndpoint());
        return baseUri.buildUpon();
    }

    @Nullable
    public static InputStream post(String path, Map<String, String> dataMap,
                                   Map<String, String> bodyParams) {
        // Body params are form-encoded with Uri's encoder, e.g. {"name":"A&B"} becomes name=A%26B;
        // with null bodyParams the body is empty but present, as POST requires.
        String queryString = "";
        if (bodyParams != null) {
            Uri.Builder bodyParamBuilder = Uri.EMPTY.buildUpon();
            for (String key : bodyParams.keySet()) {
                bodyParamBuilder.appendQueryParameter(key, bodyParams.get(key));
            }
            Uri bodyParamUri = bodyParamBuilder.build();
            queryString = bodyParamUri.getEncodedQuery();
        }
        return sendRequestWithQuery("POST", path, dataMap,
                RequestBody.create(MediaType.parse("application/x-www-form-urlencoded; charset=utf-8"), queryString));
    }

    @Nullable
    public static InputStream postMultipart(String path, Map<String, String> dataMap
            , Map<String, String> bodyParams, byte[] img) {
        return postMultipartWithImages(path, dataMap, bodyParams, img, null);
    }

    /**
     * bodyParams must be non-null and is changed: its binaryKey and binaryKey2 entries are removed
     * and used as part names instead of being sent as fields.
     */
    @Nullable
    public static InputStream postMultipartWithImages(String path, Map<String, String> dataMap
            , Map<String, String> bodyParams, byte[] img, byte[] img2) {
        MultipartBody.Builder multipartBuilder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        String binaryName = bodyParams.remove("binaryKey");
        if (binaryName == null) {
            binaryName = "file";
        }
        String binaryName2 = bodyParams.remove("binaryKey2");
        for (String key : bodyParams.keySet()) {
            multipartBuilder.addFormDataPart(key, bodyParams.get(key));
        }
        // e.g. binaryKey photo gives a part named photo with file name photo.jpg; without
        // binaryKey the part is file with file.jpg.
        multipartBuilder.addFormDataPart(binaryName, binaryName + ".jpg",
                RequestBody.create(MediaType.parse("image/jpeg"), img));
        // The second image is added only when both its part name and non-empty bytes are given.
        if (binaryName2 != null && img2 != null && img2.length > 0) {
            multipartBuilder.addFormDataPart(binaryName2, binaryName2 + ".jpg",
                    RequestBody.create(MediaType.parse("image/jpeg"), img2));
        }
        return sendRequestWithQuery("POST", path, dataMap, multipartBuilder.build());
    }

    @Nullable
    public static InputStream put(String path, Map<String, String> dataMap,
                                  Map<String, String> bodyParams) {
        // Same form encoding as post, with the same empty body for null bodyParams.
        String queryString = "";
        if (bodyParams != null) {
            Uri.Builder bodyParamBuilder = Uri.EMPTY.buildUpon();
            for (String key : bodyParams.keySet()) {
                bodyParamBuilder.appendQueryParameter(key, bodyParams.get(key));
            }
            Uri bodyParamUri = bodyParamBuilder.build();
            queryString = bodyParamUri.getEncodedQuery();
        }
        return sendRequestWithQuery("PUT", path, dataMap,
                RequestBody.create(MediaType.parse("application/x-www-form-urlencoded; charset=utf-8"), queryString));
    }

    /**
     * Like postMultipartWithImages with one image, sent with PUT; it also removes binaryKey from
     * the caller's map.
     */
    @Nullable
    public static InputStream putMultipart(String path, Map<String, String> dataMap, Map<String, String> bodyParams, byte[] img) {
        MultipartBody.Builder multipartBuilder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        String binaryName = bodyParams.remove("binaryKey");
        if (binaryName == null) {
            binaryName = "file";
        }
        for (String key : bodyParams.keySet()) {
            multipartBuilder.addFormDataPart(key, bodyParams.get(key));
        }
        multipartBuilder.addFormDataPart(binaryName, binaryName + ".jpg",
                RequestBody.create(MediaType.parse("image/jpeg"), img));
        return sendRequestWithQuery("PUT", path, dataMap, multipartBuilder.build());
    }

    @NonNull
    public static Request.Builder newRequestBuilder() {

        // A fresh builder per request, so a token added or removed since the last call is picked
        // up.
        Request.Builder requestBuilder = new Request.Builder();

        String token = getBearerToken();
        if (token == null) {
            requestBuilder.removeHeader("Authorization");
        } else {
            requestBuilder.header("Authorization", token);
        }
        // Example: "Caldaro/2.3.1/231 (Android 14/34;Model X)". If package info can't be read,
        // String.format writes "Caldaro/null".
        requestBuilder.header("User-Agent", String.format("Caldaro/%s", CaldaroApplication.getInfo()));
        // Only the language of the default locale, e.g. ja, not ja-JP.
        requestBuilder.header("Accept-Language", CaldaroApplication.getPreferredLanguage());
        return requestBuilder;
    }

}
