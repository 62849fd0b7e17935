package com.caldaro.android.Azuki.Activity.Signin;

/**
 * Posted so the success callback runs on the UI thread.
 */
class SignupActivity$2$1 implements Runnable {
    final SignupActivity$2 this$1;

    SignupActivity$2$1(SignupActivity$2 this$1) {
        super();
        this.this$1 = this$1;
    }

    public void run() {
        this$1.val$callback.onSuccess();
    }
}
