/*
 * Contract that Hilt_RelatedEventsFragment.inject casts its component to for injection.
 */
package com.caldaro.android.azuki.events.view;

public interface RelatedEventsFragment_GeneratedInjector {
  void injectRelatedEventsFragment(RelatedEventsFragment fragment);
}
