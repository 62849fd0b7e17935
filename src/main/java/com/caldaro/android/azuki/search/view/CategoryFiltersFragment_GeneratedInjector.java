package com.caldaro.android.azuki.search.view;

/**
 * Hilt_CategoryFiltersFragment casts the result of generatedComponent() to this type and calls the method once per
 * instance.
 */
public interface CategoryFiltersFragment_GeneratedInjector {
  void injectCategoryFiltersFragment(CategoryFiltersFragment categoryFiltersFragment);
}
