/*
 * Follows the same flow as the other event fetches on the fixed path event/featured: a blocking
 * getJson on the subscribing thread, a check of the envelope, then Event.parseEvents on the array
 * node. Unlike the attendee and single-event fetches, every error body except 4989 is logged, code
 * 4010 included.
 */
package com.caldaro.android.Azuki.Controller;

import android.accounts.NetworkErrorException;

import com.fasterxml.jackson.databind.JsonNode;
import com.caldaro.android.Azuki.Model.Event;
import com.caldaro.android.Azuki.CaldaroApi;

import rx.Observable.OnSubscribe;
import rx.Subscriber;

import timber.log.Timber;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Action for fetchFeaturedEvents. It reads "event/featured" with the page and limit query and
 * passes the events to subscriber.onNext as an ArrayList in response order.
 */
final class EventController$FetchFeaturedEventsOnSubscribe implements OnSubscribe {
    /**
     * Handed unchanged to getJson; this class never reads it.
     */
    final HashMap queryParams;
    final int cacheMode;

    EventController$FetchFeaturedEventsOnSubscribe(HashMap queryParams, int cacheMode) {
        this.queryParams = queryParams;
        this.cacheMode = cacheMode;
    }

    @Override
    public void call(Object o) {
        // Untyped RxJava 1 entry point; the cast relies on the Observable having been built for
        // ArrayList<Event>.
        subscribe((Subscriber) o);
    }

    public void subscribe(Subscriber<? super ArrayList<Event>> subscriber) {
        // Blocks the subscribing thread until getJson returns.
        JsonNode rootNode = CaldaroApi.getJson("event/featured", queryParams, this.cacheMode);
        // Null means no usable response, and parsing is skipped.
        if (rootNode == null) {
            RuntimeException e = new RuntimeException("No featured events!");
            Timber.e(e, e.getMessage());
            if (subscriber != null) {
                subscriber.onError(e);
            }
            return;
        }
        try
        {
            JsonNode dataNode = rootNode.get("data");
            if (dataNode == null)
            {
                // intValue gives 0 for a non-numeric code, so only a numeric 4989 takes the first
                // branch.
                JsonNode codeNode = rootNode.get("error_code");
                // Code 4989 becomes a NetworkErrorException without going through Timber.e. Any
                // other error body goes to Timber.e in full and is passed on as a RuntimeException.
                if ((codeNode != null) && (codeNode.intValue() == 4989))
                {
                    if (subscriber != null) {
                        subscriber.onError(new NetworkErrorException());
                    }
                }
                else
                {
                    // The raw body serves both as the exception message and as the log text.
                    RuntimeException e = new RuntimeException(rootNode.toString());
                    Timber.e(e, rootNode.toString());
                    if (subscriber != null) {
                        subscriber.onError(e);
                    }
                }
            }
            else
            {
                // The list sits under "event" (singular) even though it holds several events.
                JsonNode eventsNode = dataNode.get("event");
                if (eventsNode == null)
                {
                    RuntimeException e = new RuntimeException("event was not there (featured.fetch)");
                    Timber.e(e, e.getMessage());
                    if (subscriber != null) {
                        subscriber.onError(e);
                    }
                }
                else
                {
                    // If parseEvents returns no events, an empty list is still passed on as a
                    // success.
                    Event[] events = Event.parseEvents(eventsNode);
                    // Copies the array into an ArrayList in the same order, the type the
                    // subscriber receives.
                    ArrayList<Event> result = new ArrayList<Event>(events.length);
                    int count = events.length;
                    for (int j = 0; j < count; j = j + 1)
                    {
                        Event event = events[j];
                        result.add(event);
                    }
                    // Parsing runs even with a null subscriber, so its failures still reach the
                    // log.
                    if (subscriber != null)
                    {
                        subscriber.onNext(result);
                        subscriber.onCompleted();
                    }
                }
            }
        }
        catch (Exception e)
        {
            // Catches failures from parseEvents and from the JSON access above; the original
            // exception goes to onError.
            Timber.e(e, "Failed to assemble featured events");
            if (subscriber != null) {
                subscriber.onError(e);
            }
        }
    }
}
