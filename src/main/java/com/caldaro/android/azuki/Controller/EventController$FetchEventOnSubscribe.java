/*
 * Fetches one event synchronously in call and tests the body in order: no response, error
 * envelope, data holding neither part, then separate reads of the event and the user's profile
 * with Model's mapper. Success emits one Pair and completes. A failure after the event was read
 * still emits the event, while earlier failures end in onError. Error bodies go to the Crashlytics
 * log instead of Timber, and 4989 becomes a NetworkErrorException.
 */
package com.caldaro.android.Azuki.Controller;

import android.accounts.NetworkErrorException;
import android.support.v4.util.Pair;

import com.crashlytics.android.Crashlytics;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.caldaro.android.Azuki.Model.Event;
import com.caldaro.android.Azuki.Model.Model;
import com.caldaro.android.Azuki.Model.UserEventProfile;
import com.caldaro.android.Azuki.CaldaroApi;

import rx.Observable.OnSubscribe;
import rx.Subscriber;

import timber.log.Timber;

/**
 * Action for fetchEvent. It reads "event/<id>" and builds a pair of Event and UserEventProfile for
 * subscriber.onNext. Every subscriber call is guarded, so with a null subscriber the request still
 * runs.
 */
final class EventController$FetchEventOnSubscribe implements OnSubscribe {
    /**
     * Used both to build the request path and in the Crashlytics line for error bodies.
     */
    final int eventId;
    final int cacheMode;

    EventController$FetchEventOnSubscribe(int eventId, int cacheMode) {
        this.eventId = eventId;
        this.cacheMode = cacheMode;
    }

    @Override
    public void call(Object o) {
        // Untyped RxJava 1 entry point; it casts and forwards.
        subscribe((Subscriber) o);
    }

    public void subscribe(Subscriber<? super Pair<Event, UserEventProfile>> subscriber) {
        // A null root means there was no usable response, and it is reported before any parsing.
        JsonNode rootNode = CaldaroApi.getJson("event/" + String.valueOf(eventId), null, cacheMode);
        if (rootNode == null) {
            RuntimeException e = new RuntimeException("No event!");
            Timber.e(e, e.getMessage());
            if (subscriber != null) {
                subscriber.onError(e);
            }
            return;
        }
        ObjectMapper mapper = Model.getObjectMapper();
        // Declared outside the try so the catch can see how far parsing got.
        Event event = null;
        UserEventProfile profile = null;
        try
        {
            JsonNode dataNode = rootNode.get("data");
            if (dataNode == null)
            {
                JsonNode codeNode = rootNode.get("error_code");
                // Error code 4989 is handed to subscriber.onError as a NetworkErrorException.
                if ((codeNode != null) && (codeNode.intValue() == 4989) && (subscriber != null))
                {
                    subscriber.onError(new NetworkErrorException());
                    return;
                }
                // Reached for any code other than 4989, and for 4989 too when the subscriber is
                // null, because the test above also needs a subscriber.
                RuntimeException e = new RuntimeException(rootNode.toString());
                // Code 4010 stays out of the Crashlytics log. Any other code, or a missing one, is
                // logged with the event id and the raw body.
                if ((codeNode == null) || (codeNode.intValue() != 4010)) {
                    // Example: event 42 with {"error_code":5000} logs "EventId (42) :
                    // {"error_code":5000}"; intValue gives 0 for a non-numeric code, which is
                    // logged as well.
                    Crashlytics.log(String.format("EventId (%d) : %s", new Object[] { Integer.valueOf(this.eventId), rootNode.toString() }));
                }
                if (subscriber != null) {
                    subscriber.onError(e);
                }
            }
            else
            {
                JsonNode eventNode = dataNode.get("event");
                // Both keys are read before the check below so that a missing pair is seen
                // together.
                JsonNode profileNode = dataNode.get("user_event_profile");
                // Either part may be absent. It is an error only when both are missing.
                if ((eventNode == null) && (profileNode == null))
                {
                    RuntimeException e = new RuntimeException("both event and profile were not there");
                    Timber.e(e, e.getMessage());
                    if (subscriber != null) {
                        subscriber.onError(e);
                    }
                }
                else
                {
                    if (eventNode != null) {
                        // A failure here leaves event null, so the catch sends onError.
                        event = mapper.readValue(eventNode.traverse(), Event.class);
                    }
                    if (profileNode != null) {
                        // A failure here comes after event was set, so the catch still emits the
                        // event with a null profile.
                        profile = mapper.readValue(profileNode.traverse(), UserEventProfile.class);
                    }
                    // Both reads run even without a subscriber, so parse failures still reach the
                    // log.
                    if (subscriber != null)
                    {
                        Pair<Event, UserEventProfile> result = null;
                        // The pair may hold null on one side, never on both.
                        if ((event == null) && (profile == null))
                        {
                            subscriber.onError(new RuntimeException("both event and profile were not there"));
                        }
                        else if (profile == null)
                        {
                            result = Pair.create(event, null);
                        }
                        else if (event == null)
                        {
                            result = Pair.create(null, profile);
                        }
                        else
                        {
                            result = Pair.create(event, profile);
                        }
                        subscriber.onNext(result);
                        subscriber.onCompleted();
                    }
                }
            }
        }
        catch (Exception e)
        {
            // Concatenation prints "null" for a part that was not read.
            Timber.e(e, "Error parsing event " + event + " and/or profile " + profile);
            if (subscriber != null)
            {
                Pair<Event, UserEventProfile> result = null;
                // If parsing throws after the event was read, the event still goes out. The
                // profile is included if it was parsed before the failure, and is null otherwise.
                if (event == null)
                {
                    // Nothing usable was read, so the original exception is passed on.
                    subscriber.onError(e);
                    return;
                }
                else if (profile == null)
                {
                    // Example: the event reads and the profile throws, so the subscriber gets
                    // (event, null) and onCompleted, and the failure shows only in the log.
                    result = Pair.create(event, null);
                }
                else
                {
                    result = Pair.create(event, profile);
                }
                subscriber.onNext(result);
                subscriber.onCompleted();
            }
        }
    }
}
