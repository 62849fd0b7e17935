/*
 * Bound service that gives the account system the binder of one authenticator, created on first
 * use and kept in a static field so every binding in the process shares it.
 */
package com.caldaro.android.azuki.account;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * A bound Service that instantiates the authenticator
 * when bound.
 */
public class AccountAuthenticatorService extends Service {

    private static AccountAuthenticator authenticator = null;

    public AccountAuthenticatorService() {
        super();
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Only the AccountManager authenticator action gets a binder; a binding with any other
        // action receives null.
        if (intent.getAction().equals(android.accounts.AccountManager.ACTION_AUTHENTICATOR_INTENT))
            return getAuthenticator().getIBinder();
        else
            return null;
    }

    private AccountAuthenticator getAuthenticator() {
        // The first call builds the authenticator with this service as its context, and later
        // calls reuse it.
        if (authenticator == null)
            authenticator = new AccountAuthenticator(this);
        return authenticator;
    }

}
