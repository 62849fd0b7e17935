/*
 * Connects the app to the system account manager. A request to add an account, or a token request
 * when no stored token is found, is answered with an intent that opens AuthenticatorActivity_ in
 * add-account mode and carries the caller's response, so that activity can report back.
 * getAuthToken returns the stored token together with a user secret kept as account user data when
 * both exist, and it rejects any token type other than the app's account-type string. Editing,
 * confirming and updating credentials return null, and the feature check reports false.
 */
package com.caldaro.android.azuki.account;

import timber.log.Timber;

import android.accounts.AbstractAccountAuthenticator;
import android.accounts.Account;
import android.accounts.AccountAuthenticatorResponse;
import android.accounts.AccountManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.caldaro.android.azuki.R;

public class AccountAuthenticator extends AbstractAccountAuthenticator {

    // Authentication Service context
    private final Context context;

    /**
     * The context is kept to read the account-type string and to reach AccountManager.
     */
    public AccountAuthenticator(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public Bundle editProperties(
            AccountAuthenticatorResponse response, String accountType) {
        return null;
    }

    @Override
    public Bundle addAccount(
            AccountAuthenticatorResponse response,
            String accountType,
            String authTokenType,
            String[] requiredFeatures,
            Bundle options) {
        Timber.i("addAccount()");
        // we start the AuthenticatorActivity.
        final Intent intent = new AuthenticatorActivity_.IntentBuilder_(context)
                .withRequestType(1) // add account
                .withAccountType(accountType)
                .withResponse(response)
                .get();
        // A bundle holding KEY_INTENT rather than a token tells the account manager to launch that
        // activity; request type 1 sends AuthenticatorActivity down the login path in onStart.
        final Bundle bundle = new Bundle();
        bundle.putParcelable(AccountManager.KEY_INTENT, intent);
        return bundle;
    }

    @Override
    public Bundle confirmCredentials(
            AccountAuthenticatorResponse response, Account account, Bundle options) {
        return null;
    }

    // Get an auth token.
    @Override
    public Bundle getAuthToken(
            final AccountAuthenticatorResponse response,
            final Account account,
            final String authTokenType,
            final Bundle options) {
        Timber.d("getAuthToken() account=" + account.name + " type=" + account.type);
        final Bundle result = new Bundle();
        // The token type must equal the account-type string itself; any other value returns a
        // bundle holding only an error message.
        if (authTokenType.equals(context.getString(R.string.ACCOUNT_TYPE)) == false) {
            Timber.d("invalid authTokenType" + authTokenType);
            result.putString(AccountManager.KEY_ERROR_MESSAGE, "invalid authTokenType");
            return result;
        }
        AccountManager accountManager = AccountManager.get(context);
        final String authToken = accountManager.peekAuthToken(account, authTokenType);
        final String userSecret = accountManager.getUserData(account, "ACCOUNT_USER_SECRET");
        // Both values must be present. A token without a secret, or a secret without a token,
        // falls through to the login intent.
        if (authToken != null && userSecret != null) {
            result.putString(AccountManager.KEY_ACCOUNT_NAME, account.name);
            result.putString(AccountManager.KEY_ACCOUNT_TYPE, context.getString(R.string.ACCOUNT_TYPE));
            result.putString(AccountManager.KEY_AUTHTOKEN, authToken);
            result.putString("ACCOUNT_USER_SECRET", userSecret);
        } else {
            Timber.i("Starting login activity");
            final Intent intent = new AuthenticatorActivity_.IntentBuilder_(context)
                    .withRequestType(1) // add account
                    .withAccountType(context.getString(R.string.ACCOUNT_TYPE))
                    .withResponse(response)
                    .get();
            // The response is added a second time under the platform's standard key, next to the
            // "response" extra that the builder already wrote.
            intent.putExtra(AccountManager.KEY_ACCOUNT_AUTHENTICATOR_RESPONSE, response);
            result.putParcelable(AccountManager.KEY_INTENT, intent);
        }
        return result;
    }

    @Override
    public String getAuthTokenLabel(String authTokenType) {
        // For the one accepted type the type itself serves as its label; any other type gets null.
        return authTokenType.equals(context.getString(R.string.ACCOUNT_TYPE)) ? authTokenType : null;
    }

    @Override
    public Bundle hasFeatures(
            AccountAuthenticatorResponse response, Account account, String[] features) {
        final Bundle result = new Bundle();
        // No feature is reported as supported, whatever the features array holds.
        result.putBoolean(AccountManager.KEY_BOOLEAN_RESULT, false);
        return result;
    }

    @Override
    public Bundle updateCredentials(
            AccountAuthenticatorResponse response,
            Account account,
            String authTokenType,
            Bundle options) {
        return null;
    }
}
