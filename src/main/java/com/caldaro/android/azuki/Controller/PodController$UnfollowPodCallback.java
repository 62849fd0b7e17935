/*
 * Maps an unfollow-pod reply onto a listener with no payload: onSuccess when the body has no
 * error_code, onError otherwise, including a null reply or a thrown exception.
 */
package com.caldaro.android.Azuki.Controller;

import com.fasterxml.jackson.databind.JsonNode;
import com.caldaro.android.Azuki.CaldaroApi$OnApiResultCallback;

import timber.log.Timber;

/**
 * Reports the result of an unfollow request to an optional listener.
 */
final class PodController$UnfollowPodCallback implements CaldaroApi$OnApiResultCallback {
    /**
     * May be null; every call on it is guarded.
     */
    final OnResultListener listener;

    PodController$UnfollowPodCallback(OnResultListener listener) {
        this.listener = listener;
    }

    @Override
    public void onResult(JsonNode response) {
        // A null response counts as failure.
        if (response == null) {
            Exception e = new RuntimeException("No result to unfollow a pod!");
            Timber.e(e, e.getMessage());
            if (listener != null) {
                listener.onError();
            }

            return;
        }

        try {
            JsonNode codes = response.get("error_code");

            // Any error_code, whatever its value, counts as failure. Success is only the absence
            // of the key, so a body without data still succeeds.
            if (codes != null) {
                // There's a code, which isn't a success code
                Exception e = new RuntimeException(codes.asText());
                // The RuntimeException exists only to carry the code's text into the log; the
                // listener gets no detail.
                Timber.e(e, "error in unfollowing a pod");
                if (listener != null) {
                    listener.onError();
                }
            } else {
                if (listener != null) {
                    listener.onSuccess();
                }
            }

        } catch (Exception e) {
            // onError takes no argument on every path, so a listener cannot tell a null reply, a
            // server code and a parse error apart.
            Timber.e(e, "Error parsing unfollow pod result ");
            if (listener != null) {
                listener.onError();
            }
        }
    }
}
