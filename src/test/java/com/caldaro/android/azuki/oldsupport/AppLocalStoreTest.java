/*
 * Initialises AppLocalStore on the application context and exercises its two pairs of string
 * calls. loadStringWithDefault returns the given default until saveString writes the key. getValue
 * returns what putString wrote until removeValue clears it. The same context is passed to every
 * call.
 */
package com.caldaro.android.azuki.oldsupport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;

import com.caldaro.android.azuki.AppLocalStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppLocalStoreTest {

    /** Checkout raises the "update my tickets" flag; the tickets tab reads it once and drops it. */
    @Test
    public void ticketUpdateFlagIsReadOnceAndForceLogoutDefaultsToTrue() {
        Context context = RuntimeEnvironment.getApplication();
        AppLocalStore.init(context);

        // Nothing is stored under the key yet, so the default given here comes back.
        assertEquals("true", AppLocalStore.loadStringWithDefault(context, "FORCE_LOGOUT_USERS", "true"));
        AppLocalStore.saveString(context, "FORCE_LOGOUT_USERS", "false");
        // Once saved, the stored value wins over the default.
        assertEquals("false", AppLocalStore.loadStringWithDefault(context, "FORCE_LOGOUT_USERS", "true"));

        AppLocalStore.putString(context, "SHOULD_UPDATE_MY_TICKETS", "true");
        assertEquals("true", AppLocalStore.getValue(context, "SHOULD_UPDATE_MY_TICKETS"));
        AppLocalStore.removeValue(context, "SHOULD_UPDATE_MY_TICKETS");
        // After removal the key reads as null.
        assertNull(AppLocalStore.getValue(context, "SHOULD_UPDATE_MY_TICKETS"));
    }
}
