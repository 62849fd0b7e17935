package com.caldaro.android.azuki.search.view;

/**
 * Hilt_SearchKeywordFragment casts the result of generatedComponent() to this type and calls the method once per
 * instance.
 */
public interface SearchKeywordFragment_GeneratedInjector {
  void injectSearchKeywordFragment(SearchKeywordFragment searchKeywordFragment);
}
