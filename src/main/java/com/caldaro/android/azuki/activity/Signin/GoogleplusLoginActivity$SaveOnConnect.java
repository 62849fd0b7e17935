/*
 * Connection callback for the save client. It holds the email, name, photo URL and save callback
 * given at construction and passes them to saveCredential once the client connects.
 */
package com.caldaro.android.Azuki.Activity.Signin;

import android.os.Bundle;

import com.google.android.gms.common.api.GoogleApiClient;

/**
 * Saves the credential once the client connects, using the profile fields and callback captured
 * when the save was requested.
 */
class GoogleplusLoginActivity$SaveOnConnect implements GoogleApiClient.ConnectionCallbacks {
  final GoogleplusLoginActivity activity;
  final String email;
  final String name;
  final String photoUrl;
  final CredentialSaveCallback callback;

  GoogleplusLoginActivity$SaveOnConnect(GoogleplusLoginActivity activity, String email, String name, String photoUrl, CredentialSaveCallback callback) {
    this.activity = activity;
    this.email = email;
    this.name = name;
    this.photoUrl = photoUrl;
    this.callback = callback;
  }

  @Override
  public void onConnected(Bundle bundle) {
    // This runs on every connection, so a reconnect repeats the save with the same values.
    activity.saveCredential(email, name, photoUrl, callback);
  }

  @Override
  public void onConnectionSuspended(int cause) {
  }
}
