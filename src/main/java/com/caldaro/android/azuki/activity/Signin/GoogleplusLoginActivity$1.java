package com.caldaro.android.Azuki.Activity.Signin;

/**
 * Body of the delayed retry, which calls resolveConnection again after the 1 s wait.
 */
class GoogleplusLoginActivity$1 implements Runnable {
    final GoogleplusLoginActivity activity;

    GoogleplusLoginActivity$1(GoogleplusLoginActivity activity) {
      this.activity = activity;
    }

    @Override
    public void run() {
      activity.resolveConnection();
    }
  }
