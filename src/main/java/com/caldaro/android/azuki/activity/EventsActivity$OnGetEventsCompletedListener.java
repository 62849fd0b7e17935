/*
 * Notified when an events fetch ends; the featured callbacks call it after success and after
 * error.
 */
package com.caldaro.android.Azuki.Activity;

public interface EventsActivity$OnGetEventsCompletedListener {
    void onEventsCompleted();
}
