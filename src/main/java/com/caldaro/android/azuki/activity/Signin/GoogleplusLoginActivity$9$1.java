package com.caldaro.android.Azuki.Activity.Signin;

/**
 * Reports a successful save from the UI thread.
 */
class GoogleplusLoginActivity$9$1
    implements Runnable
  {
    final GoogleplusLoginActivity$9 parent;

    @Override
    public void run()
    {
      parent.callback.onSuccess();
    }

    GoogleplusLoginActivity$9$1(GoogleplusLoginActivity$9 parent)
    {
      this.parent = parent;
    }
  }
