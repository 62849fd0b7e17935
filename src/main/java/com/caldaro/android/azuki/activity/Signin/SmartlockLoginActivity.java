/*
 * Drives a sign-in attempt through Google Smart Lock and ends the activity with a result for its
 * caller. onStart connects a Play services client, and once it is connected requestCredentials
 * asks for a saved credential. The credential either arrives directly or comes from the chooser,
 * whose answer returns through onResolutionResult. routeCredential then signs in a password
 * credential with AsyncLoginTask, or hands a Facebook, Twitter or Google credential to that
 * provider's login activity, whose result comes back through onCredentialsResult. Successful paths
 * finish with RESULT_OK and a "CREDENTIALS" bundle, and the others end in cancelLogin with
 * RESULT_CANCELED. apiClient, loginTask and attemptingSmartlock are the state these callbacks
 * share.
 */
package com.caldaro.android.Azuki.Activity.Signin;

import android.accounts.AccountManager;
import android.app.Activity;
import android.content.Intent;
import android.content.IntentSender;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;

import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.credentials.Credential;
import com.google.android.gms.auth.api.credentials.CredentialRequest;
import com.google.android.gms.auth.api.credentials.CredentialRequestResult;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;
import com.caldaro.android.Azuki.Activity.SoilActivity;

import java.util.HashMap;

public class SmartlockLoginActivity extends SoilActivity {
    /**
     * Used by requestCredentials and by the delete-on-failure path; cancelLogin and a successful
     * password login disconnect it and set it to null.
     */
    protected GoogleApiClient apiClient; //Google play api client

    protected CredentialRequest credentialRequest;

    /**
     * Set once a credential request has been sent. While it is true, onStart builds no new client,
     * so coming back from the chooser or a provider activity (which runs onStart again) does not
     * start a second request.
     */
    protected boolean attemptingSmartlock;

    /**
     * Holds the running password sign-in; both of its callbacks and cancelLogin reset it to null.
     */
    AsyncLoginTask loginTask = null;

    /**
     * Assigned from the layout by the subclass before showProgress runs; showProgress dereferences
     * it with no null check.
     */
    protected ProgressBar progressBar;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onStart() {
        super.onStart();
        this.setVisible(true);

        if(!attemptingSmartlock){
            // The connection callback calls requestCredentials, so connect() below is what starts
            // the whole credential flow.
            apiClient = new GoogleApiClient.Builder(this)
                    .addConnectionCallbacks(new GoogleApiClient.ConnectionCallbacks() {
                        @Override
                        public void onConnected(Bundle bundle) {
                            requestCredentials();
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

    void showProgress(){
        this.progressBar.setVisibility(View.VISIBLE);
    }

    /**
     * Does nothing unless the client is connected, so it relies on being called from onConnected.
     * It requests password credentials and the four listed account types; the callback then routes
     * the credential, opens the chooser, or cancels.
     */
    void requestCredentials(){
        if(apiClient!=null && apiClient.isConnected()) {
            credentialRequest = new CredentialRequest.Builder()
                    .setPasswordLoginSupported(true)
                    .setAccountTypes("https://login.example",
                            "https://www.facebook.com",
                            "https://accounts.google.com",
                            "https://twitter.com")
                    .build();

            // Set before the request goes out, so a restart while the chooser is showing skips
            // building another client.
            attemptingSmartlock = true;
            Auth.CredentialsApi.request(apiClient, credentialRequest).setResultCallback(new ResultCallback<CredentialRequestResult>() {
                @Override
                public void onResult(CredentialRequestResult credentialRequestResult) {
                    Status status = credentialRequestResult.getStatus();
                    if (status.isSuccess()) {
                        // Successfully read the credential without any user interaction.
                        postCredential(credentialRequestResult.getCredential());
                    } else {
                        // SIGN_IN_REQUIRED is treated as having no saved credential and cancels
                        // even though it carries a resolution; any other resolvable status opens
                        // the chooser.
                        if (status.hasResolution()) {
                            // Prompt the user to choose a credential.
                            if (status.getStatusCode() == CommonStatusCodes.SIGN_IN_REQUIRED) {
                                // No credentials were available
                                cancelLogin();
                            } else {
                                try {
                                    // Request code 1 brings the chooser's answer back through
                                    // onActivityResult to onResolutionResult.
                                    status.startResolutionForResult(SmartlockLoginActivity.this, 1);
                                } catch (IntentSender.SendIntentException e) {
                                    timber.log.Timber.e(e, "STATUS: Failed to send resolution.");
                                    cancelLogin();
                                }
                            }
                        } else {
                            cancelLogin();
                        }
                    }
                }
            });
        }
    }

    /**
     * Routing starts activities or a login task and sets the activity result, so it is posted to
     * the UI thread.
     */
    private void postCredential(final Credential credential){
        SmartlockLoginActivity.this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                routeCredential(credential);
            }
        });
    }

    /**
     * A null account type marks a password credential. Each provider type starts its login
     * activity with its own request code (Twitter 2, Facebook 3, Google 4), which onActivityResult
     * maps back to the matching handler. An unknown type cancels.
     */
    private void routeCredential(Credential credential){
        String credentialType = credential.getAccountType();
        if(credentialType==null){
            loginWithPassword(credential);
        }else if(credentialType.equals("https://www.facebook.com")){
            FacebookLoginActivity_.IntentBuilder_ intentBuilder =
                    new FacebookLoginActivity_.IntentBuilder_(SmartlockLoginActivity.this).withRequestCode(1).withCredential(credential);
            intentBuilder.startForResult(3);
        }else if(credentialType.equals("https://twitter.com")){
            TwitterLoginActivity_$IntentBuilder_ intentBuilder =
                    new TwitterLoginActivity_$IntentBuilder_(SmartlockLoginActivity.this).withRequestCode(1).withCredential(credential);
            intentBuilder.startForResult(2);
        }else if(credentialType.equals("https://accounts.google.com")){
            GoogleplusLoginActivity_$IntentBuilder_ intentBuilder =
                    new GoogleplusLoginActivity_$IntentBuilder_(SmartlockLoginActivity.this).setActivityStartedByUser(true).setRequestCode(1).setCredentialFromSmartlock(credential);
            intentBuilder.startForResult(4);
        }else{
            cancelLogin();
        }
    }

    /**
     * Sends the credential's id and password to AsyncLoginTask on the thread pool. On success the
     * task's bundle is returned as "CREDENTIALS"; on error the stored credential is deleted from
     * Smart Lock before cancelling.
     */
    private void loginWithPassword(final Credential credential){
        HashMap<String, String> credentials = new HashMap<>(2);
        credentials.put("username", credential.getId());
        credentials.put("password", credential.getPassword());

        loginTask = new AsyncLoginTask(this, credentials, new AsyncLoginTask.AsyncLoginTaskCallback() {
            @Override
            public void onSuccess(Bundle result) {
                loginTask = null;
                // Releases the Play services client before finishing, as cancelLogin does.
                if(apiClient!=null){
                    if(apiClient.isConnected()) {
                        apiClient.disconnect();
                    }
                    apiClient=null;
                }
                final Bundle resultFinal = result;
                SmartlockLoginActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Intent data = new Intent();
                        data.putExtra("CREDENTIALS", resultFinal);
                        setResult(Activity.RESULT_OK, data);
                        finish();
                    }
                });
            }

            @Override
            public void onError(String message) {
                loginTask = null;
                if (apiClient!=null && apiClient.isConnected()) {
                    // if the user login failed, then delete the credential
                    Auth.CredentialsApi.delete(apiClient, credential);
                } else {
                    // if the user login failed, construct a temporal client to delete the credential
                    final GoogleApiClient[] deleteClient = new GoogleApiClient[1];
                    apiClient = deleteClient[0] = new GoogleApiClient.Builder(SmartlockLoginActivity.this)
                            .addConnectionCallbacks(new GoogleApiClient.ConnectionCallbacks() {
                                @Override
                                public void onConnected(Bundle bundle) {
                                    Auth.CredentialsApi.delete(deleteClient[0], credential);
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
                SmartlockLoginActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        cancelLogin();
                    }
                });
            }
        });
        loginTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[]{});
    }

    /**
     * Receives the chooser's outcome for request code 1. On RESULT_OK the picked credential is
     * under Credential.EXTRA_KEY and is routed like a credential read without user interaction.
     */
    void onResolutionResult(int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {

            // The chosen credential is in the data Intent.
            Credential credential = data.getParcelableExtra(Credential.EXTRA_KEY);
            routeCredential(credential);
        } else {
            cancelLogin();
        }
    }

    /**
     * Ends the attempt: drops the login task, disconnects and clears the client, and finishes with
     * RESULT_CANCELED and an empty "ERROR_MESSAGE" extra.
     */
    void cancelLogin(){
        loginTask = null;
        if(apiClient!=null){
            if(apiClient.isConnected()) {
                apiClient.disconnect();
            }
            apiClient=null;
        }
        Intent data = new Intent();
        data.putExtra("ERROR_MESSAGE", "");
        setResult(Activity.RESULT_CANCELED, data);
        finish();
    }

    /**
     * Twitter, Facebook and Google results are all handled alike by onCredentialsResult.
     */
    void onFacebookLoginResult(int resultCode, Intent data){
        onCredentialsResult(resultCode, data);
    }

    void onTwitterLoginResult(int resultCode, Intent data){
        onCredentialsResult(resultCode, data);
    }

    void onGoogleLoginResult(int resultCode, Intent data){
        onCredentialsResult(resultCode, data);
    }

    /**
     * The provider's "CREDENTIALS" bundle is forwarded unchanged only when it holds both
     * KEY_AUTHTOKEN and "ACCOUNT_USER_SECRET". Anything else, RESULT_OK without both included,
     * cancels.
     */
    void onCredentialsResult(int resultCode, Intent data){
        if(resultCode == Activity.RESULT_OK){
            // Read without a null check, so a provider returning RESULT_OK must include the
            // "CREDENTIALS" bundle.
            Bundle credentials = data.getBundleExtra("CREDENTIALS");
            String accessToken = credentials.getString(AccountManager.KEY_AUTHTOKEN);
            String account_user_secret = credentials.getString("ACCOUNT_USER_SECRET");
            if(accessToken!=null && account_user_secret!=null) {
                Intent resultData = new Intent();
                resultData.putExtra("CREDENTIALS", credentials);
                setResult(Activity.RESULT_OK, resultData);
                finish();
            }else{
                cancelLogin();
            }
        }else{
            cancelLogin();
        }
    }
}
