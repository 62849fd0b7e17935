package com.caldaro.android.azuki.group.model;

import com.caldaro.android.azuki.data.database.CaldaroDatabase;
import com.caldaro.android.azuki.network.ApiServiceMoshi;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class GroupListRepositoryImpl_Factory implements Factory<GroupListRepositoryImpl> {
  private Provider<ApiServiceMoshi> apiServiceMoshiProvider;

  private Provider<CaldaroDatabase> databaseProvider;

  /**
   * Builds a new repository on each call from the current provider values. The API service goes
   * before the database, as the constructor expects.
   */
  @Override
  public GroupListRepositoryImpl get() {
    return newInstance(apiServiceMoshiProvider.get(), databaseProvider.get());
  }

  public static GroupListRepositoryImpl newInstance(ApiServiceMoshi apiServiceMoshi,
      CaldaroDatabase database) {
    return new GroupListRepositoryImpl(apiServiceMoshi, database);
  }
}
