package com.caldaro.android.azuki.data.controller;

import androidx.core.util.Pair;

import com.caldaro.android.azuki.data.cache.Cache;
import com.caldaro.android.azuki.data.models.Model;
import com.caldaro.android.azuki.data.models.Pod;
import com.caldaro.android.azuki.data.models.UserPodProfile;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

import io.reactivex.Flowable;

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
}
