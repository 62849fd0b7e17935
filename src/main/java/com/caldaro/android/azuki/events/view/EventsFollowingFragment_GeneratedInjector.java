/*
 * Lets the fragment's Hilt base class inject EventsFollowingFragment.
 */
package com.caldaro.android.azuki.events.view;

public interface EventsFollowingFragment_GeneratedInjector {
  void injectEventsFollowingFragment(EventsFollowingFragment eventsFollowingFragment);
}
