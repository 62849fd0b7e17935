/*
 * Runnable posted when startResolutionForResult throws SendIntentException. It calls onFailure on
 * the parent's callback, which is non-null because the parent checks it before posting.
 */
package com.caldaro.android.Azuki.Activity.Signin;

/**
 * Reports a failed save from the UI thread after the resolution screen could not start.
 */
class GoogleplusLoginActivity$SaveResultCallback$ReportResolutionFailure implements Runnable
  {
    final GoogleplusLoginActivity$SaveResultCallback parent;

    @Override
    public void run()
    {
      parent.callback.onFailure();
    }

    GoogleplusLoginActivity$SaveResultCallback$ReportResolutionFailure(GoogleplusLoginActivity$SaveResultCallback parent)
    {
      this.parent = parent;
    }
  }
