/*
 * Runnable that holds the activity and calls resolveConnection when run. The code that posts it
 * chooses when it runs.
 */
package com.caldaro.android.Azuki.Activity.Signin;

/**
 * Body of the delayed retry, which calls resolveConnection again after the 1 s wait.
 */
class GoogleplusLoginActivity$ResolveRetry implements Runnable {
    final GoogleplusLoginActivity activity;

    GoogleplusLoginActivity$ResolveRetry(GoogleplusLoginActivity activity) {
      this.activity = activity;
    }

    @Override
    public void run() {
      activity.resolveConnection();
    }
  }
