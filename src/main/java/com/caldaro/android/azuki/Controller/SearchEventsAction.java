/*
 * Runs the event search request when an Observable built from it is subscribed. It turns the JSON
 * reply into one Pair of event list and meta map followed by completion, or into a single onError.
 * The reply is read from a "data" object holding an "event" node and an optional "meta" node. A
 * missing reply, missing data or missing events each end in an error instead.
 */
package com.caldaro.android.Azuki.Controller;

import android.accounts.NetworkErrorException;
import android.support.v4.util.Pair;

import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.caldaro.android.Azuki.Model.Event;
import com.caldaro.android.Azuki.Model.Model;
import com.caldaro.android.Azuki.CaldaroApi;

import rx.Observable.OnSubscribe;
import rx.Subscriber;

import timber.log.Timber;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

final class SearchEventsAction implements OnSubscribe {
    /**
     * The query map is stored as SearchController.requestEvents passed it, with "p" and any
     * "limit" already set.
     */
    final Map params;

    SearchEventsAction(Map params) {
        this.params = params;
    }

    @Override
    public void call(Object subscriber) {
        // The raw OnSubscribe hands over an Object, so it is cast to a Subscriber before anything
        // is emitted.
        emitEvents((Subscriber) subscriber);
    }

    public void emitEvents(Subscriber<? super Pair<List<Event>, Map<String, Object>>> subscriber) {
        // The request runs inside the subscription call itself. The third argument is fixed at 1
        // here, whereas SearchPodsAction passes its page size, so the page and limit reach the
        // server only through params.
        JsonNode jsonResult = CaldaroApi.getJson("search/events", params, 1);

        // A null response becomes a "No search results" error, which is logged through Timber.e and
        // passed to subscriber.onError.
        if (jsonResult == null) {
            RuntimeException e = new RuntimeException("No search results");
            Timber.e(e, e.getMessage());

            if (subscriber != null) {
                subscriber.onError(e);
            }
        } else {
            try {
                JsonNode dataNode = jsonResult.get("data");

                if (dataNode == null) {
                    // if error_code exists, it's a very specific case
                    JsonNode errorCodeNode = jsonResult.get("error_code");
                    // An error_code of 4989 without data is reported as a NetworkErrorException
                    // and is not logged. Any other reply without data is logged and sent as an
                    // error whose message is the whole JSON.
                    if (errorCodeNode != null && errorCodeNode.intValue() == 4989) {
                        if (subscriber != null) {
                            subscriber.onError(new NetworkErrorException());
                        }
                    } else {
                        RuntimeException e = new RuntimeException(jsonResult.toString());
                        Timber.e(e, jsonResult.toString());

                        if (subscriber != null) {
                            subscriber.onError(e);
                        }
                    }
                } else {
                    JsonNode eventsNode = dataNode.get("event");
                    if (eventsNode == null) {
                        RuntimeException e = new RuntimeException(
                                "search results - events were null");
                        Timber.e(e, e.getMessage());

                        if (subscriber != null) {
                            subscriber.onError(e);
                        }
                    } else {
                        // The parsed array is copied into an ArrayList sized to its length,
                        // keeping the array's order and count.
                        Event[] eventsArray = Event.parseEvents(eventsNode);
                        List<Event> events = new ArrayList<Event>(eventsArray.length);

                        for (Event event : eventsArray) {
                            events.add(event);
                        }

                        JsonNode metaNode = dataNode.get("meta");

                        ObjectMapper objectMapper = Model.getObjectMapper();
                        // Meta is read with the shared mapper into a HashMap of plain values. When
                        // meta is absent, the Pair's second element is null, so subscribers must
                        // handle a null meta.
                        if (metaNode != null) {
                            Map<String, Object> meta = objectMapper.readValue(metaNode.traverse(),
                                    new TypeReference<HashMap<String, Object>>() {
                            });

                            if (subscriber != null) {
                                Pair<List<Event>, Map<String, Object>> result = Pair.create(
                                        events, meta);

                                // Only the success path calls onNext: it emits one Pair and then
                                // completes.
                                subscriber.onNext(result);
                                subscriber.onCompleted();
                            }
                        } else {
                            if (subscriber != null) {
                                Pair<List<Event>, Map<String, Object>> result = Pair.create(
                                        events, null);

                                subscriber.onNext(result);
                                subscriber.onCompleted();
                            }
                        }
                    }
                }
            } catch (Exception e) {
                // Failures while parsing events or meta are logged and passed to subscriber.onError
                // instead of being thrown.
                Timber.e(e, "Failed to assemble search results - events");

                if (subscriber != null) {
                    subscriber.onError(e);
                }
            }
        }
    }

}
