/*
 * Save-outcome callback on the Google login path. Both outcomes post the same finishing runnable,
 * so the activity closes with the same result.
 */
package com.caldaro.android.Azuki.Activity.Signin;

/**
 * Save outcome callback. Failure finishes exactly like success, because the login already
 * succeeded.
 */
class GoogleplusLoginActivity$LoginCallback$FinishAfterSave
    implements CredentialSaveCallback
  {
    final GoogleplusLoginActivity$LoginCallback parent;

    GoogleplusLoginActivity$LoginCallback$FinishAfterSave(GoogleplusLoginActivity$LoginCallback parent)
    {
      this.parent = parent;
    }

    @Override
    public void onSuccess()
    {
      // runOnUiThread runs the runnable at once when already on the UI thread and queues it
      // otherwise.
      parent.activity.runOnUiThread(new GoogleplusLoginActivity$LoginCallback$FinishAfterSave$FinishActivity(this));
    }

    @Override
    public void onFailure()
    {
      onSuccess();
    }
  }
