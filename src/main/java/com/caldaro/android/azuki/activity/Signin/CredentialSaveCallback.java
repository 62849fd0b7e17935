/*
 * Outcome of one credential save request, passed through the save result callbacks below.
 */
package com.caldaro.android.Azuki.Activity.Signin;

/**
 * Told on the UI thread whether a Smart Lock credential was saved. The sign-in screens finish
 * either way: the login result is already set when the save runs.
 */
public interface CredentialSaveCallback {
    void onSuccess();

    void onFailure();
}
