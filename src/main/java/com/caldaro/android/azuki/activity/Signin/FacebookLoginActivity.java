/*
 * Runs a Facebook sign-in as a short-lived activity and hands the outcome back to its caller
 * through setResult. onStart registers a callback with LoginManager and starts the login once. The
 * Facebook result comes back through onActivityResult into callbackManager, and the callback then
 * branches on requestCode: 1 exchanges the token with AsyncLoginTask and then stores a credential
 * with the Credentials API before finishing, 2 returns the token directly, and anything else
 * fails. Cancels and errors go through finishWithError, which sets RESULT_CANCELED with a message
 * chosen by requestCode and deletes any credential passed in. The loginStarted and loginTask
 * fields keep onStart from launching a second login while one is under way.
 */
package com.caldaro.android.Azuki.Activity.Signin;

import android.content.Intent;
import android.content.IntentSender;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookSdk;
import com.facebook.Profile;
import com.facebook.login.DefaultAudience;
import com.facebook.login.LoginBehavior;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.credentials.Credential;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.ResultCallback;
import com.caldaro.android.Azuki.Activity.SoilActivity;
import com.caldaro.android.Azuki.R;

import java.util.Arrays;
import java.util.HashMap;

import timber.log.Timber;

public class FacebookLoginActivity extends SoilActivity {
    /**
     * Created in onStart together with the LoginManager registration and null until then.
     * onActivityResult forwards every request other than 3 to it, which is how the Facebook login
     * result reaches the callback below.
     */
    CallbackManager callbackManager;

    /**
     * Non-null only while a server login from loginWithToken is running. Both of its callbacks and
     * finishWithError set it back to null, and onStart will not start a login while it is set.
     */
    AsyncLoginTask loginTask = null;
    /**
     * Credential the caller passed in. When it is set, finishWithError deletes it through the
     * Credentials API; the success paths leave it alone.
     */
    Credential credential;
    /**
     * Chooses the flow after a Facebook login: 1 exchanges the token with loginWithToken, 2 hands
     * it back with returnTokenResult, and any other value, including the default 0, ends in
     * finishWithError. It also picks the error message there.
     */
    int requestCode;

    /**
     * Shared by the save path in connectAndSaveCredential and the delete path in finishWithError.
     * Either path may build a new client, the save path when it is null and the delete path when
     * it is null or not connected.
     */
    protected GoogleApiClient googleApiClient;

    /**
     * Set just before the Facebook login is launched and cleared on each path that sets a result.
     * This keeps the onStart that follows the return from the Facebook screen from launching a
     * second login.
     */
    boolean loginStarted;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The SDK is initialized here, before onStart uses LoginManager.
        FacebookSdk.sdkInitialize(this.getApplicationContext());
    }

    @Override
    protected void onStart() {
        super.onStart();

        if (loginStarted == false && loginTask == null) {
            callbackManager = CallbackManager.Factory.create();

            // Audience and login behavior are set on the shared LoginManager before the login
            // starts. NATIVE_WITH_FALLBACK tries the installed Facebook app first and falls back
            // to another login screen when that is not possible.
            LoginManager.getInstance().setDefaultAudience(DefaultAudience.FRIENDS);
            LoginManager.getInstance().setLoginBehavior(LoginBehavior.NATIVE_WITH_FALLBACK);
            // The callback is registered with the raw FacebookCallback type, so onSuccess receives
            // an Object and casts it to LoginResult.
            LoginManager.getInstance().registerCallback(callbackManager, new FacebookCallback() {
                @Override
                public void onSuccess(Object o) {
                    handleLoginResult((LoginResult) o);
                }

                @Override
                public void onCancel() {
                    // A cancelled login is handled the same way as an error: RESULT_CANCELED with
                    // the request-specific message.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            finishWithError();
                        }
                    });
                }

                @Override
                public void onError(final FacebookException e) {
                    Timber.e(e, e.getMessage());
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            finishWithError();
                        }
                    });
                }

                public void handleLoginResult(final LoginResult result) {
                    final AccessToken accessToken = result.getAccessToken();

                    // An absent or already expired token ends the flow before requestCode is
                    // looked at, so neither loginWithToken nor returnTokenResult ever receives
                    // such a token.
                    if (accessToken == null || accessToken.isExpired()) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                finishWithError();
                            }
                        });
                        return;
                    }

                    // For example, a caller that set requestCode 2 gets the token back right away,
                    // while requestCode 1 first goes through the server exchange and the
                    // credential save.
                    if (requestCode == 1) {
                        loginWithToken(accessToken);
                    } else if (requestCode == 2) {
                        returnTokenResult(accessToken);
                    } else {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                finishWithError();
                            }
                        });
                        return;
                    }
                }
            });

            try {
                // The flag is set before the call so it is already true if the call throws;
                // finishWithError then clears it again.
                loginStarted = true;

                // Only the email read permission is requested. The result arrives later through
                // onActivityResult and callbackManager.
                LoginManager.getInstance().logInWithReadPermissions(this, Arrays.asList("email"));

                Timber.d("Facebook login started");

            } catch (Exception e) {
                Timber.e(e, "Facebook login failed: %s", e.getMessage());
                finishWithError();

                return;
            }

        }
    }

    /**
     * Exchanges the Facebook token for this app's credentials through AsyncLoginTask, run on the
     * thread pool executor. The options map holds two entries, the token string and the service
     * name Facebook. On success the result is set at once, and finishing waits until the
     * credential save step reports back. On error the task's message is returned with
     * RESULT_CANCELED.
     */
    void loginWithToken(final AccessToken token) {
        HashMap<String, String> optionsMap = new HashMap<String, String>(2);
        optionsMap.put("token", token.getToken());
        optionsMap.put("service", "Facebook");

        loginTask = new AsyncLoginTask(this, optionsMap, new AsyncLoginTask.AsyncLoginTaskCallback() {
            @Override
            public void onSuccess(Bundle credentials) {
                loginTask = null;

                Intent creds = new Intent();
                creds.putExtra("CREDENTIALS", credentials);
                // The OK result is set before the save attempt, so the caller gets the credentials
                // whether or not saving succeeds.
                setResult(RESULT_OK, creds);
                loginStarted = false;

                // The current profile may be null. In that case saveCredential keeps its default
                // name and sets no picture.
                Profile prof = Profile.getCurrentProfile();

                String name = null;
                Uri profileImageUri = null;
                if (prof != null) {
                    name = prof.getName();
                    // The profile picture is requested at 120 by 120.
                    profileImageUri = prof.getProfilePictureUri(120, 120);
                }

                connectAndSaveCredential(token.getUserId(), name, profileImageUri, new CredentialSaveCallback() {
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
                        // A failed save still finishes the activity, with the OK result set above.
                        onSuccess();
                    }
                });
            }

            @Override
            public void onError(final String errorMessage) {
                loginTask = null;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Intent data = new Intent();
                        data.putExtra("ERROR_MESSAGE", errorMessage);
                        setResult(RESULT_CANCELED, data);
                        loginStarted = false;
                        finish();
                    }
                });
            }
        });
        loginTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * Sets RESULT_CANCELED with an error message picked by requestCode: signin_failed for 1,
     * authorization_failed for 2, and no message for any other value. It then deletes the
     * passed-in credential, if there is one, and finishes. The delete runs at once on a connected
     * client, or only after a newly built client connects.
     */
    void finishWithError() {
        loginTask = null;
        Intent data = new Intent();

        if (requestCode == 1) {
            data.putExtra("ERROR_MESSAGE", getString(R.string.signin_failed));
        } else if (requestCode == 2) {
            data.putExtra("ERROR_MESSAGE", getString(R.string.authorization_failed));
        }
        setResult(RESULT_CANCELED, data);
        loginStarted = false;

        // 既存のSmartLockプロファイルが選択された場合にキャンセルした場合にクレデンシャルをクリアする
        if (credential != null) {
            if (googleApiClient != null && googleApiClient.isConnected()) {
                Auth.CredentialsApi.delete(googleApiClient, credential);
            } else {
                // When isConnected() is false on the existing client, a new client is built and Auth.CredentialsApi.delete
                // runs from the GoogleApiClient.ConnectionCallbacks callback after connect().
                googleApiClient = new GoogleApiClient.Builder(this)
                        .addConnectionCallbacks(new GoogleApiClient.ConnectionCallbacks() {
                            @Override
                            public void onConnected(Bundle bundle) {
                                Auth.CredentialsApi.delete(googleApiClient, credential);
                            }

                            @Override
                            public void onConnectionSuspended(int i) {

                            }
                        })
                        .addOnConnectionFailedListener(new GoogleApiClient.OnConnectionFailedListener() {
                            @Override
                            public void onConnectionFailed(ConnectionResult connectionResult) {
                            }
                        })
                        .addApi(Auth.CREDENTIALS_API).build();

                // connect() returns before onConnected runs, so finish() below may run before the
                // delete has been issued.
                googleApiClient.connect();
            }
        }

        finish();
    }

    /**
     * Hands the Facebook token straight back to the caller without any server exchange. The bundle
     * uses the same CREDENTIALS extra as loginWithToken, with the user id stored under secret and
     * service set to Facebook.
     */
    void returnTokenResult(AccessToken accessToken) {
        Bundle creds = new Bundle();
        creds.putString("token", accessToken.getToken());
        creds.putString("secret", accessToken.getUserId());
        creds.putString("service", "Facebook");

        Intent data = new Intent();
        data.putExtra("CREDENTIALS", creds);
        setResult(RESULT_OK, data);

        loginStarted = false;
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 3 matches the code passed to status.startResolutionForResult in saveCredential. The activity finishes whatever
        // the result, so the CredentialSaveCallback is not called on this path.
        if (requestCode == 3) {
            if (resultCode == RESULT_OK) {
                Timber.d("Credential Save: OK");
            } else {
                Timber.d("Credential Save: NOT OK");
            }
            finish();
        } else {
            if (callbackManager != null) {
                // The requestCode parameter here is the code of the returning activity, and it
                // hides the field of the same name. Every code other than 3 goes to the Facebook
                // SDK.
                callbackManager.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    /**
     * The client is built only once. Its GoogleApiClient.OnConnectionFailedListener callback resets it to null, so the next call builds a
     * fresh one. When isConnected() is false, saving waits for the GoogleApiClient.ConnectionCallbacks callback that follows connect().
     */
    private void connectAndSaveCredential(final String id, final String name, final Uri icon, final CredentialSaveCallback callback) {
        if (googleApiClient == null) {
            googleApiClient = new GoogleApiClient.Builder(this)
                    .addConnectionCallbacks(new GoogleApiClient.ConnectionCallbacks() {
                        @Override
                        public void onConnected(Bundle bundle) {
                            saveCredential(id, name, icon, callback);
                        }

                        @Override
                        public void onConnectionSuspended(int i) {

                        }
                    })
                    .addOnConnectionFailedListener(new GoogleApiClient.OnConnectionFailedListener() {
                        @Override
                        public void onConnectionFailed(ConnectionResult connectionResult) {
                            googleApiClient.disconnect();
                            googleApiClient = null;
                            if (callback != null) {
                                callback.onFailure();
                            }
                        }
                    })
                    .addApi(Auth.CREDENTIALS_API).build();
        }

        if (googleApiClient.isConnected() == false) {
            googleApiClient.connect();
        } else {
            saveCredential(id, name, icon, callback);
        }
    }

    /**
     * Builds a credential whose id is Facebook: followed by the user id and whose account type is
     * the Facebook site, then saves it. For example, user id 42 with profile name N gives id
     * Facebook:42 and name N (via Facebook); with no profile name, the fixed default name is kept.
     * Success and plain failure reach the callback on the UI thread. A resolvable status instead
     * opens the resolution screen under request code 3.
     */
    final void saveCredential(final String id, final String name, final Uri icon, final CredentialSaveCallback callback) {
        Credential.Builder builder = new Credential.Builder(String.format("Facebook:%s", id))
                .setName("Caldaro (via a Facebook account)")
                .setAccountType("https://www.facebook.com");
        if (name != null) {
            builder.setName(String.format("%s (via Facebook)", name));
        }
        if (icon != null) {
            builder.setProfilePictureUri(icon);
        }

        final Credential credential = builder.build();

        Auth.CredentialsApi.save(googleApiClient, credential).setResultCallback(new ResultCallback<Status>() {

            public void onResult(Status status) {
                if (status.isSuccess()) {
                    Timber.d("Successfully saved credential");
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
                        // If the resolution cannot be started, the callback gets onFailure, the
                        // same as in the unresolvable case.
                        status.startResolutionForResult(FacebookLoginActivity.this, 3);
                    } catch (IntentSender.SendIntentException e) {
                        Timber.d("Credential Save: NOT OK (1)");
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
