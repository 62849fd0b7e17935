/*
 * Runnable posted after SendIntentException. It calls onFailure on the parent's callback, which
 * the parent has already checked for null.
 */
package com.caldaro.android.Azuki.Activity.Signin;

/**
 * Reports failure on the UI thread when the save prompt could not be started.
 */
class SignupActivity$SaveResultCallback$ReportResolutionFailure implements Runnable {
    final SignupActivity$SaveResultCallback parent;

    SignupActivity$SaveResultCallback$ReportResolutionFailure(SignupActivity$SaveResultCallback parent) {
        super();
        this.parent = parent;
    }

    public void run() {
        parent.callback.onFailure();
    }
}
