/*
 * Runnable posted when the save status is successful. It calls onSuccess on the parent's callback,
 * and the parent posts it only when that callback is non-null.
 */
package com.caldaro.android.Azuki.Activity.Signin;

/**
 * Reports a successful save from the UI thread.
 */
class GoogleplusLoginActivity$SaveResultCallback$ReportSuccess
    implements Runnable
  {
    final GoogleplusLoginActivity$SaveResultCallback parent;

    @Override
    public void run()
    {
      parent.callback.onSuccess();
    }

    GoogleplusLoginActivity$SaveResultCallback$ReportSuccess(GoogleplusLoginActivity$SaveResultCallback parent)
    {
      this.parent = parent;
    }
  }
