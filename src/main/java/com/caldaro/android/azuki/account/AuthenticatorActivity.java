/*
 * Acts as a login gate around the stored account. On start, request type 1 returns the stored
 * token and secret as the result when the first account of the app's type holds both; otherwise it
 * launches the login screen and waits. Any other request type resets event state, removes the
 * first account and opens the main screen. A login result is saved into the account manager and
 * reported to the view model, and when the activity was started with an
 * AccountAuthenticatorResponse it is passed back through that. Fields such as response,
 * accountType, requestType, requestCode and mainTab are filled by the subclass from intent extras
 * before this class's onCreate runs.
 */
package com.caldaro.android.azuki.account;

import android.accounts.Account;
import android.accounts.AccountAuthenticatorResponse;
import android.accounts.AccountManager;
import android.accounts.AccountManagerFuture;
import android.app.Activity;
import android.content.Intent;
import android.os.BaseBundle;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.lifecycle.ViewModelProvider;

import com.caldaro.android.azuki.AppNavigator;
import com.caldaro.android.azuki.CaldaroApplication;
import com.caldaro.android.azuki.R;
import com.caldaro.android.azuki.data.controller.EventController;
import com.caldaro.android.azuki.main.data.MainTab;
import com.caldaro.android.azuki.onboarding.view.LoginActivity_IntentBuilder;

import java.util.Arrays;
import java.util.List;

public class AuthenticatorActivity extends BaseInjectActivity {

    /**
     * Request codes that open login without clearing the session; every other code passes
     * clearSession=true to the login screen.
     */
    public static final List<Integer> requestCodesWithoutLogin = Arrays.asList(9, 18, 19);

    protected AccountAuthenticatorResponse response;
    private AuthenticatorViewModel viewModel;

    /**
     * Boxed because the subclass reads it with getSerializable from the extras; the value 1
     * selects the add-account path in onStart.
     */
    Integer requestType;
    int requestCode;
    MainTab mainTab;
    protected String accountType;
    /**
     * True while the login screen started by completeOrLogin is open. The subclass saves it across
     * recreation so that onStart does not launch a second login.
     */
    boolean waitingResults;
    protected ProgressBar progressBar;

    void showProgress() {
        progressBar.setVisibility(View.VISIBLE);
    }

    /**
     * Returns the given instance's view model; the result callback uses it to report a successful
     * login.
     */
    static AuthenticatorViewModel getViewModel(AuthenticatorActivity instance) {
        return instance.viewModel;
    }

    /**
     * Used by the subclass for results that arrive through onActivityResult with request code 4.
     */
    void finishWithResult(int resultCode, Intent intent) {
        setResult(resultCode, intent);
        finish();
    }

    // save account
    Account saveAccount(String authToken, String userSecret) {
        // pick up an first account
        AccountManager accountManager = AccountManager.get(CaldaroApplication.getInstance());
        // A SecurityException leaves accounts null, which the check below treats like having no
        // account, so a new one is created.
        Account[] accounts = null;
        try {
            accounts = accountManager.getAccountsByType(accountType);
        } catch (SecurityException e) {
        }
        Account account = null;
        // Reuses the first account of the type, so repeated logins overwrite that one account
        // instead of adding more. When there is none, a new account is added with no password and
        // no extras.
        if (accounts != null && accounts.length > 0) {
            account = accounts[0];
        } else {
            // create an account.
            account = new Account("A Peaix Account", accountType);
            // note: we don't need to supply password here.
            accountManager.addAccountExplicitly(account, null, null);
        }

        // set authtoken and userSecret
        accountManager.setAuthToken(account, getString(R.string.ACCOUNT_TYPE), authToken);
        // The token is stored with the account-type string as its token type, and the secret in
        // user data under the same key that getAuthToken and getStoredAccountBundle read back.
        accountManager.setUserData(account, "ACCOUNT_USER_SECRET", userSecret);
        return account;
    }

    /**
     * Registered in a field initialiser, during construction, because the activity-result API
     * requires registration before the activity is started.
     */
    ActivityResultLauncher<Intent> resultLauncher =
            registerForActivityResult(
                    new ActivityResultContracts.StartActivityForResult(),
                    new ActivityResultCallback<ActivityResult>() {
                        @Override
                        public void onActivityResult(ActivityResult activityResult) {
                            // Cleared first so that a later onStart can run the gate again.
                            waitingResults = false;
                            int resultCode = activityResult.getResultCode();
                            Intent intent = activityResult.getData();
                            switch (resultCode) {
                                // On success the token and secret come from the login screen's
                                // result extras. They are saved, the view model is told, and the
                                // caller's response, if there is one, receives the account name,
                                // type, token and secret.
                                case Activity.RESULT_OK: {
                                    final String authToken = intent.getStringExtra(
                                            AccountManager.KEY_AUTHTOKEN);
                                    final String userSecret = intent.getStringExtra(
                                            "ACCOUNT_USER_SECRET");
                                    Account account = saveAccount(authToken, userSecret);
                                    AuthenticatorActivity.getViewModel(
                                            AuthenticatorActivity.this).onLoginSucceeded();

                                    // send authtoken to platform add account
                                    if (response != null) {
                                        final Bundle bundle = new Bundle();
                                        bundle.putString(AccountManager.KEY_AUTHTOKEN,
                                                authToken);
                                        bundle.putString(
                                                AccountManager.KEY_ACCOUNT_NAME,
                                                account.name);
                                        bundle.putString(AccountManager.KEY_ACCOUNT_TYPE,
                                                accountType);
                                        bundle.putString("ACCOUNT_USER_SECRET", userSecret);
                                        response.onResult(bundle);
                                    }
                                }
                                break;
                                // A cancel reports error code 0 with the login-canceled message to
                                // the waiting caller.
                                case Activity.RESULT_CANCELED: {
                                    // the login dialog has been canceled
                                    if (response != null) {
                                        response.onError(
                                                0,
                                                getString(R.string.LOGIN_CANCELED)
                                        );
                                    }
                                }
                                break;
                            }
                            // Every result code, including ones other than OK and canceled, is
                            // forwarded unchanged with its data as this activity's result before
                            // it finishes.
                            setResult(resultCode, intent);
                            finish();
                        }
                    });

    /**
     * Removes the first account of the type and then opens main. A SecurityException while listing
     * counts as having no account.
     */
    private void removeFirstAccount() {
        AccountManager accountManager = AccountManager.get(CaldaroApplication.getInstance());
        Account[] accounts = null;
        try {
            accounts = accountManager.getAccountsByType(accountType);
        } catch (SecurityException e) {
        }
        if (accounts != null && accounts.length > 0) {
            // Removal is asynchronous, and main opens only in its callback. When no account is
            // found, main opens directly.
            accountManager.removeAccount(accounts[0],
                    accountManagerFuture -> openMainAndFinish(accountManagerFuture), null);
        } else {
            openMainAndFinish(null);
        }
    }

    /**
     * When stored credentials exist they become the result at once; otherwise login is launched,
     * and clearSession_ is passed to the login screen.
     */
    private void completeOrLogin(boolean clearSession_) {
        BaseBundle dataBundle = getStoredAccountBundle();
        if (dataBundle == null) {
            final Intent intent = new LoginActivity_IntentBuilder(this)
                    .withClearSession(clearSession_)
                    .get();

            resultLauncher.launch(intent);
            // Set after the launch so that onStart skips the gate while the login screen is open.
            waitingResults = true;

        } else {
            String authToken = dataBundle.getString(AccountManager.KEY_AUTHTOKEN);
            String userSecret =
                    dataBundle.getString("ACCOUNT_USER_SECRET");
            if (authToken != null && userSecret != null) {
                final Intent intent = new Intent();
                intent.putExtra(AccountManager.KEY_AUTHTOKEN, authToken);
                intent.putExtra("ACCOUNT_USER_SECRET", userSecret);
                setResult(Activity.RESULT_OK, intent);
                finish();
            } else {
                // Finishes without calling setResult here, so the activity keeps its default
                // result.
                finish();
            }
        }
    }

    /**
     * Event state is reset first; the account removal that follows ends by opening main.
     */
    private void clearSession() {
        EventController.reset();
        removeFirstAccount();
    }

    /**
     * The future is not read, so main opens whatever the removal outcome.
     */
    private void openMainAndFinish(AccountManagerFuture future) {
        AppNavigator.openMain(this, mainTab);
        finish();
    }

    @Override
    protected void onCreate(
            Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The view model comes from the activity's default factory, which BaseInjectActivity
        // routes through Hilt.
        viewModel = new ViewModelProvider(this).get(AuthenticatorViewModel.class);
        // Screens that start the gate without an account type get the app's own (an account needs one).
        if (accountType == null) {
            accountType = getString(R.string.ACCOUNT_TYPE);
        }
    }

    /**
     * Looks up the first account of the app's type and returns its token and secret together. When
     * that account lacks either value, every account of the type is removed and null is returned,
     * which sends completeOrLogin to the login screen. The lookup uses the account-type string,
     * not the accountType field.
     */
    private Bundle getStoredAccountBundle() {
        // retrieve accounts to check if a user has already logged in or not.
        final AccountManager accountManager = AccountManager.get(CaldaroApplication.getInstance());
        Account[]  accounts = null;
        try {
            accounts = accountManager.getAccountsByType(getString(R.string.ACCOUNT_TYPE));
        } catch (SecurityException e) {
        }
        Account account = null;
        if (accounts != null && accounts.length > 0) {
            account = accounts[0];
            final String authToken = accountManager.peekAuthToken(account,
                    getString(R.string.ACCOUNT_TYPE));
            final String userSecret = accountManager.getUserData(account,
                    "ACCOUNT_USER_SECRET");
            if (authToken != null && userSecret != null) {
                Bundle dataBundle = new Bundle();
                dataBundle.putString(AccountManager.KEY_AUTHTOKEN, authToken);
                dataBundle.putString("ACCOUNT_USER_SECRET", userSecret);
                return dataBundle;
            }
            // No dataBundle. remove all accounts.
            for (int i = 0; i < accounts.length; i++) {
                // Each removal is started without a callback, so the accounts can still be listed
                // for a short time after this returns.
                accountManager.removeAccount(accounts[i], null, null);
            }
        }
        return null;
    }

    @Override
    protected void onStart() {
        super.onStart();
        setVisible(true);

        // While the login screen is open, coming back to this activity must not start another
        // login or clear the session.
        if (waitingResults) return;

        // Request type 1 is what AccountAuthenticator sends both when adding an account and when
        // no token is stored.
        if (requestType == 1) {
            // Example: request code 9 is in the list, so clearSession is false; request code 5 is
            // not, so it is true.
            boolean clearSession = requestCodesWithoutLogin.contains(requestCode) == false;
            completeOrLogin(clearSession);

        } else {
            clearSession();
        }
    }
}
