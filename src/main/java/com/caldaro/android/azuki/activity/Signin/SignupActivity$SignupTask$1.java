package com.caldaro.android.Azuki.Activity.Signin;

/**
 * Finishes the activity whether or not the credential was saved.
 */
class SignupActivity$SignupTask$1 implements CredentialSaveCallback {
    final SignupActivity$SignupTask this$1;

    SignupActivity$SignupTask$1(SignupActivity$SignupTask this$1) {
        super();
        this.this$1 = this$1;
    }

    public void onSuccess() {
        this$1.this$0.finish();
    }

    /**
     * A failed save is handled like a success, so the screen always closes.
     */
    public void onFailure() {
        onSuccess();
    }
}
