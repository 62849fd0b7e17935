/*
 * Collects an email, nickname and password, validates them, and runs a SignupActivity$SignupTask
 * to create the account while a progress bar replaces the form. The view fields are assigned by
 * SignupActivity_.onViewChanged. signupTask is non-null only while a request is running, which
 * blocks duplicate submissions. After a successful sign-up the task calls saveCredentials, which
 * connects a GoogleApiClient with the Credentials API if needed and stores the email and password.
 * The back and home buttons end the activity with result code 2 instead of a sign-up result.
 */
package com.caldaro.android.Azuki.Activity.Signin;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.ScrollView;

import com.google.android.gms.auth.api.credentials.Credential;
import com.google.android.gms.common.api.GoogleApiClient;
import com.caldaro.android.Azuki.Activity.SoilActivity;
import com.caldaro.android.Azuki.R;

public class SignupActivity extends SoilActivity
{
    ScrollView scrollView;

    ProgressBar progressBar;

    EditText emailField;

    EditText nicknameField;
    
    EditText passwordField;

    protected GoogleApiClient apiClient;
    /**
     * Guard against double submission: set in attemptSignup and cleared by the task in
     * handleResult or onCancelled.
     */
    SignupActivity$SignupTask signupTask;

    private Spanned buildErrorText(String text)
    {
        return Html.fromHtml("<font color='#FFFFFF'>" + text + "</font>");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        animateFinish = true;

        // Log the sign up attempt
        com.google.firebase.analytics.FirebaseAnalytics firebaseAnalytics = com.google.firebase.analytics.FirebaseAnalytics.getInstance(this);
        // Every creation of the activity, including one after a configuration change, logs one
        // signup_attempt event.
        if (firebaseAnalytics != null)
        {
            Bundle params = new Bundle();
            firebaseAnalytics.logEvent("signup_attempt", params);
        }
    }

    /**
     * Called from SignupActivity_.onViewChanged once the layout is set; the home-as-up arrow leads
     * to cancelSignup through onOptionsItemSelected.
     */
    void setupActionBar()
    {
        android.support.v7.app.ActionBar actionBar = getSupportActionBar();
        if (actionBar != null)
        {
            actionBar.setTitle(2131165580);
            actionBar.setDisplayShowTitleEnabled(true);
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    /**
     * Returns true so that onOptionsItemSelected can report the home press as handled; result code
     * 2 lets the caller tell an explicit cancel apart from RESULT_OK (-1) and RESULT_CANCELED (0).
     */
    boolean cancelSignup()
    {
        // User wants to cancel the sign up
        setResult(2);
        finish();
        return true;
    }

    @Override
    public void onBackPressed()
    {
        // Overrides the default, so leaving with back also reports code 2 rather than the default
        // RESULT_CANCELED.
        cancelSignup();
    }

    void attemptSignup()
    {
        // Taps are ignored while a request is in flight.
        if (signupTask != null)
        {
            return;
        }

        emailField.setError(null);
        nicknameField.setError(null);
        passwordField.setError(null);

        String email = emailField.getText().toString();
        String nickname = nicknameField.getText().toString();
        String password = passwordField.getText().toString();

        // Checks run in field order and stop at the first failure; a password needs at least 8
        // characters, so "passw0rd" passes and "pass" is rejected.
        if (TextUtils.isEmpty(email))
        {
            // Missing email, focus
            emailField.setError(buildErrorText(getString(R.string.signin_error_missing_email)));
            emailField.requestFocus();
        }
        else if (TextUtils.isEmpty(nickname))
        {
            // Missing nickname, focus
            nicknameField.setError(buildErrorText(getString(R.string.signup_error_missing_nickname)));
            nicknameField.requestFocus();
        }
        else if (TextUtils.isEmpty(password) || password.length() < 8)
        {
            // Bad password, focus
            passwordField.setError(buildErrorText(getString(R.string.signup_error_short_password)));
            passwordField.requestFocus();
        }
        else
        {
            // The form is swapped for the spinner until the task restores it on failure or the
            // activity finishes.
            scrollView.setVisibility(View.GONE);
            progressBar.setVisibility(View.VISIBLE);

            signupTask = new SignupActivity$SignupTask(this, email, nickname, password);
            // THREAD_POOL_EXECUTOR runs the task in parallel rather than queuing it behind other
            // AsyncTasks on the default serial executor.
            signupTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }
    }

    /**
     * The client is built only once, so the SaveOnConnect listener keeps the email, password and
     * callback from the first call; later calls made while disconnected only reconnect.
     */
    void saveCredentials(final String email, final String password, final CredentialSaveCallback callback){
        if (apiClient == null)
        {
            apiClient = new GoogleApiClient.Builder(this)
                    .addConnectionCallbacks(new SignupActivity$SaveOnConnect(this, email, password, callback))
                    .addApi(com.google.android.gms.auth.api.Auth.CREDENTIALS_API)
                    .build();
        }

        if (!apiClient.isConnected())
        {
            // Trigger connect, the connection listener stores the credential once connected
            apiClient.connect();
        }
        else
        {
            // Already connected, store right away
            storeCredential(email, password, callback);
        }
    }

    /**
     * Stores the email and password as a credential. SignupActivity$SaveResultCallback reports the outcome to the
     * callback on the UI thread.
     */
    final void storeCredential(String email, String password, final CredentialSaveCallback callback)
    {
        // Setup the credential
        Credential credential =
                new Credential.Builder(email)
                        .setName("Eventhub")
                        .setPassword(password)
                        .build();

        // Store the credential
        com.google.android.gms.auth.api.Auth.CredentialsApi.save(apiClient, credential)
                .setResultCallback(new SignupActivity$SaveResultCallback(this, callback));
    }

    /**
     * Reached from SignupActivity_.onActivityResult for request code 3.
     */
    protected void onCredentialResult(int resultCode, Intent data)
    {
        // The outcome is only logged; the activity finishes either way, and the result that the
        // task set earlier stays in place.
        if (resultCode == RESULT_OK)
        {
            // Credential saved
            timber.log.Timber.d("Credential Save: OK");
        }
        else
        {
            // Failed
            timber.log.Timber.d("Credential Save: NOT OK");
        }

        finish();
    }

}
