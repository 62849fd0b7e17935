/*
 * AsyncTask that calls fetchTokens in the background. Back on the UI thread it either ends the
 * login with a null error, or sends the tokens to loginWithTokens in mode 1 or to
 * returnCredentials in mode 2.
 */
package com.caldaro.android.Azuki.Activity.Signin;

import android.os.AsyncTask;
import android.os.Bundle;

/**
 * Fetches the tokens off the UI thread, then routes them by loginMode on the UI thread.
 */
class GoogleplusLoginActivity$FetchTokensTask extends AsyncTask<Void, Void, Bundle> {
    final GoogleplusLoginActivity activity;

    GoogleplusLoginActivity$FetchTokensTask(GoogleplusLoginActivity activity) {
      this.activity = activity;
    }

    @Override
    protected Bundle doInBackground(Void... params) {
      return activity.fetchTokens();
    }

    @Override
    protected void onPostExecute(Bundle result) {
      // null means the fetch failed or the client was not connected. An empty bundle from a
      // pending consent has no ACCESS_TOKEN and is left alone.
      if (result == null)
      {
        activity.finishLogin(null);
      }
      else if (result.getString("ACCESS_TOKEN") != null)
      {
        // Any other loginMode value drops the tokens without calling finishLogin, so the activity
        // stays open.
        if (activity.loginMode == 1)
        {
          activity.loginWithTokens(result);
        }
        else if (activity.loginMode == 2)
        {
          activity.returnCredentials(result);
        }
      }
    }
  }
