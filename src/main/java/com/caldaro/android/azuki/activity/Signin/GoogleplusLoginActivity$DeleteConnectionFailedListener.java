/*
 * Connection-failure listener for the client built to delete a stored credential. It does nothing
 * when called, so a failed connection means no delete takes place and nothing is reported.
 */
package com.caldaro.android.Azuki.Activity.Signin;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;

/**
 * A connection failure of the delete client is ignored. finishLogin has already called finish()
 * without waiting.
 */
class GoogleplusLoginActivity$DeleteConnectionFailedListener implements GoogleApiClient.OnConnectionFailedListener
  {
    final GoogleplusLoginActivity activity;

    GoogleplusLoginActivity$DeleteConnectionFailedListener(final GoogleplusLoginActivity activity)
    {
      this.activity = activity;
    }

    @Override
    public void onConnectionFailed(final ConnectionResult connectionResult)
    {
    }
  }
