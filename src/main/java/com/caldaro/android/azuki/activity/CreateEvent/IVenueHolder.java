/*
 * A single-method interface that gives pages the Venue held by the implementing activity.
 */
package com.caldaro.android.Azuki.Activity.CreateEvent;

import com.caldaro.android.Azuki.Model.Venue;

/**
 * The venue picker's host (VenueSelectActivity): the venue being picked, which a page shows when
 * it was created without one.
 */
public interface IVenueHolder {
    Venue getVenue();
}
