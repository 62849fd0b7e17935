/*
 * Runs the sign-up request off the UI thread and turns the server reply into a Bundle that carries
 * either tokens or an ERROR_MESSAGE. doInBackground posts the email, nickname and password and
 * never throws, mapping both server error codes and exceptions to a message. On the UI thread
 * handleResult clears the activity's signupTask, then either restores the form with the error on
 * the email field or returns the Bundle as the activity result and saves the credentials. It reads
 * and writes the activity's views and signupTask field directly, so it relies on those being
 * bound.
 */
package com.caldaro.android.Azuki.Activity.Signin;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;

import com.crashlytics.android.Crashlytics;
import com.fasterxml.jackson.databind.JsonNode;
import com.caldaro.android.Azuki.CaldaroApi;

import java.util.HashMap;

public class SignupActivity$SignupTask
        extends AsyncTask<Void, Void, Bundle> {
    /**
     * Owning activity, whose signupTask, progressBar, scrollView and emailField the task updates
     * when it ends.
     */
    final SignupActivity activity;
    private final String email;
    private final String nickname;
    private final String password;

    SignupActivity$SignupTask(SignupActivity signupActivity, String email, String nickname, String password) {
        this.activity = signupActivity;
        this.email = email;
        this.nickname = nickname;
        this.password = password;
    }

    protected Bundle doInBackground(Void... params) {
        Bundle bundle = new Bundle();
        try {
            HashMap<String, String> formData = new HashMap<>(2);
            formData.put("email", this.email);
            formData.put("nickname", this.nickname);
            formData.put("password", this.password);
            // A reply without error_code counts as success even if neither token field is present;
            // the Bundle then stays empty and handleResult still treats it as success.
            JsonNode response = CaldaroApi.postForm("user", null, formData);
            if (response.get("error_code") == null) {
                JsonNode accessToken = response.get("access_token");
                if (accessToken != null) {
                    // Jackson's textValue gives null when the node is not a JSON string, and that
                    // null is what gets stored.
                    bundle.putString("authtoken", accessToken.textValue());
                }
                JsonNode userSecret = response.get("user_secret");
                if (userSecret != null) {
                    bundle.putString("ACCOUNT_USER_SECRET", userSecret.textValue());
                }
            } else {
                int errorCode = response.get("error_code").intValue();
                // Generic error message unless the server reports something the user can correct
                String errorMessage = this.activity.getString(2131165579);
                // Only the listed codes get their own message. For example, a reply with
                // error_code 4006 uses getString(2131165376), while 4010 keeps the generic
                // message.
                switch (errorCode) {
                    case 4005:
                        errorMessage = this.activity.getString(2131165367);
                        break;
                    case 4006:
                        errorMessage = this.activity.getString(2131165376);
                        break;
                    case 4007:
                        errorMessage = this.activity.getString(2131165361);
                        break;
                    case 4008:
                        errorMessage = this.activity.getString(2131165375);
                        break;
                    case 4009:
                        errorMessage = this.activity.getString(2131165368);
                        break;
                    default:
                        break;
                }
                bundle.putString("ERROR_MESSAGE", errorMessage);
                // Logged to Crashlytics with the code and the chosen message, e.g. "Failed signup:
                // 4006 <message>".
                Crashlytics.log(String.format("Failed signup: %d %s ", errorCode, errorMessage));
            }
        } catch (Exception e) {
            timber.log.Timber.e(e, "Login failed: ");
            // Network and parsing failures, including a null response, become the generic message,
            // so the returned Bundle is never null.
            bundle.putString("ERROR_MESSAGE", this.activity.getString(2131165579));
        }
        return bundle;
    }

    @Override
    protected void onPostExecute(Bundle result) {
        handleResult(result);
    }

    protected void handleResult(Bundle result) {
        // Cleared first so attemptSignup accepts a new submission whether this one failed or
        // succeeded.
        this.activity.signupTask = null;
        String error;
        // A null Bundle is treated as a generic failure, although doInBackground as written always
        // returns one.
        if (result == null) {
            error = this.activity.getString(2131165579);
        } else {
            error = result.getString("ERROR_MESSAGE");
        }
        // On failure the spinner is hidden and the form shown again with the message on the email
        // field, whichever input the server objected to.
        if (error != null) {
            this.activity.emailField.setError(error);
            this.activity.emailField.requestFocus();
            this.activity.progressBar.setVisibility(View.GONE);
            this.activity.scrollView.setVisibility(View.VISIBLE);
            return;
        }
        Intent intent = new Intent();
        // The whole result Bundle, with authtoken and ACCOUNT_USER_SECRET when present, is passed
        // back under CREDENTIALS.
        intent.putExtra("CREDENTIALS", result);
        // The result is set before the save starts, so it stands however the save ends.
        this.activity.setResult(Activity.RESULT_OK, intent);
        // Store the credentials, finish regardless of success
        this.activity.saveCredentials(this.email, this.password, new SignupActivity$SignupTask$FinishAfterSave(this));
        // Success is logged right after the save starts, without waiting for the save to end.
        com.google.firebase.analytics.FirebaseAnalytics firebaseAnalytics = com.google.firebase.analytics.FirebaseAnalytics.getInstance(this.activity);
        if (firebaseAnalytics != null) {
            firebaseAnalytics.logEvent("signup_success", new Bundle());
        }
    }

    @Override
    protected void onCancelled() {
        // Cancellation restores the form in the same way as a failure but sets no error.
        this.activity.signupTask = null;
        this.activity.progressBar.setVisibility(View.GONE);
        this.activity.scrollView.setVisibility(View.VISIBLE);
    }
}
