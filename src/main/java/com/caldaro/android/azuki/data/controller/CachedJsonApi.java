/*
 * Static helpers that turn the app's JSON HTTP calls into RxJava Flowables and keep a small
 * response cache. requestResponse is the shared core: it picks a CaldaroApi2 call by mode, parses
 * the body with Model's ObjectMapper, and emits a pair of the "data" and "meta" nodes, or an error
 * built from "error_code". The fetch, fetchWithMeta, fetchRemote and fetchWithPayload wrappers fix
 * the mode, and requestJson drops meta. fetchDataAndMeta repeats the same parsing for
 * CaldaroApi2.delete, while fetchCached and fetchCachedWithMeta hand the work to the fetch tasks,
 * which read through openStream. The cache helpers share the static cache field and store entries
 * under cacheKey's hash.
 */
package com.caldaro.android.azuki.data.controller;

import android.accounts.NetworkErrorException;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.caldaro.android.azuki.CaldaroApi2;
import com.caldaro.android.azuki.CaldaroApplication;
import com.caldaro.android.azuki.data.cache.Cache;
import com.caldaro.android.azuki.data.cache.SQLiteCache2;
import com.caldaro.android.azuki.data.models.Model;
import com.caldaro.android.azuki.maintenance.exception.ServiceUnavailableException;
import com.caldaro.android.azuki.utils.Hash;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InterruptedIOException;
import java.io.UnsupportedEncodingException;
import java.util.Arrays;
import java.util.Map;
import androidx.core.util.Pair;
import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;
import io.reactivex.functions.Function;
import org.reactivestreams.Publisher;
import timber.log.Timber;


/**
 * Holds only static members; the package's fetch tasks call openStream and the cache writers call
 * writeCached.
 */
@Deprecated
abstract class CachedJsonApi {
    /**
     * Shared by every cache helper below. Each copies it into a local and does nothing, or returns
     * null, when it is null, so a missing cache turns caching off instead of failing requests.
     */
    protected static Cache cache = SQLiteCache2.getInstance();

    /**
     * Sends one request chosen by mode: 0 goes through CaldaroApi2.post, 1 put, 2 postMultipart, 3
     * postMultipartWithImages and 4 putMultipart. Only modes 2 to 4 use files, and only mode 3
     * uses images. Any other mode opens no stream and fails with "No data!".
     */
    private static Flowable<Pair<JsonNode, JsonNode>> requestResponse(final int mode, final String url, final Map<String, String> queryParams, final Map<String, String> headers,
                                                                   final byte[] files,
                                                                   final byte[] images,
                                                                   final boolean isRaw) {
        // Flowable.create runs this once per subscriber, so each subscription sends its own
        // request, and nothing is sent until someone subscribes.
        FlowableOnSubscribe<Pair<JsonNode, JsonNode>> task = new FlowableOnSubscribe<Pair<JsonNode, JsonNode>>() {
            @Override
            public void subscribe(final FlowableEmitter<Pair<JsonNode, JsonNode>> e) {
                final java.io.InputStream in;
                if (mode == 0) {
                    in = CaldaroApi2.post(url, queryParams, headers);
                } else if (mode == 1) {
                    in = CaldaroApi2.put(url, queryParams, headers);
                } else if (mode == 4) {
                    in = CaldaroApi2.putMultipart(url, queryParams, headers, files);
                } else if (mode == 2) {
                    in = CaldaroApi2.postMultipart(url, queryParams, headers, files);
                } else if (mode == 3) {
                    in = CaldaroApi2.postMultipartWithImages(url, queryParams, headers, files, images);
                } else {
                    in = null;
                }

                // A null stream ends the Flowable with a RuntimeException before any parsing. For
                // an unknown mode this is the only possible outcome.
                if (in == null) {
                    if (e != null && !e.isCancelled()) {
                        RuntimeException err = new RuntimeException("No data!");
                        Timber.e(err, "No data!");
                        e.onError(err);
                    }
                    return;
                }

                ObjectMapper mapper = Model.getObjectMapper();
                // json, data and meta start as null so the catch and finally blocks can tell how
                // far parsing got.
                JsonNode json = null;
                JsonNode data = null;
                JsonNode meta = null;
                try {
                    json = mapper.readTree(in);
                    data = json.get("data");
                    meta = json.get("meta");
                    // A body without "data" is an error unless the call is raw and the body
                    // carries no error_code.
                    if (data == null) {
                        Exception err = null;
                        JsonNode code = json.get("error_code");
                        JsonNode msg = json.get("error_description");
                        // Raw mode with no error_code passes the whole body through; for example,
                        // {"items":[1]} with isRaw becomes the pair (that body, null).
                        if (code == null && isRaw) {
                            if (e != null && !e.isCancelled()) {
                                e.onNext(Pair.create(json, meta));
                                e.onComplete();
                            }
                            return;
                        }
                        if (code != null) {
                            // Three codes map to their own exception types so callers can tell
                            // them apart by class. Every other code becomes a CaldaroException
                            // carrying the code and either error_description or the full body.
                            if (code.intValue() == 4989) {
                                err = new NetworkErrorException();
                            } else if (code.intValue() == 4649) {
                                err = new InterruptedIOException();
                            } else if (code.intValue() == 503) {
                                err = new ServiceUnavailableException();
                            } else if (msg != null) {
                                // textValue gives null when error_description is not a JSON
                                // string, so this message can be null; fetchDataAndMeta uses
                                // asText instead.
                                err = new CaldaroException(code.intValue(), msg.textValue());
                            } else {
                                err = new CaldaroException(code.intValue(), json.toString());
                            }
                        }
                        // Every failed body is logged to Crashlytics with its url, including
                        // bodies with no error_code. Only code 4010 is left out.
                        if (code == null || code.intValue() != 4010) {
                            FirebaseCrashlytics.getInstance().log(String.format("%s : %s", url, json.toString()));
                        }
                        if (err == null) {
                            // With no error_code, the message falls back to error_description's
                            // text, or to the whole body when that field is absent.
                            err = new RuntimeException(msg == null ? json.toString() : msg.textValue());
                        }
                        // Failed with errors.
                        if (e != null && !e.isCancelled()) {
                            e.onError(err);
                        }
                        return;
                    }
                } catch (IOException ex) {
                    if (e != null && !e.isCancelled()) {
                        e.onError(ex);
                    }
                } catch (Exception ex) {
                    Timber.e(ex, "%s: %s", url, json == null ? "" : json.toString());
                    if (e != null && !e.isCancelled()) {
                        e.onError(ex);
                    }
                } finally {
                    try {
                        // The stream is closed on every path that got past the null check,
                        // including the early returns inside the try.
                        in.close();
                    } catch (Exception ignore) { }

                    // Success: raw responses emit the whole JSON, others only the data node
                    if (isRaw && json != null) {
                        e.onNext(Pair.create(json, meta));
                        e.onComplete();
                        return;
                    }
                    if (data == null) {
                        return;
                    }
                    e.onNext(Pair.create(data, meta));
                    e.onComplete();
                }
            }
        };
        // Connectivity is read once, when requestResponse is called, not at subscription. A
        // Flowable built while offline fails with NetworkErrorException on every subscription.
        if(CaldaroApplication.isNetworkConnected()) {
            return Flowable.create(task, BackpressureStrategy.BUFFER);
        }else{
            return Flowable.error(new NetworkErrorException());
        }
    }

    protected static Flowable<JsonNode> fetchData(final String url, final Map<String, String> queryParams) {
        return fetchDataAndMeta(url, queryParams).map(new Function<Pair<JsonNode, JsonNode>, JsonNode>() {
            @Override
            public JsonNode apply(Pair<JsonNode, JsonNode> rhs) {
                // rhs.first is the data node, because this path has no raw mode; meta is dropped.
                return rhs.first;
            }
        });
    }

    /**
     * Sends url and queryParams through CaldaroApi2.delete. The result pairs the data node with the
     * "meta" node, which is null when the body has none. There is no raw mode here, so a body
     * without "data" always fails.
     */
    protected static Flowable<Pair<JsonNode, JsonNode>> fetchDataAndMeta(final String url, final Map<String, String> queryParams) {
        // Connectivity is checked when this method is called, as in requestResponse, not when the
        // Flowable is subscribed.
        if(CaldaroApplication.isNetworkConnected()) {
            FlowableOnSubscribe<Pair<JsonNode, JsonNode>> task = new FlowableOnSubscribe<Pair<JsonNode, JsonNode>>() {
                @Override
                public void subscribe(final FlowableEmitter<Pair<JsonNode, JsonNode>> e) {
                    final java.io.InputStream in;
                    in = CaldaroApi2.delete(url, queryParams);
                    if (in == null) {
                        if (e != null && !e.isCancelled()) {
                            RuntimeException err = new RuntimeException("No data!");
                            Timber.e(err, "No data!");
                            e.onError(err);
                        }
                        return;
                    }

                    ObjectMapper mapper = Model.getObjectMapper();
                    JsonNode json = null;
                    JsonNode data = null;
                    try {
                        json = mapper.readTree(in);
                        data = json.get("data");
                        if (data == null) {
                            Exception err = null;
                            JsonNode code = json.get("error_code");
                            JsonNode msg = json.get("error_description");
                            if (code != null) {
                                if (code.intValue() == 4989) {
                                    err = new NetworkErrorException();
                                } else if (code.intValue() == 4649) {
                                    err = new InterruptedIOException();
                                } else if (code.intValue() == 503) {
                                    err = new ServiceUnavailableException();
                                } else if (msg != null) {
                                    // asText turns an error_description that is not a string into
                                    // its text form, instead of returning null.
                                    err = new CaldaroException(code.intValue(), msg.asText());
                                } else {
                                    err = new CaldaroException(code.intValue(), json.toString());
                                }
                            }
                            if (code == null || code.intValue() != 4010) {
                                FirebaseCrashlytics.getInstance().log(String.format("%s : %s", url, json.toString()));
                            }
                            if (err == null) {
                                // Unlike requestResponse, the fallback for a body with no code
                                // always uses the whole body and ignores error_description.
                                err = new RuntimeException(json.toString());
                            }
                            // Failed with errors.
                            if (e != null && !e.isCancelled()) {
                                e.onError(err);
                            }
                            return;
                        }

                        // Success
                        if (e != null && !e.isCancelled()) {
                            // meta is looked up here and is null when the body has none.
                            e.onNext(Pair.create(data, json.get("meta")));
                            e.onComplete();
                        }
                    } catch (IOException ex) {
                        if (e != null && !e.isCancelled()) {
                            e.onError(ex);
                        }
                    } catch (Exception ex) {
                        Timber.e(ex, "%s: %s", url, json == null ? "" : json.asText());
                        // If the failure came after data was read, the data is still delivered and
                        // the Flowable completes.
                        if (data == null) {
                            if (e != null && !e.isCancelled()) {
                                e.onError(ex);
                            }
                        } else {
                            if (e != null && !e.isCancelled()) {
                                e.onNext(Pair.create(data, json.get("meta")));
                                e.onComplete();
                            }
                        }
                    } finally {
                        try {
                            in.close();
                        } catch (Exception ignore) {
                        }
                    }
                }
            };
            return Flowable.create(task, BackpressureStrategy.BUFFER);
        }else{
            return Flowable.error(new NetworkErrorException());
        }
    }

    /**
     * Builds the cache's primary key from the url and the sorted query parameters, then hashes it.
     */
    private static String cacheKey(String url, Map<String, String> queryParams) {
        StringBuilder b;

        // Both null gives the empty string, returned without hashing.
        if (url == null && queryParams == null) {
            return "";
        }

        b = new StringBuilder(url);
        if (queryParams != null) {
            b.append("?");
            // Sorting the keys makes the key independent of the map's iteration order, so equal
            // maps give equal keys.
            String[] keys = queryParams.keySet().toArray(new String[0]);
            Arrays.sort(keys);
            int i = 0;
            for (String k : keys) {
                b.append(k).append("=").append(queryParams.get(k));
                // i runs from 0 to size - 1 before the increment, so "&" follows every pair. For
                // example, url "/a" with {b:"2", a:"1"} builds "/a?a=1&b=2&". An empty map gives
                // "/a?", and a null map gives "/a", so the two produce different keys.
                if (i++ < queryParams.size())
                    b.append("&");
            }
        }

        // Entries are keyed by this hash; the bare url goes to the cache only as writeCached's
        // separate argument.
        return Hash.sha1Hex(b.toString());
    }

    /**
     * No connectivity check happens here: JsonFetchTask decides at subscription time, and it can
     * still answer from the cache while offline.
     */
    protected static Flowable<JsonNode> fetchCached(
            final String url,
            final Map<String, String> queryParams,
            final Cache.Hint hint) {

        return Flowable.create(new JsonFetchTask(url, queryParams, hint), BackpressureStrategy.BUFFER);
    }

    protected static Flowable<Pair<JsonNode, JsonNode>> fetchCachedWithMeta(
            final String url,
            final Map<String, String> queryParams,
            final Cache.Hint hint) {

        // Same as fetchCached, but JsonTupleFetchTask emits data paired with meta and writes the
        // cache before emitting.
        return Flowable.create(new JsonTupleFetchTask(url, queryParams, hint), BackpressureStrategy.BUFFER);
    }

    /**
     * Mode 0, so this goes through CaldaroApi2.post.
     */
    protected static Flowable<JsonNode> fetch(String url, Map<String, String> queryParams, Map<String, String> headers) {
        return fetchWithErrorFlag(url, queryParams, headers, false);
    }
    
    /**
     * isRaw true lets a body with no "data" and no error_code through whole, instead of failing.
     */
    protected static Flowable<JsonNode> fetchWithErrorFlag(String url, Map<String, String> queryParams, Map<String, String> headers, boolean isRaw) {
        return requestJson(0, url, queryParams, headers, null, null, isRaw);
    }

    /**
     * Mode 0 (CaldaroApi2.post), with the data node paired with meta.
     */
    protected static Flowable<Pair<JsonNode, JsonNode>> fetchWithMeta(String url, Map<String, String> queryParams, Map<String, String> headers) {
        return requestResponse(0, url, queryParams, headers, null, null, false);
    }

    /**
     * Mode 1, so this goes through CaldaroApi2.put.
     */
    protected static Flowable<JsonNode> fetchRemote(String url, Map<String, String> queryParams, Map<String, String> headers) {
        return requestWithMode(1, url, queryParams, headers, null, null);
    }

    /**
     * Mode 1 (CaldaroApi2.put), with data paired with meta.
     */
    protected static Flowable<Pair<JsonNode, JsonNode>> fetchRemoteWithMeta(String url, Map<String, String> queryParams, Map<String, String> headers) {
        return requestResponse(1, url, queryParams, headers, null, null, false);
    }

    /**
     * Mode 4: payload is passed as files to CaldaroApi2.putMultipart.
     */
    protected static Flowable<JsonNode> fetchWithPayload(String url, Map<String, String> queryParams, Map<String, String> headers, byte[] payload) {
        return requestWithMode(4, url, queryParams, headers, payload, null);
    }

    /**
     * Returns a stream for the fetch tasks, either from the network or from the cache, or null
     * when neither is available.
     */
    protected static InputStream openStream(String url, Map<String, String> queryParams, Cache.Hint hint) {
        final InputStream in;
        // The NEVER hint skips the cache read only while online. Offline, even NEVER falls through
        // to the cache.
        if (CaldaroApplication.isNetworkConnected() && hint == Cache.Hint.NEVER) {
            in = CaldaroApi2.get(url, queryParams);
        } else {
            byte[] d = readCached(url, queryParams);
            // On a cache miss, the network is tried only when connected; otherwise the result is
            // null.
            if (d == null) {
                in = CaldaroApplication.isNetworkConnected()? CaldaroApi2.get(url, queryParams) : null;
            } else {
                in = new ByteArrayInputStream(d);
            }
        }

        // The fetch tasks treat a ByteArrayInputStream as a cache hit and do not write it back.
        return in;
    }

    /**
     * Always non-raw, so a body without "data" always fails.
     */
    private static Flowable<JsonNode> requestWithMode(
            final int mode,
            final String url,
            final Map<String, String> queryParams,
            final Map<String, String> headers,
            final byte[] files,
            final byte[] images) {

        return requestJson(mode, url, queryParams, headers, files, images, false);
    }

    private static Flowable<JsonNode> requestJson(final int mode, final String url, final Map<String, String> queryParams, final Map<String, String> headers,
                                             final byte[] files,
                                             final byte[] images,
                                             final boolean isRaw) {
        return requestResponse(mode, url, queryParams, headers, files, images, isRaw).flatMap(new Function<Pair<JsonNode, JsonNode>, Publisher<JsonNode>>() {
            @Override
            public Flowable<JsonNode> apply(Pair<JsonNode, JsonNode> rhs) {
                // A null pair becomes a bare Exception with no message; otherwise only the first
                // node of the pair goes downstream.
                if (rhs == null) {
                    return Flowable.error(new Exception());
                }
                return Flowable.just(rhs.first);
            }
        });
    }

    /**
     * Takes the bare url, the same value writeCached passes next to the hashed key, not a cacheKey
     * hash.
     */
    protected static void removeCached(final String url) {
        Cache cache = CachedJsonApi.cache;
        if (cache == null)
            return;

        cache.purgeMatchingSecondaryKeys(url);
    }

    /**
     * Like removeCached, takes the bare url rather than a hashed key, but calls
     * purgeBySecondaryKey.
     */
    protected static void purgeCached(final String url) {
        Cache cache = CachedJsonApi.cache;
        if (cache == null)
            return;

        cache.purgeBySecondaryKey(url);
    }

    protected static byte[] readCached(String url, Map<String, String> queryParams) {
        Cache cache = CachedJsonApi.cache;
        if (cache == null)
            return null;

        byte[] value;
        // The lookup uses the same cacheKey hash as writeCached. openStream treats a null result
        // as a miss.
        value = cache.get(cacheKey(url, queryParams));

        return value;
    }

    protected static void writeCached(final String url, final Map<String, String> queryParams, final String json) {
        Cache cache = CachedJsonApi.cache;
        if (cache == null)
            return;

        try {
            // The body is stored as UTF-8 bytes with the url as the second argument. The last
            // argument is 10 * 60 * 1000 = 600,000, which is ten minutes if read as milliseconds.
            // Every Java platform must support UTF-8, so the catch does not fire in practice.
            cache.put(cacheKey(url, queryParams), url, json.getBytes("UTF-8"), 10 * 60 * 1000);
        } catch (UnsupportedEncodingException ignore) {
        }
    }
}
