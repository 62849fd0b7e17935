package com.caldaro.android.azuki.group.model;

import com.caldaro.android.azuki.data.database.CaldaroDatabase;
import com.caldaro.android.azuki.network.ApiServiceMoshi;

import m9.e_2;
import m9.j_2;

public final class GroupRepositoryImpl_Factory implements e_2<GroupRepositoryImpl> {
  private j_2<ApiServiceMoshi> apiServiceMoshiProvider;

  private j_2<CaldaroDatabase> databaseProvider;

  /**
   * Each get() reads both providers and returns a new GroupRepositoryImpl. Nothing is cached here.
   */
  @Override
  public GroupRepositoryImpl get() {
    return newInstance(apiServiceMoshiProvider.get(), databaseProvider.get());
  }

  public static GroupRepositoryImpl newInstance(ApiServiceMoshi apiServiceMoshi,
      CaldaroDatabase database) {
    return new GroupRepositoryImpl(apiServiceMoshi, database);
  }
}
