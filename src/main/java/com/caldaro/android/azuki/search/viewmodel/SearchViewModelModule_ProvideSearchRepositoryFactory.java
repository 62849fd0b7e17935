package com.caldaro.android.azuki.search.viewmodel;

import com.caldaro.android.azuki.network.ApiService;
import com.caldaro.android.azuki.search.model.LocationPredictionDao;
import com.caldaro.android.azuki.search.model.RecentKeywordDao;
import com.caldaro.android.azuki.search.model.SearchRepository;

import m9.e_2;
import m9.i_2;
import m9.j_2;

/**
 * Each get call builds a new repository through the static provideSearchRepository, so scoping
 * comes from the providers alone.
 */
public final class SearchViewModelModule_ProvideSearchRepositoryFactory implements e_2<SearchRepository> {
  private j_2<ApiService> searchModuleProvider;

  private j_2<RecentKeywordDao> recentKeywordDaoProvider;

  private j_2<LocationPredictionDao> locationPredictionDaoProvider;

  public static SearchRepository provideSearchRepository(ApiService service,
      RecentKeywordDao recentKeywordDao, LocationPredictionDao locationPredictionDao) {
    return i_2.d(SearchViewModelModule.SearchRepositoryProvider.provideSearchRepository(service, recentKeywordDao, locationPredictionDao));
  }

  @Override
  public SearchRepository get() {
    // Provider values must stay in parameter order: service, recent keywords, then location
    // predictions.
    return provideSearchRepository(searchModuleProvider.get(), recentKeywordDaoProvider.get(), locationPredictionDaoProvider.get());
  }
}
