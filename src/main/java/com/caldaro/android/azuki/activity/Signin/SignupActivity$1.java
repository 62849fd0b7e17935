package com.caldaro.android.Azuki.Activity.Signin;

import android.os.Bundle;

import com.google.android.gms.common.api.GoogleApiClient;

/**
 * Connection listener for apiClient. On each connection it stores the credential captured when the
 * client was first built.
 */
class SignupActivity$1 implements GoogleApiClient.ConnectionCallbacks {
    final SignupActivity this$0;
    final CredentialSaveCallback val$callback;
    final String val$email;
    final String val$password;

    SignupActivity$1(SignupActivity this$0, String email, String password, CredentialSaveCallback callback) {
        super();
        this.this$0 = this$0;
        this.val$email = email;
        this.val$password = password;
        this.val$callback = callback;
    }

    public void onConnected(Bundle bundle) {
        this$0.storeCredential(val$email, val$password, val$callback);
    }

    /**
     * Ignored, so no credential is stored from this callback.
     */
    public void onConnectionSuspended(int i) {
    }
}
