package com.caldaro.android.azuki.events.view;

/**
 * Hilt_EventsListFragment casts the object from generatedComponent() to this type before injecting.
 */
public interface EventsListFragment_GeneratedInjector {
  void injectEventsListFragment(EventsListFragment eventsListFragment);
}
