/*
 * Runnable carrying a UserRecoverableAuthException. When run, it flags the activity as resolving
 * and launches the exception's recovery intent for a result. The intent is read only at that
 * moment.
 */
package com.caldaro.android.Azuki.Activity.Signin;

import com.google.android.gms.auth.UserRecoverableAuthException;

/**
 * Runs on the UI thread. isResolving is set before the consent screen opens, so later failures do
 * not open another. Request code 1 marks it.
 */
class GoogleplusLoginActivity$OpenConsentScreen implements Runnable
  {
    final GoogleplusLoginActivity activity;
    final UserRecoverableAuthException exception;

    GoogleplusLoginActivity$OpenConsentScreen(final GoogleplusLoginActivity activity, final UserRecoverableAuthException e)
    {
      this.activity = activity;
      this.exception = e;
    }

    @Override
    public void run()
    {
      activity.isResolving = true;
      activity.startActivityForResult(exception.getIntent(), 1);
    }
  }
