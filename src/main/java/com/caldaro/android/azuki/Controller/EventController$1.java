package com.caldaro.android.Azuki.Controller;

import android.accounts.NetworkErrorException;
import android.support.v4.h.m;

import com.crashlytics.android.Crashlytics;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.caldaro.android.Azuki.Model.Event;
import com.caldaro.android.Azuki.Model.Model;
import com.caldaro.android.Azuki.Model.UserEventProfile;
import com.caldaro.android.Azuki.CaldaroApi;

import e.b_2;
import e.i_2;

import f.a.a_2;

/**
 * Action for fetchEvent. It reads "event/<id>" and builds a pair of Event and UserEventProfile for
 * subscriber.a. Every subscriber call is guarded, so with a null subscriber the request still
 * runs.
 */
final class EventController$1 implements b_2 {
    final int eventId;
    final int cacheMode;

    EventController$1(int eventId, int cacheMode) {
        this.eventId = eventId;
        this.cacheMode = cacheMode;
    }

    @Override
    public void call(Object o) {
        subscribe((i_2) o);
    }

    public void subscribe(i_2<? super m<Event, UserEventProfile>> subscriber) {
        // A null root means there was no usable response, and it is reported before any parsing.
        JsonNode rootNode = CaldaroApi.getJson("event/" + String.valueOf(eventId), null, cacheMode);
        if (rootNode == null) {
            RuntimeException e = new RuntimeException("No event!");
            a_2.c(e, e.getMessage());
            if (subscriber != null) {
                subscriber.a(e);
            }
            return;
        }
        ObjectMapper mapper = Model.getObjectMapper();
        Event event = null;
        UserEventProfile profile = null;
        try
        {
            JsonNode dataNode = rootNode.get("data");
            if (dataNode == null)
            {
                JsonNode codeNode = rootNode.get("error_code");
                // Error code 4989 is handed to subscriber.a as a NetworkErrorException.
                if ((codeNode != null) && (codeNode.intValue() == 4989) && (subscriber != null))
                {
                    subscriber.a(new NetworkErrorException());
                }
                RuntimeException e = new RuntimeException(rootNode.toString());
                // Code 4010 stays out of the Crashlytics log. Any other code, or a missing one, is
                // logged with the event id and the raw body.
                if ((codeNode == null) || (codeNode.intValue() != 4010)) {
                    Crashlytics.log(String.format("EventId (%d) : %s", new Object[] { Integer.valueOf(this.eventId), rootNode.toString() }));
                }
                if (subscriber != null) {
                    subscriber.a(e);
                }
            }
            else
            {
                JsonNode eventNode = dataNode.get("event");
                JsonNode profileNode = dataNode.get("user_event_profile");
                // Either part may be absent. It is an error only when both are missing.
                if ((eventNode == null) && (profileNode == null))
                {
                    RuntimeException e = new RuntimeException("both event and profile were not there");
                    a_2.c(e, e.getMessage());
                    if (subscriber != null) {
                        subscriber.a(e);
                    }
                }
                else
                {
                    if (eventNode != null) {
                        event = (Event) mapper.readValue(eventNode.traverse(), Event.class);
                    }
                    if (profileNode != null) {
                        profile = (UserEventProfile) mapper.readValue(profileNode.traverse(), UserEventProfile.class);
                    }
                    if (subscriber != null)
                    {
                        m<Event, UserEventProfile> result = null;
                        // The pair may hold null on one side, never on both.
                        if ((event == null) && (profile == null))
                        {
                            subscriber.a(new RuntimeException("both event and profile were not there"));
                        }
                        else if (profile == null)
                        {
                            result = m.a(event, null);
                        }
                        else if (event == null)
                        {
                            result = m.a(null, profile);
                        }
                        else
                        {
                            result = m.a(event, profile);
                        }
                        subscriber.a(result);
                        subscriber.k_();
                    }
                }
            }
        }
        catch (Exception e)
        {
            a_2.c(e, "Error parsing event " + event + " and/or profile " + profile);
            if (subscriber != null)
            {
                m<Event, UserEventProfile> result = null;
                // If parsing throws after the event was read, the event still goes out. The
                // profile is included if it was parsed before the failure, and is null otherwise.
                if (event == null)
                {
                    subscriber.a(e);
                }
                else if (profile == null)
                {
                    result = m.a(event, null);
                }
                else
                {
                    result = m.a(event, profile);
                }
                subscriber.a(result);
                subscriber.k_();
            }
        }
    }
}
