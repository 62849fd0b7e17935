/*
 * Turns the Credentials API save status into at most one UI-thread call on the signup screen's
 * callback. Success posts ReportSuccess. A resolvable status launches the system confirmation. A
 * launch that fails posts ReportResolutionFailure, and any other status posts ReportFailure.
 */
package com.caldaro.android.Azuki.Activity.Signin;

import android.content.IntentSender;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.ResultCallback;

/**
 * Receives the save status. Every path except the confirmation prompt ends in one callback call on
 * the UI thread, unless the callback is null.
 */
class SignupActivity$SaveResultCallback implements ResultCallback<Status> {
    final SignupActivity activity;
    final CredentialSaveCallback callback;

    SignupActivity$SaveResultCallback(SignupActivity activity, CredentialSaveCallback callback) {
        super();
        this.activity = activity;
        this.callback = callback;
    }

    public void onResult(Status status1) {
        // isSuccess is checked first, so a successful status never reaches the resolution branch,
        // even if it carries a resolution.
        if (status1.isSuccess()) {
            timber.log.Timber.d("Successfully saved credential");
            // With a null callback, a success is only logged.
            if (this.callback != null) {
                activity.runOnUiThread(new SignupActivity$SaveResultCallback$ReportSuccess(this));
            }
            return;
        } else if (status1.hasResolution()) {
            // Ask the user to confirm saving; the result arrives with request code 3
            try {
                // No callback on this path. onCredentialResult finishes the activity once the
                // prompt returns.
                status1.startResolutionForResult(activity, 3);
                return;
            } catch (IntentSender.SendIntentException e) {
                // Only a fixed label is logged, not the exception's details.
                timber.log.Timber.d("Credential Save: NOT OK (1)");
                if (callback != null) {
                    activity.runOnUiThread(new SignupActivity$SaveResultCallback$ReportResolutionFailure(this));
                    return;
                }
                return;
            }
        } else if (callback != null) {
            activity.runOnUiThread(new SignupActivity$SaveResultCallback$ReportFailure(this));
        }
    }
}
