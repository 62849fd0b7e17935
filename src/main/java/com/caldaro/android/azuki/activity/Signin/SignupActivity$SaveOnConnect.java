/*
 * Connection callback for the signup screen's credential client. It holds the email, password and
 * save callback captured at construction and passes them to storeCredential on connect.
 */
package com.caldaro.android.Azuki.Activity.Signin;

import android.os.Bundle;

import com.google.android.gms.common.api.GoogleApiClient;

/**
 * Connection listener for apiClient. On each connection it stores the credential captured when the
 * client was first built.
 */
class SignupActivity$SaveOnConnect implements GoogleApiClient.ConnectionCallbacks {
    final SignupActivity activity;
    final CredentialSaveCallback callback;
    final String email;
    final String password;

    SignupActivity$SaveOnConnect(SignupActivity activity, String email, String password, CredentialSaveCallback callback) {
        super();
        this.activity = activity;
        this.email = email;
        this.password = password;
        this.callback = callback;
    }

    public void onConnected(Bundle bundle) {
        // Each connection repeats this call, so a reconnect stores the same email and password
        // again.
        activity.storeCredential(email, password, callback);
    }

    /**
     * Ignored, so no credential is stored from this callback.
     */
    public void onConnectionSuspended(int i) {
    }
}
