/*
 * Fetches one page of users from a caller-given URL and emits it once through an RxJava
 * subscriber. The request runs inside call, on the subscribing thread. The reply must carry
 * data.user, which the shared mapper binds as a User array and copies into a list. Each failure,
 * whether no reply, error body, missing key or parse error, ends in a single onError, and success
 * is onNext followed by onCompleted.
 */
package com.caldaro.android.Azuki.Controller;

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
 * Fetches one page of users from urlString, using the paging params built in fetchUserList.
 */
final class PodController$FetchUserListOnSubscribe implements OnSubscribe {
    final String urlString;
    final HashMap<String, String> params;
    /**
     * Passed to CaldaroApi.getJson unchanged; its meaning lives there.
     */
    final int flags;

    PodController$FetchUserListOnSubscribe(String urlString, HashMap<String, String> params, int flags) {
        this.urlString = urlString;
        this.params = params;
        this.flags = flags;
    }

    @Override
    public void call(Object o) {
        fetchMembers((Subscriber) o);
    }

    public void fetchMembers(Subscriber<? super ArrayList<User>> subscriber) {
        JsonNode response = null;
        ArrayList<User> users;

        // Params and flags go through as given; limit or offset values come from whoever built
        // this object.
        response = CaldaroApi.getJson(urlString, params, flags);

        if (response == null) {
            Exception e = new RuntimeException("No member");
            Timber.e(e, e.getMessage());
            if (subscriber != null) {
                subscriber.onError(e);
            }
            return;
        }

        ObjectMapper mapper = Model.getObjectMapper();

        try {
            JsonNode userArray;
            JsonNode data = response.get("data");
            if (data == null) {
                // Didn't get the data
                JsonNode errCodes = response.get("error_code");

                // The whole response is the exception message, so the subscriber can read
                // error_code from the text if it needs it.
                Exception e = new RuntimeException(response.toString());

                // Error code 4010 is passed to the subscriber but not logged. Any other code, or
                // no code at all, is logged with the full response.
                if (errCodes == null || errCodes.intValue() != 4010) {
                    Timber.e(e, response.toString());
                }

                if (subscriber != null) {
                    subscriber.onError(e);
                }
                return;
            }

            // Expected to be a JSON array; any other shape fails in readValue below.
            userArray = data.get("user");

            // A missing "user" key is treated as an error, not as an empty page.
            if (userArray == null) {
                Exception e = new RuntimeException("members were null");
                Timber.e(e, e.getMessage());

                if (subscriber != null) {
                    subscriber.onError(e);
                }
                return;
            }

            // A JSON array of length 0 maps to an empty array. That still counts as success and
            // gives an empty list.
            User[] unsortedUsers = mapper.readValue(userArray.traverse(), User[].class);

            // The list is filled in the same order the server sent the users.
            users = new ArrayList<User>(unsortedUsers.length);
            // Capacity equals the array length, so three users give a list sized three with no
            // regrowth.
            for (User u : unsortedUsers) {
                users.add(u);
            }

            // With a null subscriber the list is built and dropped.
            if (subscriber != null) {
                subscriber.onNext(users);
                subscriber.onCompleted();
            }
        } catch (Exception e) {
            // Covers binding failures such as a non-array user value; the subscriber gets the
            // exception from readValue itself.
            Timber.e(e, "failed parsing members");

            if (subscriber != null) {
                subscriber.onError(e);
            }
        }

    }
}
