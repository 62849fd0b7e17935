/*
 * Runnable built by the save-outcome callback. It reaches the activity through two parent links
 * and calls finish, which returns the result the login callback already set.
 */
package com.caldaro.android.Azuki.Activity.Signin;

/**
 * Finishes the activity on the UI thread once the credential save attempt is over.
 */
class GoogleplusLoginActivity$LoginCallback$FinishAfterSave$FinishActivity
    implements Runnable
  {
    final GoogleplusLoginActivity$LoginCallback$FinishAfterSave parent;

    GoogleplusLoginActivity$LoginCallback$FinishAfterSave$FinishActivity(GoogleplusLoginActivity$LoginCallback$FinishAfterSave parent)
    {
      this.parent = parent;
    }

    @Override
    public void run()
    {
      parent.parent.activity.finish();
    }
  }
