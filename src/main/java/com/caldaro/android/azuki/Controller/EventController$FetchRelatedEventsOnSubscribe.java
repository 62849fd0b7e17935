/*
 * Requests an event's related events through a path the caller builds, and emits the events
 * together with the optional meta map as one Pair. The flow matches the featured fetch: a blocking
 * getJson on the subscribing thread, an envelope check, Event.parseEvents on data.event, then a
 * Jackson read of data.meta through MetaTypeReference. Success emits one Pair and completes; any
 * exception during parsing is logged and goes to onError.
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
import java.util.Map;

/**
 * Action for fetchRelatedEvents. It reads "event/<id>/related_events" and passes the events,
 * paired with meta, to subscriber.onNext.
 */
final class EventController$FetchRelatedEventsOnSubscribe implements OnSubscribe {
    /**
     * The full request path, passed to getJson as is with no query map.
     */
    final String path;
    final int cacheMode;

    EventController$FetchRelatedEventsOnSubscribe(String path, int cacheMode) {
        this.path = path;
        this.cacheMode = cacheMode;
    }

    @Override
    public void call(Object o) {
        // Untyped RxJava 1 entry point; it casts and forwards.
        subscribe((Subscriber) o);
    }

    public void subscribe(Subscriber<? super Pair<ArrayList<Event>, Map<String, Object>>> subscriber) {
        JsonNode rootNode = CaldaroApi.getJson(this.path, null, this.cacheMode);
        // Null means no usable response, so parsing is skipped.
        if (rootNode == null) {
            RuntimeException e = new RuntimeException("No related events!");
            Timber.e(e, e.getMessage());
            if (subscriber != null) {
                subscriber.onError(e);
            }
            return;
        }

        try {
            JsonNode dataNode = rootNode.get("data");
            // Error handling matches the featured fetch. Code 4989 becomes a
            // NetworkErrorException. Anything else goes to Timber.e with the raw body and is passed
            // on.
            if (dataNode == null) {
                JsonNode codeNode = rootNode.get("error_code");
                // intValue gives 0 for a non-numeric code, so only a numeric 4989 matches; unlike
                // the attendee fetch, 4010 bodies are logged too.
                if ((codeNode != null) && (codeNode.intValue() == 4989)) {
                    if (subscriber != null) {
                        subscriber.onError(new NetworkErrorException());
                    }
                } else {
                    // The raw body becomes the message, so the subscriber sees the server's reply.
                    RuntimeException e = new RuntimeException(rootNode.toString());
                    Timber.e(e, rootNode.toString());
                    if (subscriber != null) {
                        subscriber.onError(e);
                    }
                }
            } else {
                JsonNode eventsNode = dataNode.get("event");
                if (eventsNode == null) {
                    // This message text is the same as in the featured fetch, so on its own it
                    // does not identify this request.
                    RuntimeException e = new RuntimeException("event was not there (featured.fetch)");
                    Timber.e(e, e.getMessage());
                    if (subscriber != null) {
                        subscriber.onError(e);
                    }
                } else {
                    Event[] events = Event.parseEvents(eventsNode);
                    // Keeps parseEvents' order in the list the subscriber receives.
                    ArrayList<Event> arrayEvents = new ArrayList<Event>(events.length);
                    int count = events.length;
                    for (int j = 0; j < count; j = j + 1) {
                        Event event = events[j];
                        arrayEvents.add(event);
                    }
                    // meta is optional; when it is absent, the pair carries null on that side. A
                    // meta parse failure throws inside the same try, so the events are dropped
                    // too.
                    JsonNode metaNode = dataNode.get("meta");
                    Map<String, Object> meta = null;
                    ObjectMapper mapper = Model.getObjectMapper();
                    if (metaNode != null) {
                        // The subclass token carries HashMap<String, Object> to Jackson; a plain
                        // Class argument would lose the type arguments.
                        TypeReference typeReference = new EventController$FetchRelatedEventsOnSubscribe$MetaTypeReference(this);
                        // The token is held as a raw TypeReference, so the result is cast back to
                        // Map.
                        meta = (Map) mapper.readValue(metaNode.traverse(), typeReference);
                    }
                    if (subscriber != null) {
                        // Example: three parsed events and no meta key give the pair (list of
                        // three, null), then onCompleted.
                        Pair<ArrayList<Event>, Map<String, Object>> result = Pair.create(arrayEvents, meta);
                        subscriber.onNext(result);
                        subscriber.onCompleted();
                    }
                }
            }
        } catch (Exception e) {
            // The original exception, not a wrapper, goes to onError.
            Timber.e(e, "Failed to assemble related events");
            if (subscriber != null) {
                subscriber.onError(e);
            }
        }
    }
}
