/*
 * Supplies SearchRepository instances for injection: get pulls an ApiService and the two DAOs from
 * their providers and passes them to the module's provider method, which static callers can also
 * use directly.
 */
package com.caldaro.android.azuki.search.viewmodel;

import com.caldaro.android.azuki.network.ApiService;
import com.caldaro.android.azuki.search.model.LocationPredictionDao;
import com.caldaro.android.azuki.search.model.RecentKeywordDao;
import com.caldaro.android.azuki.search.model.SearchRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class SearchViewModelModule_ProvideSearchRepositoryFactory implements Factory<SearchRepository> {
  private Provider<ApiService> searchModuleProvider;

  private Provider<RecentKeywordDao> recentKeywordDaoProvider;

  private Provider<LocationPredictionDao> locationPredictionDaoProvider;

  public static SearchRepository provideSearchRepository(ApiService service,
      RecentKeywordDao recentKeywordDao, LocationPredictionDao locationPredictionDao) {
    // Rejects a null repository from the module method, so the failure shows up at injection time
    // rather than when the repository is first used.
    return Preconditions.checkNotNullFromProvides(SearchViewModelModule.SearchRepositoryProvider.provideSearchRepository(service, recentKeywordDao, locationPredictionDao));
  }

  @Override
  public SearchRepository get() {
    return provideSearchRepository(searchModuleProvider.get(), recentKeywordDaoProvider.get(), locationPredictionDaoProvider.get());
  }
}
