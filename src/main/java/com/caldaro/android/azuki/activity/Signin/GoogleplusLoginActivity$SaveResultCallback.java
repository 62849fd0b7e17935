/*
 * Handles the Credentials API save status on the Google login path. Success and plain failure each
 * post their matching runnable. A status with a resolution opens the system prompt instead, and a
 * prompt that cannot start counts as a failure.
 */
package com.caldaro.android.Azuki.Activity.Signin;

import android.content.IntentSender;

import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;

/**
 * Result of the credential save. Each callback is posted to the UI thread, and a null callback is
 * skipped.
 */
class GoogleplusLoginActivity$SaveResultCallback implements ResultCallback<Status> {
  final GoogleplusLoginActivity activity;
  final CredentialSaveCallback callback;

  GoogleplusLoginActivity$SaveResultCallback(GoogleplusLoginActivity activity, CredentialSaveCallback callback) {
    this.activity = activity;
    this.callback = callback;
  }

  @Override
  public void onResult(Status status) {
    if (status.isSuccess()) {
      timber.log.Timber.d("Successfully saved credential");
      // With no callback, a success is only logged.
      if (callback != null)
        activity.runOnUiThread(new GoogleplusLoginActivity$SaveResultCallback$ReportSuccess(this));
    }

    else if (status.hasResolution()) {
      try {
        // No callback is posted on this path. The prompt's answer comes back to the activity with
        // request code 3.
        status.startResolutionForResult(activity, 3);
      }
      catch (IntentSender.SendIntentException e) {
        // Only a fixed label is logged, not the exception.
        timber.log.Timber.d("Credential Save: NOT OK (1)");
        if (callback != null)
          activity.runOnUiThread(new GoogleplusLoginActivity$SaveResultCallback$ReportResolutionFailure(this));
      }
    }

    else if (callback != null)
      activity.runOnUiThread(new GoogleplusLoginActivity$SaveResultCallback$ReportFailure(this));
  }
}
