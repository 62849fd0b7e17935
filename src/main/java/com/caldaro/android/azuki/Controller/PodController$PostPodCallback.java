/*
 * Handles the reply to a pod create or update. A non-null reply first starts a background purge of
 * the cached pod lists and the pod's detail entry, then reads data.pod with the shared mapper. An
 * error body, a missing pod or a parse failure goes to the listener's onError, with a message only
 * when the server body itself signals an error. Once a pod has been parsed, even a later exception
 * still ends in onGotModel.
 */
package com.caldaro.android.Azuki.Controller;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.caldaro.android.Azuki.Model.Model;
import com.caldaro.android.azuki.data.models.Pod;
import com.caldaro.android.Azuki.CaldaroApi$OnApiResultCallback;

import timber.log.Timber;

/**
 * Handles the create or update response and reports the resulting pod to the listener.
 */
final class PodController$PostPodCallback implements CaldaroApi$OnApiResultCallback {
    final PodController$OnPodPostResultListener listener;
    /**
     * The pod as sent, not the parsed reply; the purge runnable reads its id.
     */
    final Pod pod;

    PodController$PostPodCallback(PodController$OnPodPostResultListener listener, Pod pod) {
        this.listener = listener;
        this.pod = pod;
    }

    @Override
    public void onResult(JsonNode response) {

        // A null reply never starts the cache purge.
        if (response == null) {
            Exception e = new RuntimeException("Creating pod failed: no pod?!");
            Timber.e(e, e.getMessage());
            if (listener != null) {
                listener.onError();
            }

            return;
        }

        // Purge the cached pod lists in the background
        new Thread(new PodController$PostPodCallback$PurgeCacheRunnable(this)).start();

        // Declared outside the try so the catch can still deliver a pod that was parsed before the
        // failure.
        Pod resultPod = null;

        ObjectMapper mapper = Model.getObjectMapper();

        try {
            JsonNode data = response.get("data");

            if (data == null) {
                // When the server gives error_description, its text reaches the listener as
                // "Error: ..." and is not logged. Without it, the whole response is logged and
                // used as the message.
                JsonNode errorText = response.get("error_description");
                Exception e = null;
                if (errorText == null) {
                    e = new RuntimeException(String.format("Creating pod failed: %s", response.toString()));
                    Timber.e(e, response.toString());
                } else {
                    e = new RuntimeException(String.format("Error: %s", errorText.textValue()));
                }
                if (listener != null) {
                    // Only this path uses the message overload of onError; the others call it with
                    // no argument.
                    listener.onError(e.getMessage());
                }
                return;
            }

            JsonNode node = data.get("pod");

            // A missing "pod" key leaves resultPod null and is reported as an error below.
            if (node != null) {
                // The pod subtree is read through a token stream over the node, with no text round
                // trip.
                resultPod = mapper.readValue(node.traverse(), Pod.class);
            }

            if (listener != null) {
                if (resultPod == null) {
                    Exception e = new RuntimeException("Creating pod failed: something went wrong parsing JSON");
                    Timber.e(e, e.getMessage());
                    listener.onError();
                } else {
                    listener.onGotModel(resultPod);
                }
            }
        } catch (Exception e) {
            Timber.e(e, "Error parsing pod " + resultPod);
            // And send off what we got...
            if (listener != null) {
                // A non-null pod here means parsing succeeded before a later step threw. The pod
                // is still passed on as the result.
                if (resultPod == null) {
                    Timber.e(e, e.getMessage());
                    listener.onError();
                } else {
                    listener.onGotModel(resultPod);
                }
            }
        }
    }
}
