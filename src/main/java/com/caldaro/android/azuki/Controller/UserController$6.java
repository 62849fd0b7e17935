package com.caldaro.android.Azuki.Controller;

import com.fasterxml.jackson.databind.JsonNode;
import com.caldaro.android.Azuki.Model.Pod;
import com.caldaro.android.Azuki.CaldaroApi;

import e.b_2;
import e.i_2;

import f.a.a_2;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Fetches one page of pods for getPods or getAdminPods. path already selects the user and the
 * admin variant.
 */
final class UserController$6 implements b_2
{
    final int maxId;
    final String path;
    final int flags;
    final int userId;
    UserController$6(int maxId, String path, int flags, int userId)
    {
        this.maxId = maxId;
        this.path = path;
        this.flags = flags;
        this.userId = userId;
    }
    
    @Override
    public void call(Object o)
    {
        fetchPodList((i_2<? super ArrayList<Pod>>)o);
    }
    
    public void fetchPodList(i_2<? super ArrayList<Pod>> subscriber)
    {
        // 10 pods per page. Only max_id is sent, and only when maxId > 0.
        HashMap<String, String> params = new HashMap<String, String>(1);
        params.put("limit", String.valueOf(10));
        if (maxId > 0) {
            params.put("max_id", String.valueOf(maxId));
        }

        JsonNode node = CaldaroApi.getJson(path, params, flags);
        if (node == null) {
            Exception e = new RuntimeException("No pods! for " + userId);
            a_2.c(e, e.getMessage());
            if (subscriber != null) {
                subscriber.a(e);
            }
            return;
        }

        ArrayList<Pod> result;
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
            
            // data.pod holds the list. A missing key is an error, not an empty list.
            JsonNode podNode = dataNode.get("pod");
            if (podNode == null) {
                Exception e = new RuntimeException("Pods were null");
                a_2.c(e, e.getMessage());
                if (subscriber != null) {
                    subscriber.a(e);
                }
                return;
            }
            
            Pod[] pods = Pod.parsePods(podNode);
            result = new ArrayList<Pod>(pods.length);
            for (Pod pod : pods) {
                result.add(pod);
            }
            
            if (subscriber != null) {
                subscriber.a(result);
                subscriber.k_();
            }
        } catch (Exception e) {
            // Failures from Pod.parsePods end here and are passed to the subscriber.
            a_2.c(e, "Failed to assemble hosting pods for " + userId);
            if (subscriber != null) {
                subscriber.a(e);
            }
            return;
        }
    }
}
