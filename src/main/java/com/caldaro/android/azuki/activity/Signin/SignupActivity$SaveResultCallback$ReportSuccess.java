/*
 * Runnable that calls onSuccess on the parent's callback. It is only posted when that callback is
 * non-null.
 */
package com.caldaro.android.Azuki.Activity.Signin;

/**
 * Posted so the success callback runs on the UI thread.
 */
class SignupActivity$SaveResultCallback$ReportSuccess implements Runnable {
    final SignupActivity$SaveResultCallback parent;

    SignupActivity$SaveResultCallback$ReportSuccess(SignupActivity$SaveResultCallback parent) {
        super();
        this.parent = parent;
    }

    public void run() {
        parent.callback.onSuccess();
    }
}
