/*
 * Runnable that calls onFailure on the parent's callback. The parent posts it only after checking
 * that the callback is non-null.
 */
package com.caldaro.android.Azuki.Activity.Signin;

/**
 * Reports failure on the UI thread when the status is neither success nor a confirmation request.
 */
class SignupActivity$SaveResultCallback$ReportFailure implements Runnable {
    final SignupActivity$SaveResultCallback parent;

    SignupActivity$SaveResultCallback$ReportFailure(SignupActivity$SaveResultCallback parent) {
        super();
        this.parent = parent;
    }

    public void run() {
        parent.callback.onFailure();
    }
}
