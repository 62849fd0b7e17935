/*
 * Runnable posted when the save status is neither successful nor resolvable. It calls onFailure on
 * the parent's callback, which the parent checked for null before posting.
 */
package com.caldaro.android.Azuki.Activity.Signin;

/**
 * Reports a failed save from the UI thread when no resolution exists.
 */
class GoogleplusLoginActivity$SaveResultCallback$ReportFailure implements  Runnable
  {
    final GoogleplusLoginActivity$SaveResultCallback parent;

    @Override
    public void run()
    {
      parent.callback.onFailure();
    }

    GoogleplusLoginActivity$SaveResultCallback$ReportFailure(GoogleplusLoginActivity$SaveResultCallback parent)
    {
      this.parent = parent;
    }
  }
