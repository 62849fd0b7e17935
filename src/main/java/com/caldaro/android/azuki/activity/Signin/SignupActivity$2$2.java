package com.caldaro.android.Azuki.Activity.Signin;

/**
 * Reports failure on the UI thread when the save prompt could not be started.
 */
class SignupActivity$2$2 implements Runnable {
    final SignupActivity$2 this$1;

    SignupActivity$2$2(SignupActivity$2 this$1) {
        super();
        this.this$1 = this$1;
    }

    public void run() {
        this$1.val$callback.onFailure();
    }
}
