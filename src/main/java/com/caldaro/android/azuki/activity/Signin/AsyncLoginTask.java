/*
 * Posts a sign-in form to the server in the background and packs the outcome into a Bundle. On the
 * UI thread, onPostExecute calls onError if that Bundle holds ERROR_MESSAGE and onSuccess
 * otherwise. A server error_code and any thrown exception each become a user-facing message.
 * Otherwise the access token and user secret, where present, go under their keys and the whole
 * Bundle is handed to onSuccess.
 */
package com.caldaro.android.Azuki.Activity.Signin;

import android.accounts.AccountManager;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;

import com.fasterxml.jackson.databind.JsonNode;
import com.caldaro.android.Azuki.CaldaroApi;
import com.caldaro.android.Azuki.R;

import java.util.Map;

/**
 * Signs in on the server with the given form (username and password, or service, token and
 * secret of a social account), as CaldaroLoginActivity$LoginTask does for the email form. The
 * callback gets the token and user secret, or the message to show.
 */
public class AsyncLoginTask extends AsyncTask<Void, Void, Bundle> {

    /**
     * Each run of the task makes exactly one of these two calls, from onPostExecute on the UI
     * thread.
     */
    public interface AsyncLoginTaskCallback {
        void onSuccess(Bundle credentials);

        void onError(String errorMessage);
    }

    private final Context context;
    private final Map<String, String> form;
    private final AsyncLoginTaskCallback callback;

    public AsyncLoginTask(Context context, Map<String, String> form, AsyncLoginTaskCallback callback) {
        // Only the application context is kept, so the running task holds no activity. The context
        // is used only to load strings.
        this.context = context.getApplicationContext();
        this.form = form;
        this.callback = callback;
    }

    @Override
    protected Bundle doInBackground(Void... params) {
        Bundle out = new Bundle();
        try {
            // If postForm throws, or returns null so that the next line throws, the catch below
            // reports the connection message.
            JsonNode result = CaldaroApi.postForm("signin", null, form);
            // The presence of error_code alone marks a failure, whatever its value. The server's
            // code and description are only logged, and the user sees a generic sign-in message.
            if (result.get("error_code") != null) {
                JsonNode description = result.get("error_description");
                timber.log.Timber.d("Failed login: %s %s", result.get("error_code").asText(),
                        description == null ? "" : description.asText());
                out.putString("ERROR_MESSAGE", context.getString(R.string.exception_generic_signin_error));
            } else {
                JsonNode authToken = result.get("access_token");
                // A response without error_code still succeeds when a field is missing; the Bundle
                // then just lacks that key.
                if (authToken != null) {
                    // textValue gives null for a non-text JSON node, so a token that is not a
                    // string is stored as null.
                    out.putString(AccountManager.KEY_AUTHTOKEN, authToken.textValue());
                }
                JsonNode userSecret = result.get("user_secret");
                if (userSecret != null) {
                    out.putString("ACCOUNT_USER_SECRET", userSecret.textValue());
                }
            }
        } catch (Exception e) {
            // Every exception here, whether from the network, parsing or a null result, maps to
            // the same connection message.
            timber.log.Timber.d(e, "Login failed");
            out.putString("ERROR_MESSAGE", context.getString(R.string.exception_connection_restore));
        }
        return out;
    }

    @Override
    protected void onPostExecute(Bundle out) {
        // The Bundle is never null, so the branch depends only on the ERROR_MESSAGE key.
        String errorMessage = out.getString("ERROR_MESSAGE");
        if (errorMessage != null) {
            callback.onError(errorMessage);
        } else {
            callback.onSuccess(out);
        }
    }
}
