/*
 * Creates AccountAuthenticatorService through Robolectric and calls onBind with intents directly.
 * The authenticator action must return a binder, and the same instance on a second bind. Any other
 * action must return null.
 */
package com.caldaro.android.azuki.oldsupport;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.accounts.AccountManager;
import android.content.Intent;
import android.os.IBinder;

import com.caldaro.android.azuki.account.AccountAuthenticatorService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AccountAuthenticatorServiceTest {

    /** The account manager binds the app's authenticator; any other action gets no binder. */
    @Test
    public void bindsTheAuthenticatorOnlyForTheAuthenticatorAction() {
        AccountAuthenticatorService service = Robolectric.setupService(AccountAuthenticatorService.class);

        IBinder binder = service.onBind(new Intent(AccountManager.ACTION_AUTHENTICATOR_INTENT));
        assertNotNull(binder);
        // assertSame: the service hands out one binder instead of a new one per bind.
        assertSame(binder, service.onBind(new Intent(AccountManager.ACTION_AUTHENTICATOR_INTENT)));
        assertNull(service.onBind(new Intent("com.caldaro.android.azuki.OTHER")));
    }
}
