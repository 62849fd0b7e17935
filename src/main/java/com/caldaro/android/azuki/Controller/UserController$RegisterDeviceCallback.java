/*
 * Receives the server's reply to a device registration and maps it onto the three OnResultListener
 * callbacks. onResult first checks for a null reply, then reads only error_code. Its absence means
 * success and 4989 routes to onStart. Any other code, or an exception while reading, routes to
 * onError. With a null listener, every outcome is only logged.
 */
package com.caldaro.android.Azuki.Controller;

import com.fasterxml.jackson.databind.JsonNode;
import com.caldaro.android.Azuki.CaldaroApi;
import com.caldaro.android.Azuki.CaldaroApi$OnApiResultCallback;

import timber.log.Timber;

/**
 * Callback for registerDevice. The token is kept only for log messages.
 */
final class UserController$RegisterDeviceCallback implements CaldaroApi$OnApiResultCallback
{
    final String token;
    final OnResultListener listener;
    UserController$RegisterDeviceCallback(String token, OnResultListener listener)
    {
        this.token = token;
        this.listener = listener;
    }
    
    @Override
    public void onResult(JsonNode node)
    {
        // A null node is treated as a failed request, never as success.
        if (node == null) {
            Exception e = new RuntimeException("No result reg device " + token);
            Timber.e(e, e.getMessage());
            if (listener != null) {
                listener.onError();
            }
            return;
        }

        try {
            JsonNode error = node.get("error_code");
            // error_code 4989 calls onStart, neither onError nor onSuccess, and is not logged.
            if (error != null && error.intValue() == 4989) {
                if (listener != null) {
                    listener.onStart();
                }
            } else if (error != null) {
                // error 4001 is reported to the listener but not logged
                if (error.intValue() != 4001) {
                    // asText gives the code as text even when the server sent it as a number, so
                    // the log shows it either way.
                    Exception e = new RuntimeException(error.asText());
                    Timber.e(e, "error reg device " + token);
                }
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
            Timber.e(e, "Error parsing reg device result " + token);
            
            if (listener != null) {
                listener.onError();
            }
        }
    }
}
