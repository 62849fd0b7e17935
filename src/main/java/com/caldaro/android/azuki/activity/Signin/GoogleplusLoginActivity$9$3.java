package com.caldaro.android.Azuki.Activity.Signin;

/**
 * Reports a failed save from the UI thread when no resolution exists.
 */
class GoogleplusLoginActivity$9$3 implements  Runnable
  {
    final GoogleplusLoginActivity$9 parent;

    @Override
    public void run()
    {
      parent.callback.onFailure();
    }

    GoogleplusLoginActivity$9$3(GoogleplusLoginActivity$9 parent)
    {
      this.parent = parent;
    }
  }
