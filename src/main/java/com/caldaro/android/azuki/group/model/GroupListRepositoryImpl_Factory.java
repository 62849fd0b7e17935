/*
 * Builds GroupListRepositoryImpl instances from an ApiServiceMoshi and a CaldaroDatabase supplied
 * by providers. Callers obtain the factory through create, which stores both providers via the
 * constructor. get() then asks each provider and hands the results to newInstance, which calls the
 * repository constructor.
 */
package com.caldaro.android.azuki.group.model;

import com.caldaro.android.azuki.data.database.CaldaroDatabase;
import com.caldaro.android.azuki.network.ApiServiceMoshi;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class GroupListRepositoryImpl_Factory implements Factory<GroupListRepositoryImpl> {
  private Provider<ApiServiceMoshi> apiServiceMoshiProvider;

  private Provider<CaldaroDatabase> databaseProvider;

  public GroupListRepositoryImpl_Factory(Provider<ApiServiceMoshi> apiServiceMoshiProvider,
      Provider<CaldaroDatabase> databaseProvider) {
    this.apiServiceMoshiProvider = apiServiceMoshiProvider;
    this.databaseProvider = databaseProvider;
  }

  public static GroupListRepositoryImpl_Factory create(
      Provider<ApiServiceMoshi> apiServiceMoshiProvider,
      Provider<CaldaroDatabase> databaseProvider) {
    return new GroupListRepositoryImpl_Factory(apiServiceMoshiProvider, databaseProvider);
  }

  @Override
  public GroupListRepositoryImpl get() {
    // Providers are queried on every call, so a new repository is built each time, with arguments
    // in constructor order.
    return newInstance(apiServiceMoshiProvider.get(), databaseProvider.get());
  }

  public static GroupListRepositoryImpl newInstance(ApiServiceMoshi apiServiceMoshi,
      CaldaroDatabase database) {
    return new GroupListRepositoryImpl(apiServiceMoshi, database);
  }
}
