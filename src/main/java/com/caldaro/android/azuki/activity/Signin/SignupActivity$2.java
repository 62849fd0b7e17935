package com.caldaro.android.Azuki.Activity.Signin;

import android.content.IntentSender;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.ResultCallback;

/**
 * Receives the save status. Every path except the confirmation prompt ends in one callback call on
 * the UI thread, unless the callback is null.
 */
class SignupActivity$2 implements ResultCallback<Status> {
    final SignupActivity this$0;
    final CredentialSaveCallback val$callback;

    SignupActivity$2(SignupActivity this$0, CredentialSaveCallback callback) {
        super();
        this.this$0 = this$0;
        this.val$callback = callback;
    }

    public void onResult(Status status1) {
        if (status1.isSuccess()) {
            timber.log.Timber.d("Successfully saved credential");
            if (this.val$callback != null) {
                this$0.runOnUiThread(new SignupActivity$2$1(this));
            }
            return;
        } else if (status1.hasResolution()) {
            // Ask the user to confirm saving; the result arrives with request code 3
            try {
                // No callback on this path. onCredentialResult finishes the activity once the
                // prompt returns.
                status1.startResolutionForResult(this$0, 3);
                return;
            } catch (IntentSender.SendIntentException e) {
                timber.log.Timber.d("Credential Save: NOT OK (1)");
                if (val$callback != null) {
                    this$0.runOnUiThread(new SignupActivity$2$2(this));
                    return;
                }
                return;
            }
        } else if (val$callback != null) {
            this$0.runOnUiThread(new SignupActivity$2$3(this));
        }
    }
}
