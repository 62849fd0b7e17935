/*
 * Receives the sign-in outcome on the Google path. On success it signs out and drops the Plus
 * client, sets an OK result holding the credential Bundle under CREDENTIALS, and then starts a
 * credential save whose completion finishes the activity. On error it posts the message to
 * finishLogin on the UI thread.
 */
package com.caldaro.android.Azuki.Activity.Signin;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.google.android.gms.plus.Plus;

/**
 * Login request callback. It captures the profile fields read before the request so the credential
 * save can use them after success.
 */
class GoogleplusLoginActivity$LoginCallback implements AsyncLoginTask.AsyncLoginTaskCallback {
  final GoogleplusLoginActivity activity;
  final String email;
  final String name;
  final String photoUrl;

  GoogleplusLoginActivity$LoginCallback(GoogleplusLoginActivity activity, String email, String name, String photoUrl) {
    this.activity = activity;
    this.email = email;
    this.name = name;
    this.photoUrl = photoUrl;
  }

  @Override
  public void onSuccess(Bundle result) {
    // The Plus client is signed out and dropped before the result is set, so later lifecycle
    // callbacks skip it.
    activity.loginTask = null;
    if (activity.plusClient != null) {
      // Only a connected client is cleared and disconnected. One that is not connected is only
      // dropped.
      if (activity.plusClient.isConnected()) {
        Plus.AccountApi.clearDefaultAccount(activity.plusClient);
        activity.plusClient.disconnect();
      }
      activity.plusClient = null;
    }
    Intent intent = new Intent();
    // The Bundle from AsyncLoginTask carries the auth token and user secret under their keys.
    intent.putExtra("CREDENTIALS", result);
    // It is set before the save, so any later finish returns success.
    activity.setResult(Activity.RESULT_OK, intent);

    // Uses the profile fields captured at construction, because this success arrives after the
    // request has finished.
    activity.requestCredentialSave(email, name, photoUrl, new GoogleplusLoginActivity$LoginCallback$FinishAfterSave(this));
  }

  @Override
  public void onError(String error) {
    activity.runOnUiThread(new GoogleplusLoginActivity$LoginCallback$FinishWithError(this, error));
  }
}
