package com.caldaro.android.Azuki.Controller;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.caldaro.android.Azuki.Model.Model;
import com.caldaro.android.Azuki.Model.UserPodProfile;
import com.caldaro.android.Azuki.CaldaroApi;

import e.b_2;
import e.i_2;

import f.a.a_2;

/**
 * Fetches the current user's profile for one pod, from "user/me/pod/{podId}".
 */
final class UserController$15 implements b_2
{
    final int podId;
    UserController$15(final int podId)
    {
        this.podId = podId;
    }
    
    @Override
    public void call(Object o)
    {
        fetchMyPodProfile((i_2<? super UserPodProfile>)o);
    }
    
    public void fetchMyPodProfile(i_2<? super UserPodProfile> subscriber)
    {
        // A podId of 0 or less completes with no value and makes no request.
        if (podId <= 0) {
            if (subscriber != null) {
                subscriber.k_();
            }
            return;
        }
        
        // The flags argument is fixed at 1.
        JsonNode node = CaldaroApi.getJson(String.format("user/me/pod/%d", podId), null,
                1);
        if (node == null) {
            Exception e = new RuntimeException("No my user profile for " + podId);
            a_2.c(e, e.getMessage());
            if (subscriber != null) {
                subscriber.a(e);
            }
            return;
        }
        
        ObjectMapper mapper = Model.getObjectMapper();
        try {
            JsonNode dataNode = node.get("data");
            // There is no special case for error_code 4989 here. Every response without data
            // becomes a RuntimeException carrying the response text.
            if (dataNode == null) {
                Exception e = new RuntimeException(node.toString());
                a_2.c(e, node.toString());
                if (subscriber != null) {
                    subscriber.a(e);
                }
                return;
            }
            
            // A missing data.user_pod_profile is an error.
            JsonNode profileNode = dataNode.get("user_pod_profile");
            if (profileNode == null) {
                Exception e = new RuntimeException("MyPodProfile was null");
                a_2.c(e, e.getMessage());
                if (subscriber != null) {
                    subscriber.a(e);
                }
                return;
            }
            
            UserPodProfile result = mapper.readValue(profileNode.traverse(), UserPodProfile.class);

            if (subscriber != null) {
                subscriber.a(result);
                subscriber.k_();
            }
        } catch (Exception e) {
            a_2.c(e, "Failed to retrieve my pod profile for " + podId);
            if (subscriber != null) {
                subscriber.a(e);
            }
        }
    }
}
