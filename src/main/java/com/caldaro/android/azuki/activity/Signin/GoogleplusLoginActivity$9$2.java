package com.caldaro.android.Azuki.Activity.Signin;

/**
 * Reports a failed save from the UI thread after the resolution screen could not start.
 */
class GoogleplusLoginActivity$9$2 implements Runnable
  {
    final GoogleplusLoginActivity$9 parent;

    @Override
    public void run()
    {
      parent.callback.onFailure();
    }

    GoogleplusLoginActivity$9$2(GoogleplusLoginActivity$9 parent)
    {
      this.parent = parent;
    }
  }
