/*
 * Credential-save callback that keeps the signup task and, on either outcome, finishes that task's
 * activity; onFailure does this by calling onSuccess.
 */
package com.caldaro.android.Azuki.Activity.Signin;

/**
 * Finishes the activity whether or not the credential was saved.
 */
class SignupActivity$SignupTask$FinishAfterSave implements CredentialSaveCallback {
    /**
     * The task whose activity gets closed, set once in the constructor.
     */
    final SignupActivity$SignupTask task;

    SignupActivity$SignupTask$FinishAfterSave(SignupActivity$SignupTask task) {
        super();
        this.task = task;
    }

    public void onSuccess() {
        task.activity.finish();
    }

    /**
     * A failed save is handled like a success, so the screen always closes.
     */
    public void onFailure() {
        onSuccess();
    }
}
