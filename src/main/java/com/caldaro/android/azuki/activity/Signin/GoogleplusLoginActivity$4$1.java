package com.caldaro.android.Azuki.Activity.Signin;

/**
 * Save outcome callback. Failure finishes exactly like success, because the login already
 * succeeded.
 */
class GoogleplusLoginActivity$4$1
    implements CredentialSaveCallback
  {
    final GoogleplusLoginActivity$4 parent;

    GoogleplusLoginActivity$4$1(GoogleplusLoginActivity$4 parent)
    {
      this.parent = parent;
    }

    @Override
    public void onSuccess()
    {
      parent.activity.runOnUiThread(new GoogleplusLoginActivity$4$1$1(this));
    }

    @Override
    public void onFailure()
    {
      onSuccess();
    }
  }
