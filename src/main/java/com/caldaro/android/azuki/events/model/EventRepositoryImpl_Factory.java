/*
 * Dagger factory for EventRepositoryImpl: it keeps providers for ApiService, ApiService2 and
 * CaldaroDatabase, and each get() resolves all three and builds a new repository through
 * newInstance.
 */
package com.caldaro.android.azuki.events.model;

import com.caldaro.android.azuki.data.database.CaldaroDatabase;
import com.caldaro.android.azuki.network.ApiService;
import com.caldaro.android.azuki.network.ApiService2;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class EventRepositoryImpl_Factory implements Factory<EventRepositoryImpl> {
  private Provider<ApiService> apiServiceProvider;

  private Provider<ApiService2> apiService2Provider;

  private Provider<CaldaroDatabase> databaseProvider;

  public EventRepositoryImpl_Factory(Provider<ApiService> apiServiceProvider,
      Provider<ApiService2> apiService2Provider, Provider<CaldaroDatabase> databaseProvider) {
    this.apiServiceProvider = apiServiceProvider;
    this.apiService2Provider = apiService2Provider;
    this.databaseProvider = databaseProvider;
  }

  /**
   * Builds from dependencies that are already resolved; the arguments follow the
   * EventRepositoryImpl constructor order.
   */
  public static EventRepositoryImpl newInstance(ApiService apiService, ApiService2 apiService2,
      CaldaroDatabase database) {
    return new EventRepositoryImpl(apiService, apiService2, database);
  }

  @Override
  public EventRepositoryImpl get() {
    // Providers are read on every call, not when the factory is constructed.
    return newInstance(apiServiceProvider.get(), apiService2Provider.get(), databaseProvider.get());
  }
}
