/*
 * Connection callback for the delete client. On connect it passes the activity's credentialsClient
 * and credential to the Credentials API delete call, reading both fields at that moment rather
 * than at construction.
 */
package com.caldaro.android.Azuki.Activity.Signin;

import android.os.Bundle;

import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.common.api.GoogleApiClient;

/**
 * Deletes the stored credential once the newly built client connects. Suspension is ignored.
 */
class GoogleplusLoginActivity$DeleteOnConnect implements GoogleApiClient.ConnectionCallbacks
  {
    final GoogleplusLoginActivity activity;

    GoogleplusLoginActivity$DeleteOnConnect(final GoogleplusLoginActivity activity)
    {
      this.activity = activity;
    }

    @Override
    public void onConnected(final Bundle bundle) {
      // The pending result is not observed, so whether the delete worked is never checked or
      // reported.
      Auth.CredentialsApi.delete(activity.credentialsClient, activity.credential);
    }

    @Override
    public void onConnectionSuspended(final int err) {
    }
  }
