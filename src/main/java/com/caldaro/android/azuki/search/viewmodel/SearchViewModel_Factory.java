/*
 * Builds SearchViewModel instances for injection from a search repository, a data-store repository
 * and a coroutine dispatcher; get reads one value from each provider per call and hands them to
 * the constructor, so each call yields a new view model.
 */
package com.caldaro.android.azuki.search.viewmodel;

import kotlinx.coroutines.CoroutineDispatcher;

import com.caldaro.android.azuki.datastore.DataStoreRepository;
import com.caldaro.android.azuki.search.model.SearchRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class SearchViewModel_Factory implements Factory<SearchViewModel> {
  private Provider<SearchRepository> searchRepositoryProvider;

  private Provider<DataStoreRepository> dataStoreRepositoryProvider;

  private Provider<CoroutineDispatcher> dependencyProvider;

  /**
   * Static entry point, so callers already holding the three values can construct the view model
   * without going through providers.
   */
  public static SearchViewModel newInstance(SearchRepository searchRepository,
      DataStoreRepository dataStoreRepository, CoroutineDispatcher dependency) {
    return new SearchViewModel(searchRepository, dataStoreRepository, dependency);
  }

  @Override
  public SearchViewModel get() {
    // Order must match the constructor: repository, data store, then the IO dispatcher.
    return newInstance(searchRepositoryProvider.get(), dataStoreRepositoryProvider.get(), dependencyProvider.get());
  }
}
