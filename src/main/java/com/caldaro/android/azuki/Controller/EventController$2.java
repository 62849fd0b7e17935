package com.caldaro.android.Azuki.Controller;

import android.accounts.NetworkErrorException;

import com.fasterxml.jackson.databind.JsonNode;
import com.caldaro.android.Azuki.Model.Event;
import com.caldaro.android.Azuki.CaldaroApi;

import e.b_2;
import e.i_2;

import f.a.a_2;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Action for fetchFeaturedEvents. It reads "event/featured" with the page and limit query and
 * passes the events to subscriber.a as an ArrayList in response order.
 */
final class EventController$2 implements b_2 {
    final HashMap queryParams;
    final int cacheMode;

    EventController$2(HashMap queryParams, int cacheMode) {
        this.queryParams = queryParams;
        this.cacheMode = cacheMode;
    }

    @Override
    public void call(Object o) {
        subscribe((i_2) o);
    }

    public void subscribe(i_2<? super ArrayList<Event>> subscriber) {
        JsonNode rootNode = CaldaroApi.getJson("event/featured", queryParams, this.cacheMode);
        if (rootNode == null) {
            RuntimeException e = new RuntimeException("No featured events!");
            a_2.c(e, e.getMessage());
            if (subscriber != null) {
                subscriber.a(e);
            }
            return;
        }
        try
        {
            JsonNode dataNode = rootNode.get("data");
            if (dataNode == null)
            {
                JsonNode codeNode = rootNode.get("error_code");
                // Code 4989 becomes a NetworkErrorException without going through a_2.c. Any other
                // error body goes to a_2.c in full and is passed on as a RuntimeException.
                if ((codeNode != null) && (codeNode.intValue() == 4989))
                {
                    if (subscriber != null) {
                        subscriber.a(new NetworkErrorException());
                    }
                }
                else
                {
                    RuntimeException e = new RuntimeException(rootNode.toString());
                    a_2.c(e, rootNode.toString());
                    if (subscriber != null) {
                        subscriber.a(e);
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
                    a_2.c(e, e.getMessage());
                    if (subscriber != null) {
                        subscriber.a(e);
                    }
                }
                else
                {
                    // If parseEvents returns no events, an empty list is still passed on as a
                    // success.
                    Event[] events = Event.parseEvents(eventsNode);
                    ArrayList<Event> result = new ArrayList<Event>(events.length);
                    int count = events.length;
                    for (int j = 0; j < count; j = j + 1)
                    {
                        Event event = events[j];
                        result.add(event);
                    }
                    if (subscriber != null)
                    {
                        subscriber.a(result);
                        subscriber.k_();
                    }
                }
            }
        }
        catch (Exception e)
        {
            a_2.c(e, "Failed to assemble featured events");
            if (subscriber != null) {
                subscriber.a(e);
            }
        }
    }
}
