package com.caldaro.android.azuki.home.view;

/**
 * Injector interface for {@link HomeEventsFragment}. Used for injection in {@link Hilt_HomeEventsFragment}.
 */
public interface HomeEventsFragment_GeneratedInjector {
  /**
   * Called at most once per fragment instance, guarded by the base class's injected flag.
   */
  void injectHomeEventsFragment(HomeEventsFragment homeEventsFragment);
}
