/*
 * Declares one method for a component to inject a RecurringEventCarouselFragment.
 */
package com.caldaro.android.azuki.events.view;

public interface RecurringEventCarouselFragment_GeneratedInjector {
  void injectRecurringEventCarouselFragment(RecurringEventCarouselFragment fragment);
}
