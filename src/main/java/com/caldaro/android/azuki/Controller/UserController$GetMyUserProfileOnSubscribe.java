/*
 * Loads the current user's profile toward another user and emits it as a UserUserProfile to an
 * RxJava subscriber. call casts the subscriber and hands it to fetchMyUserProfile. That method
 * completes without a request for non-positive ids. Otherwise it calls CaldaroApi.getJson on the
 * subscribing thread and binds data.user_user_profile through the mapper from
 * Model.getObjectMapper. A missing data node is split by error_code 4989, a missing profile node
 * is rejected, and any exception during binding is forwarded as well. Outcomes are onCompleted
 * alone, onNext then onCompleted, or onError.
 */
package com.caldaro.android.Azuki.Controller;

import android.accounts.NetworkErrorException;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.caldaro.android.Azuki.Model.Model;
import com.caldaro.android.Azuki.Model.UserUserProfile;
import com.caldaro.android.Azuki.CaldaroApi;

import rx.Observable.OnSubscribe;
import rx.Subscriber;

import timber.log.Timber;

/**
 * Fetches the current user's profile toward another user, from "user/me/user/{userId}".
 */
final class UserController$GetMyUserProfileOnSubscribe implements OnSubscribe
{
    /**
     * The other user's id, placed with %d into user/me/user/{userId}. For example, 15 gives
     * user/me/user/15.
     */
    final int userId;
    UserController$GetMyUserProfileOnSubscribe(final int userId)
    {
        this.userId = userId;
    }
    
    @Override
    public void call(Object o)
    {
        fetchMyUserProfile((Subscriber<? super UserUserProfile>)o);
    }
    
    public void fetchMyUserProfile(Subscriber<? super UserUserProfile> subscriber)
    {
        // A userId of 0 or less completes with no value and makes no request. Unlike getUser, 0
        // does not stand for the current user here.
        if (userId <= 0) {
            if (subscriber != null) {
                subscriber.onCompleted();
            }
            return;
        }
        
        // The flags argument is fixed at 1.
        JsonNode node = CaldaroApi.getJson(String.format("user/me/user/%d", userId), null,
                1);
        // A null response is the only case reported before the mapper is fetched.
        if (node == null) {
            Exception e = new RuntimeException("No my user profile for " + userId);
            Timber.e(e, e.getMessage());
            if (subscriber != null) {
                subscriber.onError(e);
            }
            return;
        }
        
        // Obtained once per run and used only for the single readValue below.
        ObjectMapper mapper = Model.getObjectMapper();
        try {
            JsonNode dataNode = node.get("data");
            if (dataNode == null) {
                // error_code is read only when data is absent, so a response with both data and
                // error_code is treated as a success.
                JsonNode error_codeNode = node.get("error_code");
                if (error_codeNode != null) {
                    // error_code 4989 with no data becomes a NetworkErrorException. Any other
                    // response without data becomes a RuntimeException carrying the whole response
                    // text.
                    if (error_codeNode.intValue() == 4989) {
                        if (subscriber != null) {
                            subscriber.onError(new NetworkErrorException());
                        }
                        return;
                    }
                }

                Exception e = new RuntimeException(node.toString());
                Timber.e(e, node.toString());
                if (subscriber != null) {
                    subscriber.onError(e);
                }
                return;
            }
            
            // A missing data.user_user_profile is an error, not an empty result.
            JsonNode profileNode = dataNode.get("user_user_profile");
            if (profileNode == null) {
                Exception e = new RuntimeException("MyUserProfile was null");
                Timber.e(e, e.getMessage());
                if (subscriber != null) {
                    subscriber.onError(e);
                }
                return;
            }

            // Binding errors from readValue reach the catch below and are passed to onError.
            UserUserProfile result = mapper.readValue(profileNode.traverse(), UserUserProfile.class);

            if (subscriber != null) {
                subscriber.onNext(result);
                subscriber.onCompleted();
            }
        } catch (Exception e) {
            // The subscriber gets the original exception, not a wrapped one.
            Timber.e(e, "Failed to retrieve my user profile for " + userId);
            if (subscriber != null) {
                subscriber.onError(e);
            }
        }
    }
}
