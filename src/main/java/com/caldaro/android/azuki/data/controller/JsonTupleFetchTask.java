/*
 * Runs one cached fetch per subscription for fetchCachedWithMeta and emits the "data" node paired
 * with "meta". It opens its stream through CachedJsonApi.openStream and parses it. For a network
 * response, it stores the whole body through JsonTupleCacheWriter on the same thread before
 * emitting, so the cache is already updated when the subscriber sees the pair. A body without data
 * becomes an error from error_code, and code 4051 also keeps error_description as its message.
 */
package com.caldaro.android.azuki.data.controller;

import android.accounts.NetworkErrorException;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.caldaro.android.azuki.CaldaroApplication;
import com.caldaro.android.azuki.data.cache.Cache;
import com.caldaro.android.azuki.data.models.Model;
import com.caldaro.android.azuki.maintenance.exception.ServiceUnavailableException;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InterruptedIOException;
import java.util.Map;
import androidx.core.util.Pair;
import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;
import timber.log.Timber;


class JsonTupleFetchTask implements FlowableOnSubscribe<Pair<JsonNode, JsonNode>> {
    final String url;
    /**
     * Raw Map, passed unchecked to openStream and, through JsonTupleCacheWriter, to writeCached.
     */
    final Map queryParams;
    final Cache.Hint hint;

    JsonTupleFetchTask(String url, Map queryParams, Cache.Hint hint) {
        this.url = url;
        this.queryParams = queryParams;
        this.hint = hint;
    }

    @Override
    public void subscribe(final FlowableEmitter<Pair<JsonNode, JsonNode>> e) {
        final InputStream in;
        in = CachedJsonApi.openStream(url, queryParams, hint);
        // Null means a cache miss while offline, or a null network stream. Connectivity is read
        // again to choose the error type.
        if (in == null) {
            if (e != null && !e.isCancelled()) {
                if(CaldaroApplication.isNetworkConnected()){
                    RuntimeException err = new RuntimeException("No data!");
                    Timber.e(err, "No data!");
                    e.onError(err);
                }else {
                    e.onError(new NetworkErrorException());
                }
            }
            return;
        }

        ObjectMapper mapper = Model.getObjectMapper();
        JsonNode json = null;
        JsonNode data = null;
        try {

            json = mapper.readTree(in);
            data = json.get("data");
            // The whole body is written back before delivery, even when the subscriber cancelled,
            // so a purge that follows the answer's use (the check-in's) is not undone by a late
            // write. Cache hits are not stored again.
            if (data != null) {
                /* write-back to the cache: network responses only, so a cache hit keeps its age */
                if (!(in instanceof ByteArrayInputStream)) {
                final String body = json.toString();
                // If writeCached throws here, the catch below finds data non-null and still
                // delivers the pair.
                new JsonTupleCacheWriter(this, body).run();
                }

                if (e != null && !e.isCancelled()) {
                    // The meta half of the pair is null when the body has no "meta".
                    e.onNext(Pair.create(data, json.get("meta")));
                    e.onComplete();
                }
            } else {
                Exception err = null;
                JsonNode code = json.get("error_code");
                if (code != null) {
                    if (code.intValue() == 4989) {
                        err = new NetworkErrorException();
                    } else if (code.intValue() == 4649) {
                        err = new InterruptedIOException();
                    } else if (code.intValue() == 4051) {
                        // For code 4051 the message is error_description as text, falling back to
                        // the whole body when that field is absent.
                        JsonNode msg = json.get("error_description");
                        String message = json.toString();
                        if (msg != null) {
                            message = msg.asText();
                        }
                        err = new CaldaroException(code.intValue(), message);
                    } else if (code.intValue() == 503) {
                        err = new ServiceUnavailableException();
                    } else {
                        err = new CaldaroException(code.intValue(), json.toString());
                    }
                }
                // Every failure except code 4010 is logged to Crashlytics, including bodies with
                // no error_code.
                if (code == null || code.intValue() != 4010) {
                    FirebaseCrashlytics.getInstance().log(String.format("%s : %s", url, json.toString()));
                }
                if (err == null) {
                    err = new RuntimeException(json.toString());
                }
                // Failed with errors.
                if (e != null && !e.isCancelled()) {
                    e.onError(err);
                }
            }
        } catch (IOException ex) {
            if (e != null && !e.isCancelled()) {
                e.onError(ex);
            }
        } catch (Exception ex) {
            // Unlike JsonFetchTask, nothing is logged here. Data already read is still delivered,
            // paired with meta.
            if(data == null){
                if (e != null && !e.isCancelled()) {
                    e.onError(ex);
                }
            }else{
                if (e != null && !e.isCancelled()) {
                    e.onNext(Pair.create(data, json.get("meta")));
                    e.onComplete();
                }
            }
        }finally {
            try {
                // The stream is closed on every path that got past the null check.
                in.close();
            } catch (Exception ignore) { }
        }
    }
}
