/*
 * Handles the server's reply to a send-content-email request and tells the listener whether it
 * worked. onResult logs and reports onError for a null reply or for any error_code. It calls
 * onSuccess only for a reply that has no error_code. The listener may be null, and then the
 * outcome is only logged.
 */
package com.caldaro.android.Azuki.Controller;

import com.fasterxml.jackson.databind.JsonNode;
import com.caldaro.android.Azuki.CaldaroApi;
import com.caldaro.android.Azuki.CaldaroApi$OnApiResultCallback;

import timber.log.Timber;

/**
 * Callback for sendContentEmail. It turns the POST result into onSuccess or onError.
 */
final class UserController$SendContentEmailCallback implements CaldaroApi$OnApiResultCallback
{
    /**
     * May be null. Every branch checks it before calling.
     */
    final OnResultListener listener;
    UserController$SendContentEmailCallback(OnResultListener listener)
    {
        this.listener = listener;
    }
    
    @Override
    public void onResult(JsonNode node)
    {
        // A missing reply is reported the same way as a server error, through onError.
        if (node == null) {
            Exception e = new RuntimeException("SendEmail in UnlockableContentActivity failed (node was null)");
            Timber.e(e, e.getMessage());
            if (listener != null) {
                listener.onError();
            }
        } else {
            try {
                // Any error_code key means failure, whatever its value. Only its absence counts as
                // success.
                if (node.get("error_code") != null) {
                    Exception e = new RuntimeException("SendEmail in UnlockableContentActivity failed:"
                            + node.get("error_code").textValue());
                    Timber.e(e, "SendEmail in UnlockableContentActivity failed");
                    if (listener != null) {
                        listener.onError();
                    }
                } else {
                    if (listener != null) {
                        listener.onSuccess();
                    }
                }
            } catch (Exception e) {
                // Any exception in the branches above also ends in onError.
                Timber.e(e, "Error parsing sendEmail result ");
                
                if (listener != null) {
                    listener.onError();
                }
            }
        }
    }
}
