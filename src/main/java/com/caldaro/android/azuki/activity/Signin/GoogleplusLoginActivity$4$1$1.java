package com.caldaro.android.Azuki.Activity.Signin;

/**
 * Finishes the activity on the UI thread once the credential save attempt is over.
 */
class GoogleplusLoginActivity$4$1$1
    implements Runnable
  {
    final GoogleplusLoginActivity$4$1 parent;

    GoogleplusLoginActivity$4$1$1(GoogleplusLoginActivity$4$1 parent)
    {
      this.parent = parent;
    }

    @Override
    public void run()
    {
      parent.parent.activity.finish();
    }
  }
