/*
 * Loads the current user's profile for one pod and emits it as a UserPodProfile to an RxJava
 * subscriber. call casts the subscriber and runs fetchMyPodProfile. For non-positive ids that
 * method returns at once with onCompleted. Otherwise it requests the profile through
 * CaldaroApi.getJson on the subscribing thread and binds data.user_pod_profile with the mapper
 * from Model.getObjectMapper. Outcomes are onCompleted alone, onNext then onCompleted, or onError.
 */
package com.caldaro.android.Azuki.Controller;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.caldaro.android.Azuki.Model.Model;
import com.caldaro.android.Azuki.Model.UserPodProfile;
import com.caldaro.android.Azuki.CaldaroApi;

import rx.Observable.OnSubscribe;
import rx.Subscriber;

import timber.log.Timber;

/**
 * Fetches the current user's profile for one pod, from "user/me/pod/{podId}".
 */
final class UserController$GetMyPodProfileOnSubscribe implements OnSubscribe
{
    /**
     * Formatted with %d into the path. No other parameters are sent.
     */
    final int podId;
    UserController$GetMyPodProfileOnSubscribe(final int podId)
    {
        this.podId = podId;
    }
    
    @Override
    public void call(Object o)
    {
        fetchMyPodProfile((Subscriber<? super UserPodProfile>)o);
    }
    
    public void fetchMyPodProfile(Subscriber<? super UserPodProfile> subscriber)
    {
        // A podId of 0 or less completes with no value and makes no request.
        if (podId <= 0) {
            if (subscriber != null) {
                subscriber.onCompleted();
            }
            return;
        }
        
        // The flags argument is fixed at 1.
        JsonNode node = CaldaroApi.getJson(String.format("user/me/pod/%d", podId), null,
                1);
        // A null response becomes onError with a RuntimeException naming podId.
        if (node == null) {
            Exception e = new RuntimeException("No my user profile for " + podId);
            Timber.e(e, e.getMessage());
            if (subscriber != null) {
                subscriber.onError(e);
            }
            return;
        }
        
        // Fetched once per run, only for the readValue call below.
        ObjectMapper mapper = Model.getObjectMapper();
        try {
            JsonNode dataNode = node.get("data");
            // There is no special case for error_code 4989 here. Every response without data
            // becomes a RuntimeException carrying the response text.
            if (dataNode == null) {
                Exception e = new RuntimeException(node.toString());
                Timber.e(e, node.toString());
                if (subscriber != null) {
                    subscriber.onError(e);
                }
                return;
            }
            
            // A missing data.user_pod_profile is an error.
            JsonNode profileNode = dataNode.get("user_pod_profile");
            if (profileNode == null) {
                Exception e = new RuntimeException("MyPodProfile was null");
                Timber.e(e, e.getMessage());
                if (subscriber != null) {
                    subscriber.onError(e);
                }
                return;
            }
            
            // A profile node of the wrong shape makes readValue throw, which the catch below
            // forwards to onError.
            UserPodProfile result = mapper.readValue(profileNode.traverse(), UserPodProfile.class);

            // A null subscriber gets nothing, but the request and binding have already run.
            if (subscriber != null) {
                subscriber.onNext(result);
                subscriber.onCompleted();
            }
        } catch (Exception e) {
            // The log names the pod id, and the subscriber gets the original exception unchanged.
            Timber.e(e, "Failed to retrieve my pod profile for " + podId);
            if (subscriber != null) {
                subscriber.onError(e);
            }
        }
    }
}
