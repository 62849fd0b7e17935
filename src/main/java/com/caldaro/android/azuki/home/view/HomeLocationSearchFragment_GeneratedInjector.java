package com.caldaro.android.azuki.home.view;

/**
 * Injector interface for {@link HomeLocationSearchFragment}. Used for injection in {@link Hilt_HomeLocationSearchFragment}.
 */
public interface HomeLocationSearchFragment_GeneratedInjector {
  /**
   * Called at most once per fragment instance, guarded by the base class's injected flag.
   */
  void injectHomeLocationSearchFragment(HomeLocationSearchFragment homeLocationSearchFragment);
}
