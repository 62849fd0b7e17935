/*
 * Runnable that holds the error text from the login callback, which comes from the ERROR_MESSAGE
 * entry built by AsyncLoginTask, and passes it to finishLogin when run.
 */
package com.caldaro.android.Azuki.Activity.Signin;

/**
 * Carries the login error onto the UI thread so finishLogin runs there.
 */
class GoogleplusLoginActivity$LoginCallback$FinishWithError
    implements Runnable
  {
    final GoogleplusLoginActivity$LoginCallback parent;
    final String error;

    GoogleplusLoginActivity$LoginCallback$FinishWithError(final GoogleplusLoginActivity$LoginCallback parent, final String error)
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
