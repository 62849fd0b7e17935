/*
 * Signs the user in with Twitter through TwitterAuthClient and returns the outcome to the calling
 * activity. onStart begins authorization. The Twitter SDK's answer arrives through
 * onActivityResult, which forwards it to the client and so to the authorize callback. In login
 * mode the session's token and secret go to AsyncLoginTask and its bundle is returned as
 * "CREDENTIALS"; in authorize mode the token, secret and service name are returned directly.
 * Failures finish with RESULT_CANCELED, and finishWithError also deletes any Smart Lock credential
 * held in credential.
 */
package com.caldaro.android.Azuki.Activity.Signin;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;

import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.credentials.Credential;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.caldaro.android.Azuki.Activity.SoilActivity;
import com.caldaro.android.Azuki.R;
import com.twitter.sdk.android.core.Callback;
import com.twitter.sdk.android.core.Result;
import com.twitter.sdk.android.core.TwitterAuthToken;
import com.twitter.sdk.android.core.TwitterException;
import com.twitter.sdk.android.core.TwitterSession;
import com.twitter.sdk.android.core.identity.TwitterAuthClient;

import java.util.HashMap;

public class TwitterLoginActivity extends SoilActivity {

    protected GoogleApiClient apiClient; //Google play api client
    /**
     * Holds the credential when the login came from Smart Lock; finishWithError deletes it through
     * the Credentials API.
     */
    Credential credential;

    /**
     * Non-null while authorization is pending; onStart checks it together with loginTask.
     */
    TwitterAuthClient twitterAuthClient;
    int loginMode; // 1 -> login, 2 -> authorize

    AsyncLoginTask loginTask = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // onStart runs again when the Twitter auth screen returns, so a new authorization is
        // skipped while a client or login task already exists.
        if(twitterAuthClient==null && loginTask==null) {
            timber.log.Timber.d("Twitter login started");

            twitterAuthClient  = new TwitterAuthClient();
            twitterAuthClient.authorize(TwitterLoginActivity.this, new Callback<TwitterSession>() {
                @Override
                public void success(Result<TwitterSession> result) {
                    final TwitterSession session = result.data;
                    if (session != null) {
                        if (session == null || session.getAuthToken() == null) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    finishWithError();
                                }
                            });
                        }
                        // loginMode picks the outcome: 1 sends the session through AsyncLoginTask,
                        // 2 returns the token straight to the caller, and any other value does
                        // nothing here.
                        if(loginMode == 1) { // ログインにかかった場合
                            loginWithTwitterSession(session);
                        }else if(loginMode == 2) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    finishWithTwitterSession(session);
                                }
                            });

                        }
                    }

                }

                @Override
                public void failure(TwitterException exception) {
                    timber.log.Timber.e(exception, "Twitter login failed:");
                    // Clearing the client lets a later onStart begin authorization again.
                    twitterAuthClient = null;
                    if(loginTask!=null){
                        loginTask.cancel(false);
                    }
                    finish();
                }
            });
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 3 is the result of a credential save prompt and only ends the activity.
        // Other codes go to TwitterAuthClient when one exists, which completes the authorize
        // callback.
        if(requestCode == 3){ // RC_SAVE
            if (resultCode == RESULT_OK) {
                timber.log.Timber.d("Credential Save: OK");
            } else {
                timber.log.Timber.d("Credential Save: NOT OK");
            }
            finish();
        }else if(twitterAuthClient!=null) {
            twitterAuthClient.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Does nothing when the session has no token. The map carries the token, the secret and the
     * service name "Twitter" for AsyncLoginTask.
     */
    void loginWithTwitterSession(final TwitterSession session) {
        TwitterAuthToken token = session.getAuthToken();
        if(token!=null) {

            HashMap<String, String> credentials = new HashMap<>(2);
            credentials.put("token", token.token);
            credentials.put("secret", token.secret);
            credentials.put("service", "Twitter");

            loginTask = new AsyncLoginTask(this, credentials, new AsyncLoginTask.AsyncLoginTaskCallback() {
                @Override
                public void onSuccess(Bundle result) {
                    loginTask = null;
                    // A null bundle means the task ended without a user; it is returned as a plain
                    // cancel without "ERROR_MESSAGE".
                    if(result == null){ // if retrieving user failed
                        TwitterLoginActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                setResult(RESULT_CANCELED);
                                finish();
                            }
                        });
                    }else { // if user retrieved
                        Intent data = new Intent();
                        data.putExtra("CREDENTIALS", result);
                        setResult(RESULT_OK, data);
                        finish();
                    }
                }

                @Override
                public void onError(final String message) {
                    // The task's message reaches the caller under "ERROR_MESSAGE".
                    loginTask = null;
                    TwitterLoginActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Intent data = new Intent();
                            data.putExtra("ERROR_MESSAGE", message);
                            setResult(RESULT_CANCELED, data);
                            finish();
                        }
                    });
                }
            });
            loginTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[]{});
        }
    }


    /**
     * Sets RESULT_CANCELED with the message string chosen by loginMode, then deletes any Smart
     * Lock credential before finishing.
     */
    void finishWithError(){
        loginTask = null;
        Intent data = new Intent();
        if(loginMode == 1) {
            data.putExtra("ERROR_MESSAGE", getString(R.string.messageTwitterLoginFail));
        }else if(loginMode == 2){
            data.putExtra("ERROR_MESSAGE", getString(R.string.messageFacebookLoginFail));
        }
        setResult(RESULT_CANCELED, data);

        if (credential != null) { // if user login unsuccessful after using smartlock, then delete the credential
            // Deletes through the existing client when it is connected. Otherwise it builds one
            // that issues the delete once connected, stored in apiClient so the callback can reach
            // it.
            if (apiClient!=null && apiClient.isConnected()) {
                Auth.CredentialsApi.delete(apiClient, credential);
            } else {
                apiClient = new GoogleApiClient.Builder(this)
                        .addConnectionCallbacks(new GoogleApiClient.ConnectionCallbacks() {
                            @Override
                            public void onConnected(Bundle bundle) {
                                Auth.CredentialsApi.delete(apiClient, credential);
                            }

                            @Override
                            public void onConnectionSuspended(int i) {
                                // The connection has been interrupted.
                            }

                        })
                        .addOnConnectionFailedListener(new GoogleApiClient.OnConnectionFailedListener() {
                            @Override
                            public void onConnectionFailed(ConnectionResult connectionResult) {
                            }
                        })
                                // The API is defined by calling API constant fields
                        .addApi(Auth.CREDENTIALS_API)
                        .build();
                apiClient.connect();
            }
        }
        finish();
    }

    /**
     * Authorize-mode result: the token and secret are returned in a Bundle with service "Twitter",
     * without running AsyncLoginTask.
     */
    void finishWithTwitterSession(final TwitterSession session){
        TwitterAuthToken token = session.getAuthToken();
        if(token!=null) {
            Bundle credentials = new Bundle();
            credentials.putString("token", token.token);
            credentials.putString("secret", token.secret);
            credentials.putString("service", "Twitter");

            Intent data = new Intent();
            data.putExtra("CREDENTIALS", credentials);
            setResult(RESULT_OK, data);
            finish();
        }
    }
}
