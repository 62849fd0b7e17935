package com.caldaro.android.azuki.search.view;

/**
 * Hilt_SearchActivity casts the result of generatedComponent() to this type and calls the method once per instance.
 */
public interface SearchActivity_GeneratedInjector {
  void injectSearchActivity(SearchActivity searchActivity);
}
