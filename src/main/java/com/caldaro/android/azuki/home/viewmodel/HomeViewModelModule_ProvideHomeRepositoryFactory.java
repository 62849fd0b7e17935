/*
 * Supplies a HomeRepository to Dagger from five dependencies: an API service and four DAOs. create
 * stores one provider per dependency. Each get call resolves all five providers and passes the
 * values to the static provideHomeRepository. That method delegates to
 * HomeViewModelModule.INSTANCE and rejects a null result. This class holds no repository itself,
 * so whether callers share one instance is decided by the providers and any scoping around this
 * factory.
 */
package com.caldaro.android.azuki.home.viewmodel;

import com.caldaro.android.azuki.home.model.DiscoveryModuleDao;
import com.caldaro.android.azuki.home.model.HomeEventCardDao;
import com.caldaro.android.azuki.home.model.HomeRepository;
import com.caldaro.android.azuki.home.model.RecentlyViewedEventDao;
import com.caldaro.android.azuki.network.ApiService2;
import com.caldaro.android.azuki.search.model.LocationPredictionDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class HomeViewModelModule_ProvideHomeRepositoryFactory implements Factory<HomeRepository> {
  private Provider<ApiService2> apiServiceProvider;

  private Provider<DiscoveryModuleDao> discoveryModuleDaoProvider;

  private Provider<HomeEventCardDao> homeEventCardDaoProvider;

  private Provider<LocationPredictionDao> locationPredictionDaoProvider;

  private Provider<RecentlyViewedEventDao> recentlyViewedEventDaoProvider;

  /**
   * Private, so instances come only from create; the providers are stored without any null check,
   * so a null provider fails later, at get time.
   */
  private HomeViewModelModule_ProvideHomeRepositoryFactory(Provider<ApiService2> apiServiceProvider,
      Provider<DiscoveryModuleDao> discoveryModuleDaoProvider,
      Provider<HomeEventCardDao> homeEventCardDaoProvider,
      Provider<LocationPredictionDao> locationPredictionDaoProvider,
      Provider<RecentlyViewedEventDao> recentlyViewedEventDaoProvider) {
    this.apiServiceProvider = apiServiceProvider;
    this.discoveryModuleDaoProvider = discoveryModuleDaoProvider;
    this.homeEventCardDaoProvider = homeEventCardDaoProvider;
    this.locationPredictionDaoProvider = locationPredictionDaoProvider;
    this.recentlyViewedEventDaoProvider = recentlyViewedEventDaoProvider;
  }

  public static HomeViewModelModule_ProvideHomeRepositoryFactory create(
      Provider<ApiService2> apiServiceProvider,
      Provider<DiscoveryModuleDao> discoveryModuleDaoProvider,
      Provider<HomeEventCardDao> homeEventCardDaoProvider,
      Provider<LocationPredictionDao> locationPredictionDaoProvider,
      Provider<RecentlyViewedEventDao> recentlyViewedEventDaoProvider) {
    // Arguments keep the same order as the fields; swapping two same-typed providers would not
    // compile here, but a change to the constructor's order must be mirrored.
    return new HomeViewModelModule_ProvideHomeRepositoryFactory(apiServiceProvider, discoveryModuleDaoProvider, homeEventCardDaoProvider, locationPredictionDaoProvider, recentlyViewedEventDaoProvider);
  }

  @Override
  public HomeRepository get() {
    // Each call resolves every provider afresh in field order, so if any provider throws, the
    // module method is never reached.
    return provideHomeRepository(apiServiceProvider.get(), discoveryModuleDaoProvider.get(), homeEventCardDaoProvider.get(), locationPredictionDaoProvider.get(), recentlyViewedEventDaoProvider.get());
  }

  public static HomeRepository provideHomeRepository(ApiService2 apiService,
      DiscoveryModuleDao discoveryModuleDao, HomeEventCardDao homeEventCardDao,
      LocationPredictionDao locationPredictionDao,
      RecentlyViewedEventDao recentlyViewedEventDao) {
    // Static so a caller that already holds the five values can skip the providers; a null from
    // the module method raises NullPointerException here instead of reaching the graph.
    return Preconditions.checkNotNullFromProvides(HomeViewModelModule.INSTANCE.provideHomeRepository(apiService, discoveryModuleDao, homeEventCardDao, locationPredictionDao, recentlyViewedEventDao));
  }
}
