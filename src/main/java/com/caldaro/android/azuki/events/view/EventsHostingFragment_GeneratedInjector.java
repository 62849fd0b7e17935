/*
 * Lets the fragment's Hilt base class inject EventsHostingFragment.
 */
package com.caldaro.android.azuki.events.view;

public interface EventsHostingFragment_GeneratedInjector {
  void injectEventsHostingFragment(EventsHostingFragment eventsHostingFragment);
}
