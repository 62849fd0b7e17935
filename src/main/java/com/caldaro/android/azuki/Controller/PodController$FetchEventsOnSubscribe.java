/*
 * Fetches a list of events from a given URL and emits it once through an RxJava subscriber. The
 * request runs inside call, on the subscribing thread, and the reply must hold data.event.
 * Event.parseEvents turns that node into an array, which is copied into a list. Every failure
 * becomes a single onError, and success is one onNext followed by onCompleted.
 */
package com.caldaro.android.Azuki.Controller;

import com.fasterxml.jackson.databind.JsonNode;
import com.caldaro.android.Azuki.Model.Event;
import com.caldaro.android.Azuki.CaldaroApi;

import rx.Observable.OnSubscribe;
import rx.Subscriber;

import timber.log.Timber;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Fetches one page of a pod's events. podId is used only in log and error messages.
 */
final class PodController$FetchEventsOnSubscribe implements OnSubscribe {
    final String urlString;
    final HashMap<String, String> params;
    /**
     * Passed to CaldaroApi.getJson unchanged; its meaning lives there.
     */
    final int flags;
    final int podId;

    PodController$FetchEventsOnSubscribe(String urlString, HashMap<String, String> params, int flags, int podId) {
        this.urlString = urlString;
        this.params = params;
        this.flags = flags;
        this.podId = podId;
    }

    @Override
    public void call(Object o) {
        // The raw cast joins the untyped OnSubscribe contract to the typed fetch method.
        fetchEvents((Subscriber) o);
    }

    public void fetchEvents(Subscriber<? super ArrayList<Event>> subscriber) {
        JsonNode response = null;
        ArrayList<Event> events;

        // Query params and flags go through untouched, so paging is decided entirely by the
        // caller's map.
        response = CaldaroApi.getJson(urlString, params, flags);

        if (response == null) {
            Exception e = new RuntimeException("No events! for " + podId);
            Timber.e(e, e.getMessage());
            if (subscriber != null) {
                subscriber.onError(e);
            }
            return;
        }

        try {
            JsonNode data = response.get("data");
            // A response without "data" is logged whole and passed to the subscriber as the
            // exception message.
            if (data == null) {
                // Didn't get the data
                Exception e = new RuntimeException(response.toString());
                Timber.e(e, response.toString());
                if (subscriber != null) {
                    subscriber.onError(e);
                }
                return;
            }

            JsonNode eventRoot = data.get("event");

            // A missing "event" key is an error, not an empty result.
            if (eventRoot == null) {
                // No events in the response
                Exception e = new RuntimeException("Hosting events were null");
                Timber.e(e, e.getMessage());
                if (subscriber != null) {
                    subscriber.onError(e);
                }
                return;
            }

            // Any exception from parseEvents reaches the catch below and becomes onError with the
            // pod id logged.
            Event[] unsortedEvents = Event.parseEvents(eventRoot);

            events = new ArrayList<Event>(unsortedEvents.length);

            // The list is filled in the order the array came back from parseEvents.
            for (Event e : unsortedEvents) {
                events.add(e);
            }

            // With a null subscriber the list is still built and then dropped.
            if (subscriber != null) {
                // Success emits exactly one list and then completes, so this Observable never
                // emits more than one item.
                subscriber.onNext(events);
                subscriber.onCompleted();
            }
        } catch (Exception e) {
            Timber.e(e, "Failed to assemble hosting events for " + podId);
            if (subscriber != null) {
                subscriber.onError(e);
            }
        }

    }
}
