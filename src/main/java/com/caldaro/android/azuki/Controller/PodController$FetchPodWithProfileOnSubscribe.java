/*
 * Loads a pod and the user's profile for it from the pod/<id> endpoint, then emits them together
 * as one Pair through an RxJava subscriber. The reply's data object may hold pod, user_pod_profile
 * or both; each present key is bound with the shared mapper. Error replies are sorted by
 * error_code: one code becomes a NetworkErrorException, one code is kept out of the Crashlytics
 * log, and the others are logged with the raw response. Either side of the pair may be null, but
 * never both.
 */
package com.caldaro.android.Azuki.Controller;

import android.accounts.NetworkErrorException;
import android.support.v4.util.Pair;

import com.crashlytics.android.Crashlytics;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.caldaro.android.Azuki.Model.Model;
import com.caldaro.android.azuki.data.models.Pod;
import com.caldaro.android.Azuki.Model.UserPodProfile;
import com.caldaro.android.Azuki.CaldaroApi;

import rx.Observable.OnSubscribe;
import rx.Subscriber;

import timber.log.Timber;

/**
 * Loads a pod and the current user's profile for it in a single request.
 */
final class PodController$FetchPodWithProfileOnSubscribe implements OnSubscribe {
    final int podId;
    /**
     * Passed to CaldaroApi.getJson unchanged; its meaning lives there.
     */
    final int flags;

    PodController$FetchPodWithProfileOnSubscribe(int podId, int flags) {
        this.podId = podId;
        this.flags = flags;
    }

    @Override
    public void call(Object o) {
        fetchPodAndProfile((Subscriber) o);
    }

    /**
     * The pair passed to the subscriber may hold one null side. It is refused only when both pod
     * and profile are missing.
     */
    public void fetchPodAndProfile(Subscriber<? super Pair<Pod, UserPodProfile>> subscriber) {
        Pod pod = null;
        UserPodProfile podProfile = null;

        // No query params, so for podId 7 the request path is pod/7.
        JsonNode response = CaldaroApi.getJson("pod/" + String.valueOf(podId), null, flags);
        // A null response means no usable result. The subscriber gets an exception instead of a
        // pair.
        if (response == null) {
            Exception e = new RuntimeException("No pod!");
            Timber.e(e, "No pod!");
            if (subscriber != null) {
                subscriber.onError(e);
            }
            return;
        }

        ObjectMapper mapper = Model.getObjectMapper();

        try {
            JsonNode podJson, profileJson;

            JsonNode data = response.get("data");
            if (data == null) {
                // Didn't get the data
                JsonNode errCodes = response.get("error_code");
                // This code gets a NetworkErrorException in place of a RuntimeException, so the
                // subscriber can tell it apart from other failures.
                if (errCodes != null && errCodes.intValue() == 4989 && subscriber != null) {
                    subscriber.onError(new NetworkErrorException());
                }

                // Every error code other than 4010 gets logged to Crashlytics
                if (errCodes == null || errCodes.intValue() != 4010) {
                    // Only this branch writes the raw response into the Crashlytics log, tagged
                    // with the pod id.
                    Crashlytics.log(String.format("PodId (%d) : %s", podId, response.toString()));
                }
                Exception e = new RuntimeException(errCodes.textValue());

                // Skips the code already reported above, so the subscriber gets only one onError
                // for this response.
                if (subscriber != null && errCodes.intValue() != 4989) {
                    subscriber.onError(e);
                }

                return;
            }

            // Both keys are read before either is bound, so the check below can refuse a reply
            // that has neither.
            podJson = data.get("pod");
            profileJson = data.get("user_pod_profile");

            // If either key is present the code goes on. The pair can then carry, for example, a
            // profile with no pod.
            if (podJson == null && profileJson == null) {
                Exception e = new RuntimeException("both pod and profile were not there");
                Timber.e(e, e.getMessage());
                // We'll still want to return the error
                if (subscriber != null) {
                    subscriber.onError(e);
                }
                return;
            }

            if (podJson != null) {
                // This pod exists!

                pod = mapper.readValue(podJson.traverse(), Pod.class);

            }

            if (profileJson != null) {
                // Bound after the pod, so if this throws, the catch still holds the parsed pod.
                podProfile = mapper.readValue(profileJson.traverse(), UserPodProfile.class);
            }

            if (subscriber != null) {
                // This catches keys that were present but mapped to null values.
                if (pod == null && podProfile == null) {
                    Exception e = new RuntimeException("both pod and profile were not there");
                    Timber.e(e, e.getMessage());
                    subscriber.onError(e);
                    return;
                }
                // Pair keeps position, pod first and profile second; a reply with only
                // user_pod_profile gives Pair(null, profile).
                subscriber.onNext(Pair.create(pod, podProfile));
                subscriber.onCompleted();
            }

        } catch (Exception e) {
            // pod and podProfile hold whatever was parsed before the failure. Either or both may
            // be null here.
            Timber.e(e, "Error parsing pod " + pod + " and/or profile " + podProfile);

            // Subscriber might expect the exception or a fully formed pod/profile...
            if (subscriber != null) {
                // If a pod was parsed and the profile then failed, the partial pair is still
                // delivered and completed. The subscriber gets the exception only when nothing was
                // parsed.
                if (pod == null && podProfile == null) {
                    subscriber.onError(e);
                } else {
                    subscriber.onNext(Pair.create(pod, podProfile));
                    subscriber.onCompleted();
                }
            }
        }

    }
}
