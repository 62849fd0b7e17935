package com.caldaro.android.azuki.events.view;

/**
 * Hilt_EventTicketListFragment casts the object from generatedComponent() to this type before injecting.
 */
public interface EventTicketListFragment_GeneratedInjector {
  void injectEventTicketListFragment(EventTicketListFragment eventTicketListFragment);
}
