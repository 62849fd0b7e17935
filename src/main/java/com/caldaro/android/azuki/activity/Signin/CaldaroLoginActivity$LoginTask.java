/*
 * Sends an email and password sign-in request off the main thread and turns the server's JSON
 * reply into a Bundle that the owning login activity acts on. doInBackground hands off to signIn,
 * which posts the credentials as a form and stores either an ERROR_MESSAGE string or the returned
 * token and user secret. onPostExecute then passes that Bundle to onLoginResult on the UI thread.
 * The task shares the activity's loginTask field and sets it back to null when it completes or is
 * cancelled, so a new attempt can start. On success the result intent is set before credentials
 * are saved, and the activity finishes whether or not the save succeeds.
 */
package com.caldaro.android.Azuki.Activity.Signin;

import android.accounts.AccountManager;
import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;

import com.fasterxml.jackson.databind.JsonNode;
import com.caldaro.android.Azuki.CaldaroApi;
import com.caldaro.android.Azuki.R;

import java.util.HashMap;

public class CaldaroLoginActivity$LoginTask
        extends AsyncTask<Void, Void, Bundle> {

    /**
     * Owning activity, used for string resources, fragment swaps, setting the result and clearing
     * its loginTask reference.
     */
    final CaldaroLoginActivity activity;
    private final String email;
    private final String password;

    CaldaroLoginActivity$LoginTask(CaldaroLoginActivity activity, String email, String password) {
        this.activity = activity;
        this.email = email;
        this.password = password;
    }

    @Override
    protected Bundle doInBackground(Void... params) {
        return signIn(params);
    }

    protected Bundle signIn(Void... params) {
        Bundle out = new Bundle();
        try {
            HashMap<String, String> data = new HashMap<>(2);
            data.put("username", email);
            data.put("password", password);

            // Only the presence of an error_code key marks failure. Any other reply counts as
            // success, even one with neither token key, and yields a Bundle with no ERROR_MESSAGE.
            JsonNode result = CaldaroApi.postForm("signin", null, data);
            if (result.get("error_code") != null) {
                StringBuilder error = new StringBuilder();
                // Code and description are joined with no separator and only logged; the user sees
                // a generic sign-in message instead.
                error.append(result.get("error_code").textValue());
                JsonNode errorDetail = result.get("error_description");
                if (errorDetail != null) {
                    error.append(errorDetail.textValue());
                }
                timber.log.Timber.d("Failed login: " + error.toString());
                out.putString("ERROR_MESSAGE", activity.getString(R.string.exception_generic_signin_error));
            } else {
                JsonNode authToken = result.get("access_token");
                if (authToken != null) {
                    // Stored under the standard AccountManager token key so readers of the
                    // CREDENTIALS extra can fetch it with that constant.
                    out.putString(AccountManager.KEY_AUTHTOKEN, authToken.textValue());
                }
                JsonNode userSecret = result.get("user_secret");
                if (userSecret != null) {
                    out.putString("ACCOUNT_USER_SECRET", userSecret.textValue());
                }
            }
        } catch (Exception e) {
            // Any exception here, including a network failure or a null reply hitting result.get,
            // becomes the connection-restore message instead of propagating.
            timber.log.Timber.d("Login failed: ", e);
            out.putString("ERROR_MESSAGE", activity.getString(R.string.exception_connection_restore));
        }

        return out;
    }

    protected void onLoginResult(Bundle out) {
        String errorMessage;
        // Cleared before anything else so onLoginAttempt accepts a new attempt whatever this one's
        // outcome.
        activity.loginTask = null;
        // A null Bundle is treated like a connection failure; signIn itself always returns a
        // non-null Bundle.
        if (out == null) {
            errorMessage = activity.getString(R.string.exception_connection_restore);
        } else {
            errorMessage = out.getString("ERROR_MESSAGE");
        }
        if (errorMessage != null) {
            // If the commit throws IllegalStateException, for example after the activity has saved
            // its state, it is only logged and the progress view stays in place.
            try {
                activity.getFragmentManager().beginTransaction()
                        .replace(R.id.container, CaldaroLoginFragment.newErrorInstance(
                                email, errorMessage
                        )).commit();
            } catch (IllegalStateException e) {
                timber.log.Timber.e(e, e.getMessage());
            }
        } else {
            Intent intent = new Intent();
            // The whole Bundle, token and user secret included, becomes the CREDENTIALS extra of
            // the result.
            intent.putExtra("CREDENTIALS", out);
            // The result is set before the asynchronous save begins, so it is already in place
            // whichever path later calls finish.
            activity.setResult(Activity.RESULT_OK, intent);

            // Connect and save credential then finish activity
            activity.connectAndSaveCredential(email, password, new CredentialSaveCallback() {
                @Override
                public void onSuccess() {
                    activity.finish();
                }

                @Override
                public void onFailure() {
                    // A failed credential save still finishes the activity, because the login
                    // itself succeeded.
                    onSuccess();
                }
            });
        }
    }

    @Override
    protected void onPostExecute(Bundle out) {
        onLoginResult(out);
    }

    @Override
    protected void onCancelled() {
        // Cancellation refills the form with the activity's stored email and password, not the
        // values this task was given.
        activity.loginTask = null;
        activity.showLoginFragment(activity.email, activity.password);
    }
}
