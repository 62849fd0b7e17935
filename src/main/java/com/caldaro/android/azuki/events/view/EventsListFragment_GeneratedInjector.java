package com.caldaro.android.azuki.events.view;

/**
 * Hilt_EventsListFragment casts the object from b() to this type before injecting.
 */
public interface EventsListFragment_GeneratedInjector {
  void injectEventsListFragment(EventsListFragment eventsListFragment);
}
