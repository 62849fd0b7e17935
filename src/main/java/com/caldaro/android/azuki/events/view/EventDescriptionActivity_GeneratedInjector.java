package com.caldaro.android.azuki.events.view;

/**
 * Hilt_EventDescriptionActivity casts the object from generatedComponent() to this type before injecting.
 */
public interface EventDescriptionActivity_GeneratedInjector {
  void injectEventDescriptionActivity(EventDescriptionActivity eventDescriptionActivity);
}
