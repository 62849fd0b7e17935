package com.caldaro.android.azuki.events.view;

/**
 * Hilt_EventTicketListFragment casts the object from b() to this type before injecting.
 */
public interface EventTicketListFragment_GeneratedInjector {
  void injectEventTicketListFragment(EventTicketListFragment eventTicketListFragment);
}
