/*
 * Failure listener for the credential save client. It disconnects the activity's credentialsClient
 * and sets it to null, so the save for this attempt does not happen and this listener reports
 * nothing to the save callback.
 */
package com.caldaro.android.Azuki.Activity.Signin;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;

/**
 * Drops the failed save client so that requestCredentialSave builds a new one next time.
 */
class GoogleplusLoginActivity$SaveConnectionFailedListener implements GoogleApiClient.OnConnectionFailedListener {
  final GoogleplusLoginActivity activity;

  GoogleplusLoginActivity$SaveConnectionFailedListener(GoogleplusLoginActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onConnectionFailed(ConnectionResult connectionResult) {
    activity.credentialsClient.disconnect();
    activity.credentialsClient = null;
  }
}
