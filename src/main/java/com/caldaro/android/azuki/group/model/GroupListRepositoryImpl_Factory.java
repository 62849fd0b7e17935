package com.caldaro.android.azuki.group.model;

import com.caldaro.android.azuki.data.database.CaldaroDatabase;
import com.caldaro.android.azuki.network.ApiServiceMoshi;

import m9.e_2;
import m9.j_2;

public final class GroupListRepositoryImpl_Factory implements e_2<GroupListRepositoryImpl> {
  private j_2<ApiServiceMoshi> apiServiceMoshiProvider;

  private j_2<CaldaroDatabase> databaseProvider;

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
