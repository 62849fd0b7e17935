/*
 * Runs one cached JSON fetch per subscription for fetchCached. It opens a stream through
 * CachedJsonApi.openStream, which may be a cache hit or a network response, parses it and emits
 * only the "data" node. A network response with data is written back to the cache on a new thread
 * after the subscriber has the result, through JsonCacheWriter, which reads this task's url and
 * queryParams. A body without data becomes an error mapped from error_code.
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
import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;
import timber.log.Timber;


class JsonFetchTask implements FlowableOnSubscribe<JsonNode> {
    final String url;
    /**
     * queryParams is a raw Map, passed unchecked to openStream and, through JsonCacheWriter, to
     * writeCached.
     */
    final Map queryParams;
    final Cache.Hint hint;

    JsonFetchTask(String url, Map queryParams, Cache.Hint hint) {
        this.url = url;
        this.queryParams = queryParams;
        this.hint = hint;
    }

    @Override
    public void subscribe(final FlowableEmitter<JsonNode> e) {
        final InputStream in;
        in = CachedJsonApi.openStream(url, queryParams, hint);
        // openStream gives null on a cache miss while offline, and otherwise passes on what
        // CaldaroApi2.get returns. Connectivity is read again here to choose between
        // NetworkErrorException and "No data!".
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
            if (data != null) {
                // Delivery comes first; the write-back below runs even if the subscriber has
                // cancelled.
                if (e != null && !e.isCancelled()) {
                    e.onNext(data);
                    e.onComplete();
                }

                /* write-back to the cache: network responses only, so a cache hit keeps its age */
                if (!(in instanceof ByteArrayInputStream)) {
                // The write runs on a thread that nobody joins, so it may finish after onComplete.
                // The body is serialized here, so the thread works only on this string.
                final String body = json.toString();
                (new Thread(new JsonCacheWriter(this, body))).start();
                }
            } else {
                Exception err = null;
                JsonNode code = json.get("error_code");
                // Unlike requestResponse, error_description is never read here: any code not
                // mapped to its own type gives a CaldaroException carrying the whole body.
                if (code != null) {
                    if (code.intValue() == 4989) {
                        err = new NetworkErrorException();
                    } else if (code.intValue() == 4649) {
                        err = new InterruptedIOException();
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
            Timber.e(ex, "%s: %s", url, json == null ? "" : json.asText());
            // If data was already read when the exception came, the data is still delivered and
            // the Flowable completes.
            if(data == null){
                if (e != null && !e.isCancelled()) {
                    e.onError(ex);
                }
            }else{
                if (e != null && !e.isCancelled()) {
                    e.onNext(data);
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
