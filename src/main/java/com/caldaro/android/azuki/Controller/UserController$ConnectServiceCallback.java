/*
 * Maps the reply to a service-connect request onto a listener. A body without error_code means
 * success, and a body with one passes the server's error_description text to onErrorMessage. A
 * thrown exception passes its own message instead. The service name appears only in log messages.
 */
package com.caldaro.android.Azuki.Controller;

import com.fasterxml.jackson.databind.JsonNode;
import com.caldaro.android.Azuki.CaldaroApi;
import com.caldaro.android.Azuki.CaldaroApi$OnApiResultCallback;

import timber.log.Timber;

/**
 * Callback for connectService. A response with an error goes to onErrorMessage with text; only a
 * null response uses onError.
 */
final class UserController$ConnectServiceCallback implements CaldaroApi$OnApiResultCallback
{
    final OnResultListener listener;
    /**
     * Used only to label log messages.
     */
    final String service;
    UserController$ConnectServiceCallback(OnResultListener listener, String service)
    {
        this.listener = listener;
        this.service = service;
    }
    
    @Override
    public void onResult(JsonNode node)
    {
        if (node == null) {
            // The listener is called before logging, on this path alone.
            if (listener != null) {
                listener.onError();
            }
            Exception e = new RuntimeException("No result connect service " + service);
            Timber.e(e, e.getMessage());
            return;
        }
        
        try {
            // Only the presence of error_code is checked, so any code value counts as failure.
            JsonNode error = node.get("error_code");
            if (error != null) {
                if (listener != null) {
                    // The server's error_description text is handed to the listener.
                    listener.onErrorMessage(node.get("error_description").textValue());
                }
                // Built only for the log line, after the listener has already been told.
                Exception e = new RuntimeException(error.asText());
                Timber.e(e, "connect service " + service);
            } else {
                if (listener != null) {
                    listener.onSuccess();
                }
            }
        } catch (Exception e) {
            // Any exception in the try, including one thrown by the listener, ends up here.
            if (listener != null) {
                // On an exception, the exception message is passed instead of server text.
                listener.onErrorMessage(e.getMessage());
            }
            
            Timber.e(e, "Error parsing connect service result " + service);
        }
        
    }
}
