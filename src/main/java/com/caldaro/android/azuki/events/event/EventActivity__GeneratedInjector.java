/*
 * Declares one method that takes the view package's EventActivity_ for injection.
 */
package com.caldaro.android.azuki.events.event;

public interface EventActivity__GeneratedInjector {
    void injectLegacyEventActivity(com.caldaro.android.azuki.events.view.EventActivity_ eventActivity);
}
