package com.caldaro.android.Azuki.Activity.Signin;

/**
 * Reports failure on the UI thread when the status is neither success nor a confirmation request.
 */
class SignupActivity$2$3 implements Runnable {
    final SignupActivity$2 this$1;

    SignupActivity$2$3(SignupActivity$2 this$1) {
        super();
        this.this$1 = this$1;
    }

    public void run() {
        this$1.val$callback.onFailure();
    }
}
