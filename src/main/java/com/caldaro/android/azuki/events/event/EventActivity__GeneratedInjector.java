package com.caldaro.android.azuki.events.event;

public interface EventActivity__GeneratedInjector {
    /**
     * Separate injection entry point Hilt uses for EventActivity_.
     */
    void injectLegacyEventActivity(EventActivity_ eventActivity);
}
