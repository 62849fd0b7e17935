package com.caldaro.android.azuki.search.viewmodel;

import I9.L_2;

import com.caldaro.android.azuki.datastore.DataStoreRepository;
import com.caldaro.android.azuki.search.model.SearchRepository;

import m9.e_2;
import m9.j_2;

/**
 * Each get call creates a new SearchViewModel; sharing of its dependencies depends only on the
 * providers.
 */
public final class SearchViewModel_Factory implements e_2<SearchViewModel> {
  private j_2<SearchRepository> searchRepositoryProvider;

  private j_2<DataStoreRepository> dataStoreRepositoryProvider;

  private j_2<L_2> dependencyProvider;

  public static SearchViewModel newInstance(SearchRepository searchRepository,
      DataStoreRepository dataStoreRepository, L_2 dependency) {
    return new SearchViewModel(searchRepository, dataStoreRepository, dependency);
  }

  @Override
  public SearchViewModel get() {
    // Order must match the constructor: repository, data store, then L_2.
    return newInstance(searchRepositoryProvider.get(), dataStoreRepositoryProvider.get(), dependencyProvider.get());
  }
}
