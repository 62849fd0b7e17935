/*
 * Turns the reply to an event anonymity change into a listener callback, for both hiding and
 * showing the user. A null reply, an error_code, or an exception while reading ends in onError
 * after logging. A reply without error_code ends in onSuccess. The listener is optional and is
 * checked before each call.
 */
package com.caldaro.android.Azuki.Controller;

import com.fasterxml.jackson.databind.JsonNode;
import com.caldaro.android.Azuki.CaldaroApi;
import com.caldaro.android.Azuki.CaldaroApi$OnApiResultCallback;

import timber.log.Timber;

/**
 * Callback for setEventAnonymity, shared by anonymizeUser and publicizeUser.
 */
final class UserController$SetEventAnonymityCallback implements CaldaroApi$OnApiResultCallback
{
    /**
     * Null is allowed. The outcome is then only logged.
     */
    final OnResultListener listener;
    UserController$SetEventAnonymityCallback(OnResultListener listener)
    {
        this.listener = listener;
    }
    
    @Override
    public void onResult(JsonNode node)
    {
        if (node == null) {
            Exception e = new RuntimeException("No result to anonymize/publicize a user!");
            Timber.e(e, e.getMessage());
            if (listener != null) {
                listener.onError();
            }
            return;
        }
        try {
            JsonNode error = node.get("error_code");
            // Only the presence of error_code decides the outcome. Its value is used only in the
            // log.
            if (error != null) {
                // asText gives the code as text whether the server sent a number or a string.
                Exception e = new RuntimeException(error.asText());
                Timber.e(e, "error in anonymize/publicize a user");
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
            Timber.e(e, "Error parsing anonymize/publicize user result ");
            if (listener != null) {
                listener.onError();
            }
        }
    }
}
