/*
 * Turns the JSON result of a disconnect-service request into a plain success or error signal for a
 * listener. onResult receives the response node. A null node, a node carrying error_code, or an
 * exception while reading it all end in onError, and anything else ends in onSuccess. The service
 * name is kept only for log text, and a null listener is allowed, in which case the outcome is
 * only logged.
 */
package com.caldaro.android.Azuki.Controller;

import com.fasterxml.jackson.databind.JsonNode;
import com.caldaro.android.Azuki.CaldaroApi;
import com.caldaro.android.Azuki.CaldaroApi$OnApiResultCallback;

import timber.log.Timber;

/**
 * Callback for disconnectService. It reports only onSuccess or onError, with no message text.
 */
final class UserController$DisconnectServiceCallback implements CaldaroApi$OnApiResultCallback
{
    /**
     * Used only in log and exception text.
     */
    final String service;
    final OnResultListener listener;
    UserController$DisconnectServiceCallback(String service, OnResultListener listener)
    {
        this.service = service;
        this.listener = listener;
    }
    
    /**
     * If onSuccess itself throws, the catch below also calls onError, so a listener can see both
     * calls.
     */
    @Override
    public void onResult(JsonNode node)
    {
        if (node == null) {
            Exception e = new RuntimeException("No result disconnect service " + service);
            Timber.e(e, e.getMessage());
            if (listener != null) {
                listener.onError();
            }
            return;
        }

        try {
            JsonNode error = node.get("error_code");
            // Any error_code means failure. Its value is used only in the log.
            if (error != null) {
                Exception e = new RuntimeException(error.asText());
                Timber.e(e, "disconnect service " + service);
                if (listener != null) {
                    listener.onError();
                }
            } else {
                if (listener != null) {
                    listener.onSuccess();
                }
            }
        } catch (Exception e) {
            // Exceptions while reading the result also end in onError.
            Timber.e(e, "Error parsing disconnect service result " + service);

            if (listener != null) {
                listener.onError();
            }
        }
    }
}
