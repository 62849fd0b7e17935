/*
 * Hosts the email and password sign-in flow. It swaps one container between form, progress and
 * error fragments, starts at most one LoginTask at a time, and after a successful login saves the
 * credentials through the Google Play services Credentials API before finishing. The email,
 * password and loginTask fields are shared with the task and with the subclass that fills them
 * from intent extras and saved state. connectAndSaveCredential builds and connects a
 * GoogleApiClient only when needed, and saveCredential runs once it is connected. A save that
 * needs user resolution is finished by onCredentialSaveResult through request code 3 instead of
 * through the callback.
 */
package com.caldaro.android.Azuki.Activity.Signin;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentSender;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;

import com.google.android.gms.auth.api.credentials.Credential;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.ResultCallback;
import com.caldaro.android.Azuki.Activity.SoilActivity;
import com.caldaro.android.azuki.CaldaroWeb;
import com.caldaro.android.Azuki.R;

public class CaldaroLoginActivity
        extends SoilActivity
        implements CaldaroLoginFragment$LoginFragmentInteractions {

    /**
     * Non-null while a login request is in flight; the task sets it back to null when it completes
     * or is cancelled.
     */
    CaldaroLoginActivity$LoginTask loginTask = null;
    /**
     * Initial form values, filled from intent extras or saved state and used again to refill the
     * form after a cancelled task.
     */
    String email, password;
    /**
     * Built on the first save attempt and reused afterwards; set back to null after a connection
     * failure so the next attempt builds a new client.
     */
    protected GoogleApiClient apiClient;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        animateFinish = true;
    }

    /**
     * Shows the login form once the content view exists, after setting the action bar title and
     * enabling the up arrow when an action bar is present.
     */
    void setupLoginView() {
        // Setup the toolbar etc.
        android.support.v7.app.ActionBar bar = getSupportActionBar();
        if (bar != null) {
            bar.setTitle(2131165445);
            bar.setDisplayShowTitleEnabled(true);
            bar.setDisplayHomeAsUpEnabled(true);
        }

        showLoginFragment(email, password);
    }

    void showLoginFragment(String initialEmail, String initialPassword) {
        // replace leaves a single fragment in the container, so the form, progress and error views
        // never stack.
        getFragmentManager().beginTransaction().replace(R.id.container, CaldaroLoginFragment.newInstance(initialEmail, initialPassword)).commit();
    }

    void showProgress() {
        getFragmentManager().beginTransaction().replace(R.id.container, new ProgressFragment()).commit();
    }

    boolean cancelLogin() {
        // Result code 2 differs from both RESULT_OK (-1) and RESULT_CANCELED (0), so the caller
        // can tell this exit apart from either.
        setResult(2);
        finish();
        return true;
    }

    @Override
    public void onBackPressed() {
        // Back always cancels and finishes the activity rather than popping fragments.
        cancelLogin();
    }

    @Override
    public void onSignupRequested() {
        // The forgot_password web path is placed after a __cc.cgi prefix on the site root. For
        // example, a path of /user/forgot_password becomes __cc.cgi/user/forgot_password on the
        // root URI.
        Uri url = CaldaroWeb.buildWebUri("user/forgot_password", true);
        Uri.Builder urlBuilder = CaldaroWeb.buildWebUri("/", true).buildUpon();
        urlBuilder.path("__cc.cgi" + url.getPath());
        Intent intent = new Intent(Intent.ACTION_VIEW, urlBuilder.build());
        startActivity(intent);
    }

    @Override
    public void onLoginAttempt(String email, String password) {
        // Repeated submissions are ignored while a task is running, so only one request is in
        // flight at a time.
        if (loginTask == null) {
            try {
                showProgress();
                loginTask = new CaldaroLoginActivity$LoginTask(this, email, password);
                // Runs on the shared thread pool rather than the default serial AsyncTask queue,
                // so it does not wait behind other tasks.
                loginTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            } catch (IllegalStateException e) {
                // Do nothing!
            }
        }
    }

    void connectAndSaveCredential(final String email, final String password, final CredentialSaveCallback callback) {
        if (apiClient==null) {
            apiClient = new GoogleApiClient.Builder(this)
                    .addConnectionCallbacks(new GoogleApiClient.ConnectionCallbacks() {
                        @Override
                        public void onConnected(Bundle bundle) {
                            // The save starts only after the connection succeeds; a failure goes
                            // to onConnectionFailed instead.
                            saveCredential(email, password, callback);
                        }

                        @Override
                        public void onConnectionSuspended(int i) {
                        }
                    })
                    .addOnConnectionFailedListener(new GoogleApiClient.OnConnectionFailedListener() {
                        @Override
                        public void onConnectionFailed(ConnectionResult result) {
                            // Disconnected and dropped so that the next call builds and connects a
                            // new client.
                            apiClient.disconnect();
                            apiClient = null;
                            if (callback != null) {
                                callback.onFailure();
                            }
                        }
                    })
                    .addApi(com.google.android.gms.auth.api.Auth.CREDENTIALS_API)
                    .build();
        }

        // A client that is already connected saves at once; otherwise the save waits for
        // onConnected.
        if (!apiClient.isConnected()) {
            apiClient.connect();
        } else {
            saveCredential(email, password, callback);
        }
    }

    /**
     * Saves the email and password as a credential and reports the outcome through the callback on
     * the UI thread. A null callback is allowed, and each branch checks for it.
     */
    final void saveCredential(String email, String password, final CredentialSaveCallback callback) {
        Credential cred = new Credential.Builder(email)
                .setName("Caldaro")
                .setPassword(password)
                .build();
        com.google.android.gms.auth.api.Auth.CredentialsApi.save(apiClient, cred).setResultCallback(new ResultCallback<Status>() {
            @Override
            public void onResult(Status status) {
                if (status.isSuccess()) {
                    timber.log.Timber.d("Successfully saved credential");

                    if (callback!=null) {
                        // Posted through runOnUiThread so callbacks that finish the activity run
                        // on the main thread.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                callback.onSuccess();
                            }
                        });
                    }
                } else {
                    if (status.hasResolution()) {
                        try {
                            // Request code 3 must match case 3 in
                            // CaldaroLoginActivity_.onActivityResult. The callback is called in
                            // this branch only if this throws; otherwise onCredentialSaveResult
                            // finishes the activity.
                            status.startResolutionForResult(CaldaroLoginActivity.this, 3);
                        } catch (IntentSender.SendIntentException e) {
                            timber.log.Timber.d("Credential Save: NOT OK (1)");
                            if (callback!=null) {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        callback.onFailure();
                                    }
                                });
                            }
                        }

                    } else {
                        // A failure without a resolution reports onFailure directly.
                        if (callback!=null) {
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

    /**
     * Credential Save Result Receiver
     */
    protected void onCredentialSaveResult(int resultCode, Intent data) {
        // Both outcomes finish the activity, because the login result was set before the save
        // began.
        if (resultCode == Activity.RESULT_OK) {
            timber.log.Timber.d("Credential Save: OK");
        } else {
            timber.log.Timber.d("Credential Save: NOT OK");
        }
        finish();
    }

}
