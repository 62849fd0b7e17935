package com.caldaro.android.azuki.home.view;

/**
 * Injector interface for {@link MainEventsFragment}. Used for injection in {@link Hilt_MainEventsFragment}.
 */
public interface MainEventsFragment_GeneratedInjector {
  /**
   * Called at most once per fragment instance, guarded by the base class's injected flag.
   */
  void injectMainEventsFragment(MainEventsFragment mainEventsFragment);
}
