package com.caldaro.android.azuki.events.view;

/**
 * Hilt_EventActivity casts the object from generatedComponent() to this type before injecting.
 */
public interface EventActivity_GeneratedInjector {
  void injectEventActivity(EventActivity eventActivity);
}
