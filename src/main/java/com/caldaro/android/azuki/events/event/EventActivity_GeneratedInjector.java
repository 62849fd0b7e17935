/*
 * Declares one method that takes an EventActivity for injection.
 */
package com.caldaro.android.azuki.events.event;

public interface EventActivity_GeneratedInjector {
    void injectEventActivity(EventActivity eventActivity);
}
