/*
 * Loads one page of pods as an RxJava OnSubscribe. When subscribed, call hands the subscriber to
 * fetchPodList, which builds paging parameters, makes a synchronous CaldaroApi.getJson request and
 * parses data.pod into a list. Every outcome ends in either onNext followed by onCompleted, or
 * onError, so a subscriber sees at most one list. The four fields are fixed at construction, so
 * each instance always requests the same page, and another page needs a new instance.
 */
package com.caldaro.android.Azuki.Controller;

import com.fasterxml.jackson.databind.JsonNode;
import com.caldaro.android.azuki.data.models.Pod;
import com.caldaro.android.Azuki.CaldaroApi;

import rx.Observable.OnSubscribe;
import rx.Subscriber;

import timber.log.Timber;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Fetches one page of pods for getPods or getAdminPods. path already selects the user and the
 * admin variant.
 */
final class UserController$FetchPodsOnSubscribe implements OnSubscribe
{
    /**
     * Paging cursor. Values of 0 or less request the first page.
     */
    final int maxId;
    final String path;
    /**
     * Passed through to CaldaroApi.getJson unchanged.
     */
    final int flags;
    /**
     * Used only in log and error text. The request target comes from path alone.
     */
    final int userId;
    UserController$FetchPodsOnSubscribe(int maxId, String path, int flags, int userId)
    {
        this.maxId = maxId;
        this.path = path;
        this.flags = flags;
        this.userId = userId;
    }
    
    /**
     * OnSubscribe is used here in raw form, so the subscriber type is only assumed by this
     * unchecked cast.
     */
    @Override
    public void call(Object o)
    {
        fetchPodList((Subscriber<? super ArrayList<Pod>>)o);
    }
    
    public void fetchPodList(Subscriber<? super ArrayList<Pod>> subscriber)
    {
        // 10 pods per page. Only max_id is sent, and only when maxId > 0.
        HashMap<String, String> params = new HashMap<String, String>(1);
        params.put("limit", String.valueOf(10));
        if (maxId > 0) {
            params.put("max_id", String.valueOf(maxId));
        }

        // Runs synchronously on whichever thread subscribes. A null return is treated as no
        // response.
        JsonNode node = CaldaroApi.getJson(path, params, flags);
        if (node == null) {
            Exception e = new RuntimeException("No pods! for " + userId);
            Timber.e(e, e.getMessage());
            if (subscriber != null) {
                subscriber.onError(e);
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
                Timber.e(e, node.toString());
                if (subscriber != null) {
                    subscriber.onError(e);
                }
                return;
            }
            
            // data.pod holds the list. A missing key is an error, not an empty list.
            JsonNode podNode = dataNode.get("pod");
            if (podNode == null) {
                Exception e = new RuntimeException("Pods were null");
                Timber.e(e, e.getMessage());
                if (subscriber != null) {
                    subscriber.onError(e);
                }
                return;
            }
            
            Pod[] pods = Pod.fromNode(podNode);
            // Copies the parsed array in order. An empty pod array yields an empty list, which is
            // delivered as a normal result.
            result = new ArrayList<Pod>(pods.length);
            for (Pod pod : pods) {
                result.add(pod);
            }
            
            if (subscriber != null) {
                subscriber.onNext(result);
                subscriber.onCompleted();
            }
        } catch (Exception e) {
            // Failures from Pod.fromNode end here and are passed to the subscriber.
            Timber.e(e, "Failed to assemble hosting pods for " + userId);
            if (subscriber != null) {
                subscriber.onError(e);
            }
            return;
        }
    }
}
