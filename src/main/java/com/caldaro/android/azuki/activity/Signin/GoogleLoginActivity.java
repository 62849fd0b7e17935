package com.caldaro.android.Azuki.Activity.Signin;

import android.accounts.AccountManager;
import android.content.Intent;
import android.content.IntentSender;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import b.h.l.d_2;

import com.google.android.gms.auth.api.credentials.Credential;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.f_2;
import com.google.android.gms.common.api.n;
import com.caldaro.android.Azuki.Activity.SoilActivity;
import com.caldaro.android.Azuki.Controller.UserController;
import com.caldaro.android.Azuki.CaldaroApplication;

import d.b.b.b.j.i_2;

import e.c.z.c_2;

import java.util.HashMap;

/**
 * Tries silent Google sign-in on each start and falls back to the interactive sign-in screen. Mode
 * 1 signs in on the server and then saves a credential; mode 2 hands the account back to the
 * caller.
 */
public class GoogleLoginActivity
        extends SoilActivity
        implements f_2.c_2
{

    /**
     * Read from the "credentialFromSmartlock" extra. It must be set before onCreate, which uses it
     * when building the sign-in options.
     */
    Credential savedCredential;

    // 1: sign in with the account, 2: hand the account back to the caller
    int accountMode;

    ViewGroup container;

    ProgressBar progressBar;

    protected f_2 apiClient;

    private com.google.android.gms.auth.api.signin.b_2 signInClient;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The options are built once here. Later changes to savedCredential do not reach
        // signInClient.
        GoogleSignInOptions.a_2 gso = new GoogleSignInOptions.a_2(GoogleSignInOptions.m).b();
        gso.d(getString(2131886637));
        if (savedCredential != null) {
            gso.g(savedCredential.N0());
        }
        signInClient = com.google.android.gms.auth.api.signin.a_2.a(this, gso.a());
    }

    @Override
    protected void onStart() {
        super.onStart();

        // Runs on every start, not only the first.
        if (signInClient == null) return;
        trySilentSignIn();
    }

    /**
     * An already-finished task is handled at once without the spinner. Otherwise the spinner shows
     * until the task completes, and a failure falls back to interactive sign-in.
     */
    private void trySilentSignIn() {
        i_2<GoogleSignInAccount> task = signInClient.B();
        if (task.s()) {
            handleAccount(task.o());
            return;
        }
        showProgress(container, progressBar, true);
        task.c(new d.b.b.b.j.d_2<GoogleSignInAccount>() {
            @Override
            public void a(i_2<GoogleSignInAccount> task) {
                showProgress(container, progressBar, false);
                if (task.s()) {
                    handleAccount(task.o());
                } else {
                    startSignIn();
                }
            }
        });
    }

    private void startSignIn() {
        Intent signInIntent = signInClient.y();
        // Request code 0 is routed back to onSignInResult.
        startActivityForResult(signInIntent, 0);
    }

    /**
     * Mode 2 result: token is always empty, and secret holds the same account value that mode 1
     * sends to the server. finish is posted to the UI thread.
     */
    private void finishWithGoogleAccount(GoogleSignInAccount account) {
        Intent intent = new Intent();
        intent.putExtra("token", "");
        intent.putExtra("secret", account.R0());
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
    public void E1(ConnectionResult connectionResult) {
        finishWithError("Connection failed.");
    }

    /**
     * If the client is already connected, savedCredential is passed to the credentials client at
     * once. Otherwise a new client is built and connected, and the same call runs once it
     * connects; an IllegalStateException there is only logged.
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

        if (savedCredential != null) {
            if (apiClient != null && apiClient.l()) {
                com.google.android.gms.auth.api.credentials.b_2 credentialsClient =
                        d.b.b.b.c.a.a_2.g;
                credentialsClient.a(apiClient, savedCredential);
            } else {
                f_2.a_2 builder = new f_2.a_2(this);
                builder.b(new f_2.b_2() {
                    @Override
                    public void N1(Bundle bundle) {
                        try {
                            com.google.android.gms.auth.api.credentials.b_2 credentialsClient =
                                    d.b.b.b.c.a.a_2.g;
                            credentialsClient.a(apiClient, savedCredential);
                        } catch (IllegalStateException e) {
                            m.a.a_2.d(e, e.getMessage());
                        }
                    }

                    @Override
                    public void s1(int i) {
                    }
                });
                builder.c(new f_2.c_2() {
                    @Override
                    public void E1(ConnectionResult connectionResult) {

                    }
                });
                builder.a(d.b.b.b.c.a.a_2.e);
                apiClient = builder.d();
                apiClient.d();
            }
        }

        // Signing out clears the cached account, so the next silent attempt does not pick it up
        // again.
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
     * The result code is not used; the status code from the exception decides. 12502 only logs and
     * leaves the activity open. 12501 gets its own message. Any other code reports its status name
     * and number.
     */
    void onSignInResult(int result, Intent data) {
        i_2<GoogleSignInAccount> task = com.google.android.gms.auth.api.signin.a_2.c(data);
        try {
            GoogleSignInAccount account = task.p(com.google.android.gms.common.api.b_2.class);
            handleAccount(account);
        } catch (com.google.android.gms.common.api.b_2 e) {
            if (12502 == e.b()) {
                Log.d("", "onSigninResult. e.getStatusCode()=" + e.b() + ".");
            } else if (12501 == e.b()) {
                finishWithError(getString(2131888470));
            } else {
                finishWithError("onSigninResult(): " + com.google.android.gms.auth.api.signin.d_2.a(e.b()) + "(" + e.b() + ")");
            }
        }
    }

    /**
     * A null account throws here. A mode other than 1 or 2 also throws.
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

    private void loginWithGoogleAccount(GoogleSignInAccount account) {
        if (account == null) {
            finishWithError(null);
            return;
        }

        final String token = account.R0();
        // No token means nothing to send, so the per-mode default error is used.
        if (token == null) {
            finishWithError(null);
            return;
        }

        final String email = account.L0();
        final String displayName = account.F0();
        final Uri photoUri = account.T0();

        // The token argument is empty, and the account value goes in the secret position.
        disposables.b(UserController.signinWithService("", token, "Google")
                .P(e.c.c0.a_2.c())
                .A(e.c.v.b.a_2.a())
                .K(new c_2<d_2<String, String>>() {
                    @Override
                    public void i(d_2<String, String> result) throws Exception {
                        Intent intent = new Intent();
                        intent.putExtra(AccountManager.KEY_AUTHTOKEN, result.a);
                        intent.putExtra("ACCOUNT_USER_SECRET", result.b_4);
                        setResult(RESULT_OK, intent);

                        // Track app-login-by
                        HashMap<String, String> map = new HashMap<>(1);
                        map.put("app-login-by", "Google");
                        CaldaroApplication.trackUserProperties(map);

                        Bundle bundle = new Bundle();
                        bundle.putString("app_login_by", "Google");
                        CaldaroApplication.logEvent("app_login_by", bundle);

                        // The result is already set before the save starts. A failed save finishes
                        // the same way as a successful one.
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
                                onSuccess();
                            }
                        });

                        // finish is also posted here without waiting for the save; the result is
                        // already set.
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
                        , new c_2<Throwable>() {
                            @Override
                            public void i(Throwable error) throws Exception {
                                finishWithError(error.getMessage());
                            }
                        }
                )
        );
    }

    /**
     * The client is built once. If it is not connected, the save runs from the connected callback.
     * If the connection fails, the client is dropped so the next call builds a new one, and the
     * callback is not invoked.
     */
    private void connectAndSaveCredential(final String email, final String displayName, final Uri photoUri, final LoginResultCallback callback) {
        if (this.apiClient == null) {
            f_2.a_2 builder = new f_2.a_2(this);
            builder.b(new f_2.b_2() {
                @Override
                public void N1(Bundle bundle) {
                    saveCredential(email, displayName, photoUri, callback);
                }

                @Override
                public void s1(int cause) {
                }
            });
            builder.c(new f_2.c_2() {
                @Override
                public void E1(ConnectionResult connectionResult) {
                    apiClient.e();
                    apiClient = null;
                }
            });
            builder.a(d.b.b.b.c.a.a_2.e);
            apiClient = builder.d();
        }

        if (!apiClient.l()) {
            apiClient.d();
        } else {
            saveCredential(email, displayName, photoUri, callback);
        }
    }

    /**
     * A display name replaces the default name. Callbacks always run on the UI thread.
     */
    private void saveCredential(String email, String displayName, Uri photoUri, final LoginResultCallback callback) {
        Credential.a_2 builder = new Credential.a_2(email);
        builder.c("Example App (via a Google account)");
        builder.b("https://accounts.google.com");
        if (displayName != null) {
            builder.c(String.format("%s (via Google)", displayName));
        }
        if (photoUri != null) {
            builder.e(photoUri);
        }
        final Credential credential = builder.a();

        com.google.android.gms.auth.api.credentials.b_2 credentialsClient = d.b.b.b.c.a.a_2.g;
        credentialsClient.c(apiClient, credential).d(new n<Status>() {
            @Override
            public void a(Status status) {
                if (status.O0()) {
                    m.a.a_2.e("Successfully saved credential");
                    if (callback != null) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                callback.onSuccess();
                            }
                        });
                    }
                } else {
                    if (status.N0()) {
                        try {
                            // Request code 3 must match the case that routes to onCredentialSaved.
                            status.R0(GoogleLoginActivity.this, 3);
                        } catch (IntentSender.SendIntentException e) {
                            m.a.a_2.e("Credential Save: NOT OK (1)");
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

    /**
     * The outcome is ignored; the listener is tied to this activity.
     */
    void signOut() {
        if (signInClient != null) {
            signInClient.A()
                    .b(this, new d.b.b.b.j.d_2<Void>() {
                        @Override
                        public void a(i_2<Void> task) {
                        }
                    });
        }
    }

    interface LoginResultCallback {
        void onSuccess();

        void onFailure();
    }

    /**
     * Finishes whatever the outcome, keeping the result set earlier.
     */
    protected void onCredentialSaved(int result, Intent intent) {
        if (result == RESULT_OK) {
            m.a.a_2.e("Credential Save: OK");
        } else {
            m.a.a_2.e("Credential Save: NOT OK");
        }
        finish();
    }

}
