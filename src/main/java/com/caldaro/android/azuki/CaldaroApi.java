/*
 * Wraps the app's REST calls. URLs are built from the configured API endpoint, and each request
 * gets bearer-token, user-agent and language headers. executeRequest runs the request on the
 * shared OkHttp client and turns any outcome, including failure or no network, into a parsed
 * JsonNode. Successful responses are written to SQLiteCache under a SHA-1 key of method, URL and
 * authorization, which getJson reads back for cached GETs. Calls given a callback run on
 * AsyncTask's thread pool and return nothing; calls without one block the calling thread.
 */
package com.caldaro.android.Azuki;

import com.caldaro.android.azuki.CaldaroApplication;
import com.caldaro.android.azuki.HttpClient;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.net.Uri;
import android.os.AsyncTask;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import com.crashlytics.android.Crashlytics;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.caldaro.android.Azuki.Cache.SQLiteCache;
import com.caldaro.android.azuki.utils.Hash;

import java.net.UnknownHostException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

public class CaldaroApi {
	/**
	 * Read when the class loads, so CaldaroApplication must already have its instance.
	 */
	private static String accountType = CaldaroApplication.getInstance().getApplicationContext().getString(R.string.authenticator_account_type);
	/**
	 * Token type passed to peekAuthToken, read from resources at class load just like accountType.
	 */
	private static String authTokenType = CaldaroApplication.getInstance().getApplicationContext().getString(R.string.authenticator_account_type);
	/**
	 * Created on first use by getMapper and shared by all JSON parsing here.
	 */
	private static ObjectMapper mapper;
	private static final SimpleDateFormat dateFormat;

	static {
		// Locale.US keeps digits and zone text the same on every device, and the zone is pinned to
		// UTC, so output does not depend on the phone's settings.
		dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss z", Locale.US);
		dateFormat.setTimeZone(Calendar.getInstance(TimeZone.getTimeZone("UTC"))
				.getTimeZone());
	}

	/**
	 * Uses the shared UTC pattern set up in the static block.
	 */
	public static String formatDate(Date date) {
		return dateFormat.format(date);
	}

	public static OkHttpClient getHttpClient() {
		return HttpClient.getClient();
	}

	/**
	 * Gives "Bearer " plus the first account's cached token, or null when there is no account or
	 * no cached token, so buildHeaders can leave the header out.
	 */
	public static String getAuthorization() {
		String authToken = getAuthToken();
		if (authToken == null) {
			return null;
		}

		return "Bearer " + authToken;
	}

	/**
	 * Every request starts here: Authorization only when a token exists, User-Agent as "Caldaro/"
	 * plus CaldaroApplication.getInfo(), and Accept-Language as the bare language code such as
	 * "en".
	 */
	public static Request.Builder buildHeaders() {
		Request.Builder builder = new Request.Builder();
		String authorization = getAuthorization();
		if (authorization == null) {
			builder.removeHeader("Authorization");
		} else {
			builder.header("Authorization", authorization);
		}

		builder.header("User-Agent",
				String.format("Caldaro/%s", CaldaroApplication.getInfo()));
		builder.header("Accept-Language", Locale.getDefault().getLanguage());
		return builder;
	}

	private static ObjectMapper getMapper() {
		if (mapper == null) {
			mapper = new ObjectMapper();
		}

		return mapper;
	}

	/**
	 * Parses the configured endpoint on each call, so a changed endpoint applies to the next
	 * request.
	 */
	private static Uri.Builder getEndpointBuilder() {
		return Uri.parse(CaldaroApplication.getApiEndpoint()).buildUpon();
	}

	private static String getAuthToken() {
		AccountManager am = AccountManager.get(CaldaroApplication.getInstance()
				.getApplicationContext());
		if (am != null) {
			Account[] accounts = am.getAccountsByType(accountType);
			if (accounts == null || accounts.length <= 0) {
				return null;
			}

			// peekAuthToken only reads a token the AccountManager already holds and never prompts,
			// so this can be null even when an account exists; only the first account of the type
			// is used.
			return am.peekAuthToken(accounts[0], authTokenType);
		}

		return null;
	}

	/**
	 * Always produces JSON text before parsing: the server body, a fixed empty-data object, or a
	 * locally built error object. It returns null only when that text fails to parse; body is used
	 * only in that failure's log line.
	 */
	static JsonNode executeRequest(String tag, Request request,
								   String url, RequestBody body) {
		String responseJson = null;

		// Offline, no call is made and the 4001 error object in the else branch is used instead.
		if (CaldaroApplication.isNetworkConnected()) {
			try {
				Response httpResponse = CaldaroApi.getHttpClient()
						.newCall(request).execute();
				// The body is read before the status check, so error responses still reach the
				// caller as the server's own JSON.
				responseJson =  httpResponse.body().string();

				if (!httpResponse.isSuccessful()) {
					Crashlytics.log(String.format("Get call failed %s %s",
							httpResponse.code(), responseJson));
				} else if (httpResponse.code() == 202 || httpResponse.code() == 204) {
					// 202 and 204 may carry no body, so callers get an empty data object instead
					// of a parse failure.
					responseJson = "{\"data\":{}}";
				} else {
					SQLiteCache cache;

					// save response cache
					byte[] key = null;
					cache = SQLiteCache.getInstance();
					if (cache != null) {
						String bearer = request.header("Authorization");
						if (bearer == null)
							bearer = "";

						// Same key getJson computes with "GET": method, URL and the Authorization
						// value, or "" when there is none, so cached data is kept apart per token.
						key = Hash.sha1Bytes(tag + url + bearer);
						try {
							// A failed cache write is ignored so it never turns a good response
							// into an error.
							cache.writeCache(key, responseJson);
						} catch (Exception e) {
						}
					}
				}
			} catch (Exception ee) {
				// Any failure, from the call or from reading the body, becomes an error object
				// with error_description and error keys, shaped like the no-network error; an
				// unknown host also gets code 4989.
				String msg = ee.getMessage();
				if (msg == null) {
					msg = "CaldaroApi " + tag + " failed";
				}
				Crashlytics.log(msg + " : " + ee.getMessage());
				StringBuilder sb = new StringBuilder();
				sb.append("{\"error_description\":\"");
				msg = ee.getLocalizedMessage();
				if (msg == null) {
					msg = ee.getMessage();
				}
				// escape the message so the error stays valid JSON
				if (msg != null) {
					msg = msg.replace("\\", "\\\\").replace("\"", "\\\"");
				}
				sb.append(msg == null ? "Exec API failed " : msg);

				if (ee instanceof UnknownHostException) {
					sb.append("\",\"error_code\":4989,\"error\":\"unknown_host\"}");
				} else {
					sb.append("\",\"error\":\"invalid_request\"}");
				}
				responseJson = sb.toString();
			}
		} else {
			String errorJson = String.format("{\"error_code\":4001,\"error_description\":\"Network is not available\",\"error\":\"invalid_request\"}");
			responseJson = errorJson;
		}

		JsonNode jsonNode = null;
		try {
			if (responseJson == null)
				responseJson = "{}";
			jsonNode = CaldaroApi.getMapper().readTree(responseJson);
		} catch (Exception e) {
			Crashlytics.log(tag + " " + url + " " + body + " failed :"
					+ e.getMessage());
		}

		return jsonNode;
	}

	/**
	 * The path is appended as already encoded, while query values are encoded; e.g. path "users/1"
	 * with {q="a b"} gives endpoint + "/users/1?q=a%20b".
	 */
	public static Uri.Builder buildUrl(String path, Map<String, String> params) {
		Uri.Builder builder = getEndpointBuilder();
		builder.appendEncodedPath(path);
		if (params != null) {
			for (String key : params.keySet()) {
				builder.appendQueryParameter(key, params.get(key));
			}
		}
		return builder;
	}

	/**
	 * tag is the HTTP method and also the prefix of the cache key.
	 */
	private static JsonNode sendRequest(String tag, String path,
									   Map<String, String> params, RequestBody body,
									   CaldaroApi$OnApiResultCallback callback) {
		return sendRequestUrl(tag, buildUrl(path, params), body, callback);
	}

	private static JsonNode sendRequestUrl(String tag, Uri.Builder builder,
									   RequestBody body, CaldaroApi$OnApiResultCallback callback) {
		Request.Builder requestBuilder = buildHeaders();
		String url = builder.toString();
		// OkHttp rejects a body on GET and requires one on POST and PUT, so null bodies are passed
		// only for GET and DELETE.
		final Request request = requestBuilder.url(url).method(tag, body)
				.build();

		// Without a callback the result is returned here; with one, CaldaroApi$SendRequestTask is
		// started on AsyncTask's thread pool and this returns null at once.
		if (callback == null) {
			return executeRequest(tag, request, url, body);
		} else {
			new CaldaroApi$SendRequestTask(tag, request, url, body, callback)
					.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

			return null;
		}
	}

	// cacheMode: 0 network only, 1 cache then network, 2 cache only
	public static JsonNode getJson(String path, Map<String, String> params, int cacheMode) {
		// Offline, only the cache is consulted, so this call never waits on the network.
		if (!CaldaroApplication.isNetworkConnected()) {
			cacheMode = 2;
		}
		Uri.Builder builder = buildUrl(path, params);
		if (cacheMode != 0) {
			SQLiteCache cache = SQLiteCache.getInstance();
			// Without a cache, every mode falls back to the network, even cache-only.
			if (cache == null) {
				return sendRequestUrl("GET", builder, null, null);
			}
			// try to load cache
			String url = builder.toString();
			String bearer = getAuthorization();
			byte[] key = Hash.sha1Bytes("GET" + url
					+ (bearer == null ? "" : bearer));
			if (key != null) {
				// readCache also receives the mode; when it yields JSON, that copy is parsed and
				// returned without any network call.
				String json = cache.readCache(key, cacheMode);
				if (json == null) {
					if (cacheMode == 1) {
						return sendRequestUrl("GET", builder, null, null);
					}
				}
				try {
					return CaldaroApi.getMapper().readTree(json);
				} catch (Exception e) {
					Crashlytics.log("parsing cached json failed " + json + " : "
							+ e.getMessage());
				}
			}
		}

		// Cache-only gives null when the cache had nothing usable; mode 0, a missing key, or a
		// mode-1 entry that failed to parse all reach the network call below.
		if (cacheMode == 2) {
			return null;
		}

		return sendRequestUrl("GET", builder, null, null);
	}

	/**
	 * Sends DELETE with no body; a null callback makes it run synchronously and the result is
	 * discarded.
	 */
	public static void delete(String path, Map<String, String> params, CaldaroApi$OnApiResultCallback callback) {
		sendRequest("DELETE", path, params, null, callback);
	}

	public static void put(String path, Map<String, String> params, Map<String, String> postParams,
						   CaldaroApi$OnApiResultCallback callback) {
		RequestBody body = null;

		String postBody = "";
		// postParams are encoded like a query string in map iteration order, e.g. {a=1, b=x y}
		// gives "a=1&b=x%20y"; null postParams sends an empty form body.
		if (postParams != null) {
			Uri.Builder postBuilder = Uri.EMPTY.buildUpon();
			for (String key : postParams.keySet()) {
				postBuilder.appendQueryParameter(key, postParams.get(key));
			}
			postBody = postBuilder.build().getEncodedQuery();
		}
		body = RequestBody.create(MediaType.
						parse("application/x-www-form-urlencoded; charset=utf-8"),
				postBody);
		sendRequest("PUT", path, params, body, callback);
	}

	public static void post(String path, Map<String, String> params, Map<String, String> postParams,
						   CaldaroApi$OnApiResultCallback callback) {
		RequestBody body = null;

		String postBody = "";
		// Same form encoding as put, sent as POST.
		if (postParams != null) {
			Uri.Builder postBuilder = Uri.EMPTY.buildUpon();
			for (String key : postParams.keySet()) {
				postBuilder.appendQueryParameter(key, postParams.get(key));
			}
			postBody = postBuilder.build().getEncodedQuery();
		}
		body = RequestBody.create(MediaType.
						parse("application/x-www-form-urlencoded; charset=utf-8"),
				postBody);
		sendRequest("POST", path, params, body, callback);
	}

	/**
	 * Synchronous POST with the same form body; returns the parsed result or the error object.
	 */
	public static JsonNode postForm(String path, Map<String, String> params,
									Map<String, String> postParams) {
		RequestBody body = null;

		String postBody = "";
		if (postParams != null) {
			Uri.Builder postBuilder = Uri.EMPTY.buildUpon();
			for (String key : postParams.keySet()) {
				postBuilder.appendQueryParameter(key, postParams.get(key));
			}
			postBody = postBuilder.build().getEncodedQuery();
		}
		body = RequestBody.create(MediaType.
						parse("application/x-www-form-urlencoded; charset=utf-8"),
				postBody);
		return sendRequest("POST", path, params, body, null);
	}

	/**
	 * Single-image upload: uploadImages with no second image.
	 */
	public static void uploadImage(String path, Map<String, String> params, Map<String, String> postParams,
								   byte[] jpegData, CaldaroApi$OnApiResultCallback callback) {
		uploadImages(path, params, postParams, jpegData, null, callback);
	}

	public static void uploadImages(String path, Map<String, String> params, Map<String, String> postParams,
									byte[] jpegData, byte[] jpegData2, CaldaroApi$OnApiResultCallback callback) {
		MultipartBody.Builder multipartBuilder = new MultipartBody.Builder()
				.setType(MultipartBody.FORM);
		// postParams must be non-null and is modified: binaryKey and binaryKey2 are removed so
		// they are not sent as text fields. binaryKey names the image part, which defaults to
		// "file" with filename "file.jpg".
		String postKey = postParams.remove("binaryKey");
		if (postKey == null)
			postKey = "file";
		String postKey2 = postParams.remove("binaryKey2");
		for (String key : postParams.keySet()) {
			multipartBuilder.addFormDataPart(key, postParams.get(key));
		}
		multipartBuilder
				.addFormDataPart(postKey, postKey + ".jpg",
						RequestBody.create(MediaType
										.parse("image/jpeg"), jpegData)
		);
		// The second image is attached only when both its part name and non-empty data are given.
		if (postKey2 != null && jpegData2 != null && jpegData2.length > 0) {
			multipartBuilder.addFormDataPart(postKey2, postKey2 + ".jpg",
					RequestBody.create(MediaType
									.parse("image/jpeg"), jpegData2)
			);
		}
		RequestBody body = multipartBuilder.build();
		sendRequest("POST", path, params, body, callback);
	}
}
