package com.caldaro.android.azuki.events.event;

/**
 * Hilt_EventMapsActivity casts the object from generatedComponent() to this type before injecting.
 */
public interface EventMapsActivity_GeneratedInjector {
    void injectEventMapsActivity(EventMapsActivity eventMapsActivity);
}
