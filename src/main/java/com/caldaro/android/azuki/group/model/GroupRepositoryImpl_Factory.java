/*
 * Builds GroupRepositoryImpl instances from an ApiServiceMoshi and a CaldaroDatabase. The
 * constructor stores both providers, and get() asks each one and passes the results to
 * newInstance, which calls the repository constructor directly.
 */
package com.caldaro.android.azuki.group.model;

import com.caldaro.android.azuki.data.database.CaldaroDatabase;
import com.caldaro.android.azuki.network.ApiServiceMoshi;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class GroupRepositoryImpl_Factory implements Factory<GroupRepositoryImpl> {
  private Provider<ApiServiceMoshi> apiServiceMoshiProvider;

  private Provider<CaldaroDatabase> databaseProvider;

  public GroupRepositoryImpl_Factory(Provider<ApiServiceMoshi> apiServiceMoshiProvider,
      Provider<CaldaroDatabase> databaseProvider) {
    this.apiServiceMoshiProvider = apiServiceMoshiProvider;
    this.databaseProvider = databaseProvider;
  }

  @Override
  public GroupRepositoryImpl get() {
    return newInstance(apiServiceMoshiProvider.get(), databaseProvider.get());
  }

  public static GroupRepositoryImpl newInstance(ApiServiceMoshi apiServiceMoshi,
      CaldaroDatabase database) {
    // newInstance takes concrete values, so it can build a repository without going through any
    // provider.
    return new GroupRepositoryImpl(apiServiceMoshi, database);
  }
}
