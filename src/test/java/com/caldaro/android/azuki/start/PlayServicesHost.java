/*
 * A Robolectric shadow that makes both GoogleApiAvailability availability checks answer SUCCESS,
 * whatever context they are given.
 */
package com.caldaro.android.azuki.start;

import android.content.Context;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * The Robolectric host as a device with Google Play services installed and up to date:
 * GoogleApiAvailability answers SUCCESS, as it does on such a device (Robolectric has no Play
 * services package, where it answers SERVICE_INVALID). Used with @Config(shadows = ...).
 */
@Implements(GoogleApiAvailability.class)
public class PlayServicesHost {

    @Implementation
    protected int isGooglePlayServicesAvailable(Context context) {
        return ConnectionResult.SUCCESS;
    }

    /**
     * The overload that takes a minimum version is shadowed too, so a caller that asks for a newer
     * version still gets SUCCESS.
     */
    @Implementation
    protected int isGooglePlayServicesAvailable(Context context, int minApkVersion) {
        return ConnectionResult.SUCCESS;
    }
}
