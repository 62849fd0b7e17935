package com.caldaro.android.Azuki.Activity.Signin;

/**
 * Carries the login error onto the UI thread so finishLogin runs there.
 */
class GoogleplusLoginActivity$4$2
    implements Runnable
  {
    final GoogleplusLoginActivity$4 parent;
    final String error;

    GoogleplusLoginActivity$4$2(final GoogleplusLoginActivity$4 parent, final String error)
    {
      this.parent = parent;
      this.error = error;
    }

    @Override
    public void run()
    {
      parent.activity.finishLogin(error);
    }
  }
