/*
 * Signs a user in with Google Sign-In and turns the outcome into an activity result. onCreate
 * builds the sign-in client and onStart makes one silent attempt. If that fails, the interactive
 * screen opens and its result comes back through onSignInResult. Both paths meet in handleAccount,
 * which branches on accountMode. The failure paths end in finishWithError, which also deletes any
 * passed credential and signs out. apiClient is created lazily and shared by the credential save
 * and delete paths.
 */
package com.caldaro.android.Azuki.Activity.Signin;

import android.accounts.AccountManager;
import android.content.Intent;
import android.content.IntentSender;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.core.util.Pair;

import com.google.android.gms.auth.api.credentials.Credential;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.tasks.Task;
import com.caldaro.android.azuki.base.BaseActivity;
import com.caldaro.android.Azuki.Controller.UserController;
import com.caldaro.android.azuki.CaldaroApplication;
import com.caldaro.android.azuki.analytics.AnalyticsService;

import io.reactivex.functions.Consumer;

import java.util.HashMap;

/**
 * Tries silent Google sign-in on the first start and falls back to the interactive sign-in screen. Mode
 * 1 signs in on the server and then saves a credential; mode 2 hands the account back to the
 * caller.
 */
public class GoogleLoginActivity
        extends BaseActivity
        implements GoogleApiClient.OnConnectionFailedListener
{

    /**
     * Credential given by the caller. When set, onCreate limits sign-in to its account id and
     * finishWithError deletes it through the Credentials API.
     */
    Credential savedCredential;

    // 1: sign in with the account, 2: hand the account back to the caller
    int accountMode;

    /**
     * container and progressBar are passed to setLoading while the silent attempt is pending.
     */
    ViewGroup container;

    ProgressBar progressBar;

    /**
     * Created lazily by connectAndSaveCredential or finishWithError; used at once when already
     * connected.
     */
    protected GoogleApiClient apiClient;

    private com.google.android.gms.auth.api.signin.GoogleSignInClient signInClient;

    /**
     * Not written to the saved instance state, so a recreated activity makes a new silent attempt.
     */
    private boolean signInAttempted;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Asks for the email and an ID token for the server client id held in a string resource;
        // mode 1 sends that token to the server and mode 2 returns it as secret.
        GoogleSignInOptions.Builder gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN).requestEmail();
        gso.requestIdToken(getString(2131886637));
        if (savedCredential != null) {
            // Pins sign-in to the account of the passed credential.
            gso.setAccountName(savedCredential.getId());
        }
        signInClient = com.google.android.gms.auth.api.signin.GoogleSignIn.getClient(this, gso.build());
    }

    @Override
    protected void onStart() {
        super.onStart();

        // Runs on the first start only; later starts wait for the result already in progress.
        if (signInClient == null || signInAttempted) return;
        signInAttempted = true;
        trySilentSignIn();
    }

    /**
     * silentSignIn may return a task that is already complete when a cached sign-in is valid; then
     * the account is handled at once with no loading state. Otherwise loading shows until the task
     * ends, and a failure opens the interactive screen.
     */
    private void trySilentSignIn() {
        Task<GoogleSignInAccount> task = signInClient.silentSignIn();
        if (task.isSuccessful()) {
            handleAccount(task.getResult());
            return;
        }
        setLoading(container, progressBar, true);
        task.addOnCompleteListener(new com.google.android.gms.tasks.OnCompleteListener<GoogleSignInAccount>() {
            @Override
            public void onComplete(Task<GoogleSignInAccount> task) {
                setLoading(container, progressBar, false);
                if (task.isSuccessful()) {
                    handleAccount(task.getResult());
                } else {
                    startSignIn();
                }
            }
        });
    }

    private void startSignIn() {
        Intent signInIntent = signInClient.getSignInIntent();
        // Request code 0 is the one onActivityResult routes to onSignInResult.
        startActivityForResult(signInIntent, 0);
    }

    /**
     * Mode 2 result: an empty token, the ID token as secret and service Google. runOnUiThread
     * calls finish at once on the main thread and posts it otherwise.
     */
    private void finishWithGoogleAccount(GoogleSignInAccount account) {
        Intent intent = new Intent();
        intent.putExtra("token", "");
        intent.putExtra("secret", account.getIdToken());
        intent.putExtra("service", "Google");
        setResult(RESULT_OK, intent);

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                finish();
            }
        });
    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
        // Any connection failure reported here becomes a cancelled result with a fixed message.
        finishWithError("Connection failed.");
    }

    /**
     * A null error takes a string resource picked by accountMode; for any other mode no message is
     * set. The result is always RESULT_CANCELED.
     */
    void finishWithError(String error) {
        Intent intent = new Intent();
        if (error == null) {
            if (accountMode == 1) {
                intent.putExtra("ERROR_MESSAGE", getString(2131888471));
            } else if (accountMode == 2) {
                intent.putExtra("ERROR_MESSAGE", getString(2131886294));
            }
        } else {
            intent.putExtra("ERROR_MESSAGE", error);
        }
        setResult(RESULT_CANCELED, intent);

        // A failed sign-in removes the passed credential: at once if apiClient is connected,
        // otherwise after a new client connects.
        if (savedCredential != null) {
            if (apiClient != null && apiClient.isConnected()) {
                com.google.android.gms.auth.api.credentials.CredentialsApi credentialsClient =
                        com.google.android.gms.auth.api.Auth.CredentialsApi;
                credentialsClient.delete(apiClient, savedCredential);
            } else {
                // The new client replaces apiClient; onConnected reads the field, so the delete
                // goes through this client, and an IllegalStateException from delete is only
                // logged.
                GoogleApiClient.Builder builder = new GoogleApiClient.Builder(this);
                builder.addConnectionCallbacks(new GoogleApiClient.ConnectionCallbacks() {
                    @Override
                    public void onConnected(Bundle bundle) {
                        try {
                            com.google.android.gms.auth.api.credentials.CredentialsApi credentialsClient =
                                    com.google.android.gms.auth.api.Auth.CredentialsApi;
                            credentialsClient.delete(apiClient, savedCredential);
                        } catch (IllegalStateException e) {
                            timber.log.Timber.e(e, e.getMessage());
                        }
                    }

                    @Override
                    public void onConnectionSuspended(int i) {
                    }
                });
                builder.addOnConnectionFailedListener(new GoogleApiClient.OnConnectionFailedListener() {
                    @Override
                    public void onConnectionFailed(ConnectionResult connectionResult) {

                    }
                });
                builder.addApi(com.google.android.gms.auth.api.Auth.CREDENTIALS_API);
                apiClient = builder.build();
                apiClient.connect();
            }
        }

        // The sign-out is started but not awaited before finish.
        signOut();

        // Track app-login-failure-by
        HashMap<String, String> map = new HashMap<>(1);
        map.put("app-login-failure-by", "Google");
        CaldaroApplication.trackUserProperties(map);

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                finish();
            }
        });
    }

    /**
     * resultCode is not read; the account comes from the returned intent. getResult with
     * ApiException.class rethrows a failed task as that exception. Status 12502 is only logged and
     * the activity stays open; 12501 finishes with a message from a string resource. Any other
     * code finishes with the library's name for the code followed by the number, so a code of 7
     * gives "onSigninResult(): " plus that name plus "(7)".
     */
    void onSignInResult(int result, Intent data) {
        Task<GoogleSignInAccount> task = com.google.android.gms.auth.api.signin.GoogleSignIn.getSignedInAccountFromIntent(data);
        try {
            GoogleSignInAccount account = task.getResult(com.google.android.gms.common.api.ApiException.class);
            handleAccount(account);
        } catch (com.google.android.gms.common.api.ApiException e) {
            if (12502 == e.getStatusCode()) {
                Log.d("", "onSigninResult. e.getStatusCode()=" + e.getStatusCode() + ".");
            } else if (12501 == e.getStatusCode()) {
                finishWithError(getString(2131888470));
            } else {
                finishWithError("onSigninResult(): " + com.google.android.gms.auth.api.signin.GoogleSignInStatusCodes.getStatusCodeString(e.getStatusCode()) + "(" + e.getStatusCode() + ")");
            }
        }
    }

    /**
     * Shared end of the silent and interactive paths; a null account or an unknown mode throws
     * instead of finishing.
     */
    private void handleAccount(GoogleSignInAccount account) {
        if (account == null) {
            throw new RuntimeException("GoogleSignInAccount is null in handleAccount.");
        }

        if (accountMode == 1) {
            loginWithGoogleAccount(account);
        } else if (accountMode == 2) {
            finishWithGoogleAccount(account);
        } else {
            throw new RuntimeException("Can't handle account.");
        }
    }

    /**
     * A null account or a missing ID token ends with mode 1's default error message.
     */
    private void loginWithGoogleAccount(GoogleSignInAccount account) {
        if (account == null) {
            finishWithError(null);
            return;
        }

        final String token = account.getIdToken();
        if (token == null) {
            finishWithError(null);
            return;
        }

        // Read before the async call so the credential can be built after the server answers.
        final String email = account.getEmail();
        final String displayName = account.getDisplayName();
        final Uri photoUri = account.getPhotoUrl();

        // Sends an empty first value and the ID token to the server on the io scheduler and
        // handles the result on the main thread.
        disposables.add(UserController.signinWithService("", token, "Google")
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Pair<String, String>>() {
                    @Override
                    public void accept(Pair<String, String> result) throws Exception {
                        Intent intent = new Intent();
                        // The server's pair becomes the auth token (first) and the user secret
                        // (second) of an OK result.
                        intent.putExtra(AccountManager.KEY_AUTHTOKEN, result.first);
                        intent.putExtra("ACCOUNT_USER_SECRET", result.second);
                        setResult(RESULT_OK, intent);

                        // Track app-login-by
                        HashMap<String, String> map = new HashMap<>(1);
                        map.put("app-login-by", "Google");
                        CaldaroApplication.trackUserProperties(map);

                        Bundle bundle = new Bundle();
                        bundle.putString("app_login_by", "Google");
                        AnalyticsService.logEvent("app_login_by", bundle);

                        // The credential is saved after the result is set, so a failed save does
                        // not change the login result.
                        connectAndSaveCredential(email, displayName, photoUri, new LoginResultCallback() {
                            @Override
                            public void onSuccess() {
                                runOnUiThread(
                                        new Runnable() {
                                            @Override
                                            public void run() {
                                                finish();
                                            }
                                        }
                                );
                            }

                            @Override
                            public void onFailure() {
                                // A failed save finishes the activity the same way as a successful
                                // one.
                                onSuccess();
                            }
                        });

                        runOnUiThread(
                                new Runnable() {
                                    @Override
                                    public void run() {
                                        finish();
                                    }
                                }
                        );
                    }
                }
                        , new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable error) throws Exception {
                                // Any failure of the server call ends with its message as the
                                // error.
                                finishWithError(error.getMessage());
                            }
                        }
                )
        );
    }

    /**
     * Builds apiClient with only the Credentials API when none exists; for a new client the save
     * runs in onConnected. If the client is already connected, the save runs at once.
     */
    private void connectAndSaveCredential(final String email, final String displayName, final Uri photoUri, final LoginResultCallback callback) {
        if (this.apiClient == null) {
            GoogleApiClient.Builder builder = new GoogleApiClient.Builder(this);
            builder.addConnectionCallbacks(new GoogleApiClient.ConnectionCallbacks() {
                @Override
                public void onConnected(Bundle bundle) {
                    saveCredential(email, displayName, photoUri, callback);
                }

                @Override
                public void onConnectionSuspended(int cause) {
                }
            });
            builder.addOnConnectionFailedListener(new GoogleApiClient.OnConnectionFailedListener() {
                @Override
                public void onConnectionFailed(ConnectionResult connectionResult) {
                    // Dropping the client means the next call builds a fresh one instead of
                    // reusing the failed one.
                    apiClient.disconnect();
                    apiClient = null;
                }
            });
            builder.addApi(com.google.android.gms.auth.api.Auth.CREDENTIALS_API);
            apiClient = builder.build();
        }

        if (!apiClient.isConnected()) {
            apiClient.connect();
        } else {
            saveCredential(email, displayName, photoUri, callback);
        }
    }

    private void saveCredential(String email, String displayName, Uri photoUri, final LoginResultCallback callback) {
        // The email is the credential id and the account type marks it as a Google account. The
        // name is replaced when a display name exists: display name X gives "X (via Google)".
        Credential.Builder builder = new Credential.Builder(email);
        builder.setName("Example App (via a Google account)");
        builder.setAccountType("https://accounts.google.com");
        if (displayName != null) {
            builder.setName(String.format("%s (via Google)", displayName));
        }
        if (photoUri != null) {
            builder.setProfilePictureUri(photoUri);
        }
        final Credential credential = builder.build();

        com.google.android.gms.auth.api.credentials.CredentialsApi credentialsClient = com.google.android.gms.auth.api.Auth.CredentialsApi;
        credentialsClient.save(apiClient, credential).setResultCallback(new ResultCallback<Status>() {
            @Override
            public void onResult(Status status) {
                if (status.isSuccess()) {
                    timber.log.Timber.d("Successfully saved credential");
                    // Callbacks always run on the UI thread and only when one was given.
                    if (callback != null) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                callback.onSuccess();
                            }
                        });
                    }
                } else {
                    // When the save needs user input, the resolution starts with request code 3.
                    // Its outcome reaches onCredentialSaved through onActivityResult, not this
                    // callback. Without a resolution, or if the intent cannot be sent, onFailure
                    // runs.
                    if (status.hasResolution()) {
                        try {
                            status.startResolutionForResult(GoogleLoginActivity.this, 3);
                        } catch (IntentSender.SendIntentException e) {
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
            }
        });
    }

    void signOut() {
        if (signInClient != null) {
            // The completion listener is tied to this activity's lifecycle and does nothing.
            signInClient.signOut()
                    .addOnCompleteListener(this, new com.google.android.gms.tasks.OnCompleteListener<Void>() {
                        @Override
                        public void onComplete(Task<Void> task) {
                        }
                    });
        }
    }

    /**
     * Reports the outcome of a credential save; saveCredential calls both methods on the UI
     * thread.
     */
    interface LoginResultCallback {
        void onSuccess();

        void onFailure();
    }

    /**
     * Handles the result of the save resolution started with request code 3; it only logs the
     * outcome and finishes either way.
     */
    protected void onCredentialSaved(int result, Intent intent) {
        if (result == RESULT_OK) {
            timber.log.Timber.d("Credential Save: OK");
        } else {
            timber.log.Timber.d("Credential Save: NOT OK");
        }
        finish();
    }

}
