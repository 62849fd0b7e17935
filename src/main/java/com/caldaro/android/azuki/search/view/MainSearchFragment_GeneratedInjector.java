package com.caldaro.android.azuki.search.view;

/**
 * Hilt_MainSearchFragment casts the result of generatedComponent() to this type and calls the method once per
 * instance.
 */
public interface MainSearchFragment_GeneratedInjector {
  void injectMainSearchFragment(MainSearchFragment mainSearchFragment);
}
