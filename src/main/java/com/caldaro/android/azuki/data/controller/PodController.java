package com.caldaro.android.azuki.data.controller;

import androidx.core.util.Pair;

import com.caldaro.android.azuki.data.cache.Cache;
import com.caldaro.android.azuki.data.models.Model;
import com.caldaro.android.azuki.data.models.Pod;
import com.caldaro.android.azuki.data.models.UserPodProfile;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

import io.reactivex.Flowable;

import java.util.HashMap;
import java.util.Map;

/**
 * Deprecated; only loads a pod and the user's profile for it.
 */
@Deprecated
public class PodController extends CachedJsonApi {

    /**
     * GET pod/{id} (cached): the pod and the signed-in user's profile for it; either side may be
     * null, and a response with neither is an error.
     */
    public static Flowable<Pair<Pod, UserPodProfile>> fetchPod(int podId) {
        return fetchCached("pod/" + podId, null, Cache.Hint.IF_THERE).map(node -> {
            ObjectMapper mapper = Model.getObjectMapper();
            JsonNode podNode = node.get("pod");
            JsonNode profileNode = node.get("user_pod_profile");
            if (podNode == null && profileNode == null) {
                throw new RuntimeException("both pod and profile were not there");
            }
            Pod pod = podNode == null ? null : mapper.readValue(podNode.traverse(), Pod.class);
            UserPodProfile profile = profileNode == null ? null : mapper.readValue(profileNode.traverse(), UserPodProfile.class);
            return Pair.create(pod, profile);
        });
    }

    /**
     * The onboarding's group step: GET user/me/pods/recommended for the chosen tags (tag_ids as a
     * comma-separated list, page; no cache), answered {"data": [{"pod": {...}, "reason": [...]}]}
     * as the older home reads it: the pods, in that order.
     */
    public static Flowable<Pod[]> getPodsByTags(int page, int[] tagIds) {
        StringBuilder ids = new StringBuilder();
        for (int tagId : tagIds) {
            if (ids.length() > 0) {
                ids.append(',');
            }
            ids.append(tagId);
        }
        Map<String, String> queryParams = new HashMap<>(2);
        queryParams.put("tag_ids", ids.toString());
        queryParams.put("page", String.valueOf(page));
        return fetchCached("user/me/pods/recommended", queryParams, Cache.Hint.NEVER).map(node -> {
            ObjectMapper mapper = Model.getObjectMapper();
            Pod[] pods = new Pod[node.size()];
            for (int i = 0; i < pods.length; i++) {
                pods[i] = mapper.readValue(node.get(i).get("pod").traverse(), Pod.class);
            }
            return pods;
        });
    }

    /**
     * Joins every group of a comma-separated id list ("12,7,30"), one POST pod/{id}/members after
     * another, and answers once when all are joined; the first failure ends it.
     */
    public static Flowable<Object> joinPods(String podIds) {
        return Flowable.fromArray(podIds.split(","))
                .concatMap(id -> fetch("pod/" + id.trim() + "/members", null, null))
                .toList()
                .toFlowable()
                .map(joined -> (Object) joined);
    }
}
