/*
 * Signs a user in with a Google account through a Google API client carrying the Plus API and
 * login scope, then either exchanges the tokens it gets with a server or hands them straight back
 * to the caller. onStart connects once GET_ACCOUNTS is granted; connection failures go through
 * resolveConnection, which may launch a resolution screen; a successful connection runs
 * fetchTokens off the main thread to get an OAuth access token, an ID token and profile data.
 * loginMode picks the next step: 1 runs AsyncLoginTask via loginWithTokens, and 2 calls
 * returnCredentials. Success and failure paths set an activity result and finish, with finishLogin
 * as the shared failure exit. After a server login, the account is offered to the Credentials API
 * for saving.
 */
package com.caldaro.android.Azuki.Activity.Signin;

import android.content.Intent;
import android.content.IntentSender;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.ActivityCompat;

import com.google.android.gms.auth.GoogleAuthException;
import com.google.android.gms.auth.GoogleAuthUtil;
import com.google.android.gms.auth.UserRecoverableAuthException;
import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.credentials.Credential;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.plus.Plus;
import com.google.android.gms.plus.model.people.Person;
import com.caldaro.android.Azuki.Activity.SoilActivity;

import java.io.IOException;
import java.util.HashMap;

public class GoogleplusLoginActivity extends SoilActivity
        implements GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener {
    /**
     * Selects what onConnected does with fetched tokens: 1 logs in via the server and 2 returns
     * the tokens to the caller. With any other value, onPostExecute does nothing.
     */
    int loginMode;
    /**
     * Saved credential. When non-null, its id names the account in onCreate, and finishLogin
     * deletes it from the Credentials API on failure.
     */
    Credential credential;
    GoogleApiClient plusClient;
    /**
     * Last failure passed to onConnectionFailed; resolveConnection reads it.
     */
    private ConnectionResult connectionResult;
    /**
     * True while a resolution or consent screen is showing, so onConnectionFailed and fetchTokens
     * do not launch a second one.
     */
    boolean isResolving;
    /**
     * Lets onConnectionFailed call resolveConnection even when the failure has no resolution,
     * which then ends in finishLogin with the error code. It is cleared when a resolution or
     * consent screen returns a non-OK result.
     */
    boolean resolutionAllowed;

    /**
     * Separate client for the Credentials API, built lazily by requestCredentialSave or
     * finishLogin.
     */
    protected GoogleApiClient credentialsClient;
    /**
     * Non-null while the server login runs, so onStart skips connecting. Success or finishLogin
     * resets it.
     */
    AsyncLoginTask loginTask = null;

    /**
     * Number of delayed retries resolveConnection may make while connectionResult is still null.
     */
    private int retriesLeft = 2;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        final GoogleApiClient.Builder builder = new GoogleApiClient.Builder(this)
                .addConnectionCallbacks(this).addOnConnectionFailedListener(this)
                .addApi(Plus.API).addScope(Plus.SCOPE_PLUS_LOGIN);

        // Only when a credential is present is the client given an account name, taken from
        // credential.getId().
        if (credential != null) {
            builder.setAccountName(credential.getId());
        }

        // The client is only built here; onStart connects it.
        plusClient = builder.build();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Connects only when no server login is running and the client is neither connecting nor
        // connected, so returning to the activity mid-login does not start a second sign-in.
        if (loginTask == null && plusClient != null && !plusClient.isConnecting() && !plusClient.isConnected()) {
            // Getting the account name needs GET_ACCOUNTS. Without it, the permission is requested
            // with code 4, which onRequestPermissionsResult handles.
            if (ActivityCompat.checkSelfPermission(this, android.Manifest.permission.GET_ACCOUNTS) == PackageManager.PERMISSION_GRANTED) {
                plusClient.connect();
            } else {
                ActivityCompat.requestPermissions(this,
                        new String[]{android.Manifest.permission.GET_ACCOUNTS,},
                        4);
            }
        }
    }

    /**
     * Handles the return from the connection resolution screen started with request code 0. On a
     * non-OK result, finishLogin nulls plusClient, so the connect check below does nothing. On OK,
     * the client reconnects to pick up the resolved state.
     */
    void onResolutionResult(final int resultCode, final Intent data) {
        this.isResolving = false;
        if (resultCode != RESULT_OK) {
            this.resolutionAllowed = false;
            finishLogin(null);
        }
        if (plusClient != null && ! plusClient.isConnecting()) {
            plusClient.connect();
        }
    }

    /**
     * Handles the return from the consent screen that fetchTokens starts with request code 1. On
     * OK, onConnected runs again to fetch tokens now that consent is given.
     */
    void onAuthorizationResult(final int resultCode, final Intent data) {
        this.isResolving = false;
        if (resultCode != RESULT_OK) {
            this.resolutionAllowed = false;
            finishLogin(null);
        }
        onConnected(null);
    }

    @Override
    public void onRequestPermissionsResult(final int requestCode, final String[] permissions, final int[] grantResults) {
        switch (requestCode) {
            case 4: {
                // If request is cancelled, the result arrays are empty.
                if (grantResults != null && grantResults.length > 0) {
                    // Granted: connect as onStart would have. Denied or cancelled ends the login
                    // with a message from a string resource.
                    if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                        plusClient.connect();
                    } else {
                        finishLogin(getString(2131165594));
                    }
                } else {
                    finishLogin(getString(2131165594));
                }
                break;
            }
            default:
                break;
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Disconnects while stopped. onStart reconnects when the activity returns, unless a server
        // login is running or plusClient has been nulled.
        if (this.plusClient != null && this.plusClient.isConnected()) {
            this.plusClient.disconnect();
        }
    }

    @Override
    public void onConnectionSuspended(final int cause) {
        // Reconnects straight away after a suspension; onConnected then fetches tokens again.
        if (this.plusClient != null) {
            this.plusClient.connect();
        }
    }

    @Override
    public void onConnectionFailed(final ConnectionResult result) {
        // Failures are ignored while a resolution screen is already up, because its result handler
        // reconnects.
        if (!this.isResolving) {
            this.connectionResult = result;
            if (result.hasResolution()) {
                resolveConnection();
            } else {
                // With no resolution, nothing happens unless resolutionAllowed is set.
                if (this.resolutionAllowed) {
                    resolveConnection();
                }
            }
        }
    }

    /**
     * Chooses an action from the stored connectionResult: null retries later, success fetches
     * tokens, a resolution launches its screen, and anything else ends the login.
     */
    void resolveConnection() {
        if (this.connectionResult == null) {
            // Starting with retriesLeft at 2, this re-runs itself after 1000 ms at most twice (2 →
            // 1 → 0). It then stops silently if connectionResult is still null.
            if (this.retriesLeft > 0) {
                --this.retriesLeft;

                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        resolveConnection();
                    }
                }, 1000);
            }
        } else if (connectionResult.isSuccess()) {
            onConnected(null);
        } else if (connectionResult.hasResolution()) {
            try {
                // Set before launching, so a failure reported while the screen is up is ignored.
                this.isResolving = true;
                this.startIntentSenderForResult(
                        connectionResult.getResolution().getIntentSender(),
                        0, null, 0, 0, 0);
            } catch (final IntentSender.SendIntentException e) {
                // Launching failed, so the flag is cleared and the client tries to connect again.
                this.isResolving = false;
                if (plusClient != null) {
                    plusClient.connect();
                }
            }
        } else {
            // For example, error code 4 gives "Login failed: 4".
            finishLogin("Login failed: " + Integer.toString(connectionResult.getErrorCode()));
        }
    }

    @Override
    public void onConnected(final Bundle bundle) {
        // Sign-in success
        new AsyncTask<Void, Void, Bundle>() {
            @Override
            protected Bundle doInBackground(final Void... params) {
                return fetchTokens();
            }

            @Override
            protected void onPostExecute(final Bundle result) {
                // Null means the client was not connected or token fetching failed without a
                // recoverable cause.
                if (result == null) {
                    finishLogin(null);
                } else {
                    final String token = result.getString("ACCESS_TOKEN");
                    if (token != null) {
                        if (loginMode == 1) {
                            loginWithTokens(result);
                        } else if (loginMode == 2) {
                            returnCredentials(result);
                        }
                    }
                }
            }
        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * Runs on a background thread. For the connected account, it asks GoogleAuthUtil for an OAuth
     * access token with the email and plus.me scopes, and for an ID token whose audience is a
     * client id taken from a string resource. It then adds email, display name and photo URL when
     * present. It returns null when not connected or on any non-recoverable error.
     */
    Bundle fetchTokens() {
        Bundle tokens = null;
        if (this.plusClient != null && this.plusClient.isConnected()) {

            timber.log.Timber.d("GooglePlus login started");

            // UserRecoverableAuthException extends GoogleAuthException, so its catch must stay
            // ahead of the GoogleAuthException catch.
            try {

                final String accessToken =
                        GoogleAuthUtil.getToken(
                                this,
                                Plus.AccountApi.getAccountName(plusClient),
                                "oauth2:" + "email https://www.googleapis.com/auth/plus.me");

                final String idToken =
                        GoogleAuthUtil.getToken(
                                this,
                                Plus.AccountApi.getAccountName(plusClient),
                                "audience:server:client_id:" + getString(2131165676));

                final Bundle result = new Bundle();
                result.putString("ACCESS_TOKEN", accessToken);
                result.putString("ID_TOKEN", idToken);

                final String email = Plus.AccountApi.getAccountName(this.plusClient);
                if (email != null) {
                    result.putString("GOOGLE_ACCOUNT_EMAIL", email);
                }

                final Person person = Plus.PeopleApi.getCurrentPerson(this.plusClient);
                if (person != null) {
                    final String name = person.getDisplayName();
                    if (name != null) {
                        result.putString("GOOGLE_ACCOUNT_NAME", name);
                    }
                    final Person.Image image = person.getImage();
                    if (image != null) {
                        final String imageUrl = image.getUrl();
                        if (imageUrl != null) {
                            result.putString("GOOGLE_ACCOUNT_PHOTO", imageUrl);
                        }
                    }
                }
                tokens = result;
            } catch (final IOException e) {
                timber.log.Timber.e(e, "Failed to getAccessToken (IOException) in G+: ");
            } catch (final UserRecoverableAuthException e) {
                // An empty bundle leaves the login pending until the consent screen returns.
                tokens = new Bundle();
                // Only one consent screen runs at a time. The flag is set on the UI thread
                // together with the launch, and onAuthorizationResult clears it.
                if (!this.isResolving) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            isResolving = true;
                            startActivityForResult(e.getIntent(), 1);
                        }
                    });
                }
            } catch (final GoogleAuthException e) {
                timber.log.Timber.e(e, "Failed to getAccessToken (GoogleAuthException) in G+: ");
            } catch (final Exception e) {
                timber.log.Timber.e(e, "Failed to getAccessToken (unknown exception) in G+: ");
            }
        }
        return tokens;
    }

    /**
     * Pulls the tokens and profile fields out of the bundle and posts the access token, the ID
     * token as secret, and the service name to AsyncLoginTask. On success, it returns the server's
     * result bundle as CREDENTIALS with RESULT_OK.
     */
    void loginWithTokens(final Bundle tokens) {
        if (tokens == null) {
            finishLogin(null);
        } else {
            final String accessToken = tokens.getString("ACCESS_TOKEN");
            final String idToken = tokens.getString("ID_TOKEN");
            final String email = tokens.getString("GOOGLE_ACCOUNT_EMAIL");
            // Profile fields are removed from the bundle but kept in locals for the later
            // credential save.
            if (email != null) {
                tokens.remove("GOOGLE_ACCOUNT_EMAIL");
            }
            final String name_google = tokens.getString("GOOGLE_ACCOUNT_NAME");
            if (name_google != null) {
                tokens.remove("GOOGLE_ACCOUNT_NAME");
            }
            final String url = tokens.getString("GOOGLE_ACCOUNT_PHOTO");
            if (url != null) {
                tokens.remove("GOOGLE_ACCOUNT_PHOTO");
            }

            if (accessToken == null) {
                finishLogin(null);
            } else {
                // Keys sent are token, secret (only when an ID token exists) and service.
                final HashMap<String, String> params = new HashMap<String, String>(2);
                params.put("token", accessToken);
                if (idToken != null) {
                    params.put("secret", idToken);
                }
                params.put("service", "GooglePlus");

                this.loginTask = new AsyncLoginTask(
                        this, params, new AsyncLoginTask.AsyncLoginTaskCallback() {
                    @Override
                    public void onSuccess(final Bundle result) {
                        // The Google client is torn down before finishing, the same way
                        // finishLogin does it.
                        loginTask = null;

                        if (plusClient != null) {
                            if (plusClient.isConnected()) {
                                Plus.AccountApi.clearDefaultAccount(plusClient);
                                plusClient.disconnect();
                            }
                            plusClient = null;
                        }

                        final Intent intent = new Intent();
                        intent.putExtra("CREDENTIALS", result);

                        // The result is set before the save attempt, so the caller gets RESULT_OK
                        // whether or not the save succeeds.
                        setResult(RESULT_OK, intent);

                        requestCredentialSave(email, name_google, url, new CredentialSaveCallback() {
                            @Override
                            public void onSuccess() {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        finish();
                                    }
                                });
                            }

                            @Override
                            public void onFailure() {
                                // A failed save still finishes the activity, since the login
                                // itself already succeeded.
                                onSuccess();
                            }
                        });
                    }

                    @Override
                    public void onError(final String error) {
                        // finishLogin acts on the activity, so it is moved onto the UI thread.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                finishLogin(error);
                            }
                        });
                    }
                });
                this.loginTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            }
        }
    }

    /**
     * Common failure exit. It clears the login task, disconnects and drops plusClient after
     * clearing its default account, and sets RESULT_CANCELED with an ERROR_MESSAGE. It then
     * deletes the stored credential if one exists, and finishes.
     */
    void finishLogin(final String error) {
        this.loginTask = null;

        if (this.plusClient != null) {
            if (this.plusClient.isConnected()) {
                Plus.AccountApi.clearDefaultAccount(this.plusClient);
                this.plusClient.disconnect();
            }
            this.plusClient = null;
        }

        final Intent intent = new Intent();
        // With no explicit error, the message is a string resource chosen by loginMode; any other
        // mode gets no message.
        if (error == null) {
            if (loginMode == 1) {
                intent.putExtra("ERROR_MESSAGE", getString(2131165448));
            } else if (loginMode == 2) {
                intent.putExtra("ERROR_MESSAGE", getString(2131165312));
            }
        } else {
            intent.putExtra("ERROR_MESSAGE", error);
        }
        setResult(RESULT_CANCELED, intent);

        // A stored credential is deleted after a failed login. If no client is connected, a new
        // one is built that deletes it once connected.
        if (this.credential != null) {
            if (this.credentialsClient != null && this.credentialsClient.isConnected()) {
                Auth.CredentialsApi.delete(this.credentialsClient, credential);
            } else {
                this.credentialsClient = new GoogleApiClient.Builder(this)
                        .addConnectionCallbacks(new GoogleApiClient.ConnectionCallbacks() {
                            @Override
                            public void onConnected(final Bundle bundle) {
                                Auth.CredentialsApi.delete(credentialsClient, credential);
                            }

                            @Override
                            public void onConnectionSuspended(final int err) {
                            }
                        })
                        .addOnConnectionFailedListener(new GoogleApiClient.OnConnectionFailedListener() {
                            @Override
                            public void onConnectionFailed(final ConnectionResult connectionResult) {
                            }
                        })
                        .addApi(Auth.CREDENTIALS_API)
                        .build();
                this.credentialsClient.connect();
            }
        }

        finish();
    }

    /**
     * Mode 2: hands the access token, ID token and service name back as CREDENTIALS without a
     * server call. Unlike the other exits, it leaves plusClient in place, and onStop disconnects
     * it.
     */
    void returnCredentials(final Bundle tokens) {
        final String accessToken = tokens.getString("ACCESS_TOKEN");
        final String idToken = tokens.getString("ID_TOKEN");

        final Bundle credentials = new Bundle();
        credentials.putString("token", accessToken);
        credentials.putString("secret", idToken);
        credentials.putString("service", "GooglePlus");

        final Intent intent = new Intent();
        intent.putExtra("CREDENTIALS", credentials);

        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * Finishes whatever the save outcome; only the log line differs.
     */
    protected void onCredentialSaved(final int result, final Intent data) {
        if (result == RESULT_OK) {
            timber.log.Timber.d("Credential Save: OK");
        } else {
            timber.log.Timber.d("Credential Save: NOT OK");
        }
        finish();
    }

    /**
     * Saves at once when credentialsClient is connected; otherwise it connects the client and
     * saves from onConnected. On connection failure, the client is discarded so a later call
     * builds a new one, and callback.onFailure runs.
     */
    void requestCredentialSave(final String email, final String name, final String url, final CredentialSaveCallback callback) {
        if (this.credentialsClient == null) {
            this.credentialsClient = new GoogleApiClient.Builder(this)
                    .addConnectionCallbacks(new GoogleApiClient.ConnectionCallbacks() {
                        @Override
                        public void onConnected(final Bundle bundle) {
                            saveCredential(email, name, url, callback);
                        }

                        @Override
                        public void onConnectionSuspended(final int err) {
                        }
                    })
                    .addOnConnectionFailedListener(new GoogleApiClient.OnConnectionFailedListener() {
                        @Override
                        public void onConnectionFailed(final ConnectionResult connectionResult) {
                            credentialsClient.disconnect();
                            credentialsClient = null;
                            if (callback != null) {
                                callback.onFailure();
                            }
                        }
                    })
                    .addApi(Auth.CREDENTIALS_API)
                    .build();
        }
        if (!this.credentialsClient.isConnected()) {
            this.credentialsClient.connect();
        } else {
            saveCredential(email, name, url, callback);
        }
    }

    /**
     * Builds a credential whose id is the email and whose account type marks it as a Google
     * sign-in; no password is set.
     */
    final void saveCredential(final String email, final String name, final String url, final CredentialSaveCallback callback) {
        final Credential.Builder builder = new Credential.Builder(email)
                .setName("Caldaro (via a Google account)")
                .setAccountType("https://accounts.google.com");
        // A display name replaces the default name; for example, name N becomes "N (via Google)".
        if (name != null) {
            builder.setName(String.format("%s (via Google)", name));
        }
        if (url != null) {
            builder.setProfilePictureUri(Uri.parse(url));
        }
        final Credential credential = builder.build();
        Auth.CredentialsApi.save(this.credentialsClient, credential).setResultCallback(new ResultCallback<Status>() {
            @Override
            public void onResult(final Status status) {
                // Callbacks are posted to the UI thread because the ones loginWithTokens passes
                // call finish().
                if (status.isSuccess()) {
                    timber.log.Timber.d("Successfully saved credential");
                    if (callback != null) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                callback.onSuccess();
                            }
                        });
                    }
                } else if (status.hasResolution()) {
                    try {
                        // The callback is not called on this path; the resolution screen's result
                        // comes back with request code 3.
                        status.startResolutionForResult(GoogleplusLoginActivity.this, 3);
                    } catch (final IntentSender.SendIntentException e) {
                        timber.log.Timber.d("Credential Save: NOT OK (1)");
                        if (callback != null) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    callback.onFailure();
                                }
                            });
                        }
                    }
                } else {
                    if (callback != null) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                callback.onFailure();
                            }
                        });
                    }
                }
            }
        });
    }
}
