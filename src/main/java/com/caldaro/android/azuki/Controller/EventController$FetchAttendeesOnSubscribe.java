/*
 * Runs the request synchronously inside call, on whatever thread the Observable is subscribed on.
 * The body is tested in order: no response, error envelope without data, data without the user
 * key, then one read of a User array with Model's object mapper. A success emits one list and then
 * completes; each other path logs and ends in onError.
 */
package com.caldaro.android.Azuki.Controller;

import android.accounts.NetworkErrorException;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.caldaro.android.Azuki.Model.Model;
import com.caldaro.android.Azuki.Model.User;
import com.caldaro.android.Azuki.CaldaroApi;

import rx.Observable.OnSubscribe;
import rx.Subscriber;

import timber.log.Timber;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Action for fetchAttendees. It reads the given attendees path with the paging query and passes
 * the users to subscriber.onNext as an ArrayList in response order.
 */
final class EventController$FetchAttendeesOnSubscribe implements OnSubscribe {
    final String path;
    /**
     * Passed unchanged to CaldaroApi.getJson with path; this class never reads it.
     */
    final HashMap queryParams;
    /**
     * Passed through to getJson; it is not interpreted here.
     */
    final int cacheMode;

    EventController$FetchAttendeesOnSubscribe(String path, HashMap queryParams, int cacheMode) {
        this.path = path;
        this.queryParams = queryParams;
        this.cacheMode = cacheMode;
    }

    @Override
    public void call(Object o) {
        // RxJava 1 calls this untyped method on subscribe, and the cast relies on the Observable
        // having been built for ArrayList<User>.
        subscribe((Subscriber) o);
    }

    public void subscribe(Subscriber<? super ArrayList<User>> subscriber) {
        // A blocking read, so the Observable needs to be subscribed on a background scheduler.
        JsonNode rootNode = CaldaroApi.getJson(this.path, queryParams, this.cacheMode);
        if (rootNode == null) {
            RuntimeException e = new RuntimeException("No attendee");
            Timber.e(e, e.getMessage());
            if (subscriber != null) {
                subscriber.onError(e);
            }
            return;
        }
        ObjectMapper mapper = Model.getObjectMapper();
        try
        {
            // get returns null only for an absent key; that is how a success envelope is told from
            // an error one here.
            JsonNode dataNode = rootNode.get("data");
            JsonNode childNode;
            if (dataNode == null)
            {
                // intValue gives 0 for a non-numeric node, so a code sent as a string never
                // matches 4989 or 4010.
                childNode = rootNode.get("error_code");
                // Code 4989 becomes a NetworkErrorException. Other error codes become a
                // RuntimeException carrying the raw body, which goes to Timber.e unless the code is
                // 4010.
                if ((childNode != null) && (childNode.intValue() == 4989))
                {
                    if (subscriber != null) {
                        subscriber.onError(new NetworkErrorException());
                    }
                }
                else
                {
                    RuntimeException e = new RuntimeException(rootNode.toString());
                    // Example: {"error_code":4010} goes to onError unlogged, while
                    // {"error_code":5000} or a body with no code is logged first.
                    if ((childNode == null) || (childNode.intValue() != 4010)) {
                        Timber.e(e, rootNode.toString());
                    }
                    if (subscriber != null) {
                        subscriber.onError(e);
                    }
                }
            }
            else
            {
                // Attendees sit under "user". A missing key is an error, but an empty array gives
                // an empty list that is passed on as a success.
                childNode = dataNode.get("user");
                if (childNode == null)
                {
                    RuntimeException e = new RuntimeException("attendees were null");
                    Timber.e(e, e.getMessage());
                    if (subscriber != null) {
                        subscriber.onError(e);
                    }
                }
                else
                {
                    // The whole page is read in one User[] call, so a single malformed element
                    // fails the page through the catch below.
                    User[] users = mapper.readValue(childNode.traverse(), User[].class);
                    // A "user": null value is a NullNode rather than a missing key; it reads as a
                    // null array, whose length throws and lands in the catch below.
                    ArrayList<User> result = new ArrayList<User>(users.length);
                    int count = users.length;
                    for (int j = 0; j < count; j = j + 1)
                    {
                        User user = users[j];
                        result.add(user);
                    }
                    if (subscriber != null)
                    {
                        // The Observable emits one list and ends.
                        subscriber.onNext(result);
                        subscriber.onCompleted();
                    }
                }
            }
        }
        catch (Exception e)
        {
            // Covers Jackson read errors and anything else thrown in the block; the subscriber
            // gets the original exception.
            Timber.e(e, "failed parsing attendees");
            if (subscriber != null) {
                subscriber.onError(e);
            }
        }
    }
}
