/*
 * Runs the pod search request when an Observable built from it is subscribed. It turns the JSON
 * reply into one Pair of pod list and meta map followed by completion, or into a single onError.
 * The steps mirror SearchEventsAction, but it reads the "pod" node under "data" and passes its
 * page size on to CaldaroApi.getJson. A missing reply, missing data or missing pods each end in an
 * error instead.
 */
package com.caldaro.android.Azuki.Controller;

import android.accounts.NetworkErrorException;
import android.support.v4.util.Pair;

import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.caldaro.android.Azuki.Model.Model;
import com.caldaro.android.azuki.data.models.Pod;
import com.caldaro.android.Azuki.CaldaroApi;

import rx.Observable.OnSubscribe;
import rx.Subscriber;

import timber.log.Timber;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

final class SearchPodsAction implements OnSubscribe {
    /**
     * The query map comes from SearchController.requestPods, already holding "p" and any positive
     * "limit".
     */
    final Map params;
    /**
     * The limit the caller asked for, possibly zero or negative, since requestPods passes it on
     * without checking.
     */
    final int pageSize;

    SearchPodsAction(Map params, int pageSize) {
        this.params = params;
        this.pageSize = pageSize;
    }

    @Override
    public void call(Object subscriber) {
        // The raw OnSubscribe hands over an Object, so it is cast to a Subscriber before anything
        // is emitted.
        emitPods((Subscriber) subscriber);
    }

    public void emitPods(Subscriber<? super Pair<List<Pod>, Map<String, Object>>> subscriber) {
        // The request runs inside the subscription call itself, against "search/groups", with
        // pageSize as the third argument where the event search uses a fixed 1.
        JsonNode result = CaldaroApi.getJson("search/groups", params, pageSize);

        // A null response becomes a "No search results" error, which is logged through Timber.e and
        // passed to subscriber.onError.
        if (result == null) {
            RuntimeException e = new RuntimeException("No search results");
            Timber.e(e, e.getMessage());

            if (subscriber != null) {
                subscriber.onError(e);
            }
        } else {
            try {
                JsonNode dataNode = result.get("data");

                if (dataNode == null) {
                    // if error_code exists, it's a very specific case
                    JsonNode errorCodeNode = result.get("error_code");
                    // An error_code of 4989 without data becomes a NetworkErrorException and is
                    // not logged. Any other reply without data is logged and sent as an error
                    // whose message is the whole JSON.
                    if (errorCodeNode != null && errorCodeNode.intValue() == 4989) {
                        if (subscriber != null) {
                            subscriber.onError(new NetworkErrorException());
                        }
                    } else {
                        RuntimeException e = new RuntimeException(result.toString());
                        Timber.e(e, result.toString());

                        if (subscriber != null) {
                            subscriber.onError(e);
                        }
                    }
                } else {
                    JsonNode podsNode = dataNode.get("pod");
                    if (podsNode == null) {
                        RuntimeException e = new RuntimeException(
                                "search results - groups were null");
                        // The error message names groups, matching the endpoint, even though the
                        // node read is "pod".
                        Timber.e(e, e.getMessage());

                        if (subscriber != null) {
                            subscriber.onError(e);
                        }
                    } else {
                        // Pod.fromNode yields an array, which is copied into an ArrayList sized to
                        // its length, keeping its order.
                        Pod[] podsArray = Pod.fromNode(podsNode);
                        List<Pod> pods = new ArrayList<Pod>(podsArray.length);

                        for (Pod pod : podsArray) {
                            pods.add(pod);
                        }

                        JsonNode metaNode = dataNode.get("meta");

                        ObjectMapper objectMapper = Model.getObjectMapper();
                        // When meta is absent, the Pair's second element is null, so subscribers
                        // must handle a null meta.
                        if (metaNode != null) {
                            Map<String, Object> meta = objectMapper.readValue(metaNode.traverse(),
                                    new TypeReference<HashMap<String, Object>>() {
                            });

                            if (subscriber != null) {
                                Pair<List<Pod>, Map<String, Object>> pair = Pair
                                        .create(pods, meta);

                                // Only the success path calls onNext: it emits one Pair and then
                                // completes.
                                subscriber.onNext(pair);
                                subscriber.onCompleted();
                            }
                        } else {
                            if (subscriber != null) {
                                Pair<List<Pod>, Map<String, Object>> pair = Pair
                                        .create(pods, null);

                                subscriber.onNext(pair);
                                subscriber.onCompleted();
                            }
                        }
                    }
                }
            } catch (Exception e) {
                // Failures while parsing pods or meta are logged and passed to subscriber.onError
                // instead of being thrown.
                Timber.e(e, "Failed to assemble search results - pods");

                if (subscriber != null) {
                    subscriber.onError(e);
                }
            }
        }
    }

}
