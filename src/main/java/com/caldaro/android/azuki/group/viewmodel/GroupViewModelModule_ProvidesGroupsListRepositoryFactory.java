package com.caldaro.android.azuki.group.viewmodel;

import com.caldaro.android.azuki.data.database.CaldaroDatabase;
import com.caldaro.android.azuki.group.model.GroupListRepository;
import com.caldaro.android.azuki.network.ApiServiceMoshi;

import m9.e_2;
import m9.i_2;
import m9.j_2;

public final class GroupViewModelModule_ProvidesGroupsListRepositoryFactory implements e_2<GroupListRepository> {
  private j_2<ApiServiceMoshi> moshiProvider;

  private j_2<CaldaroDatabase> databaseProvider;

  @Override
  public GroupListRepository get() {
    // Both providers are resolved on every call, moshi before database.
    return providesGroupsListRepository(moshiProvider.get(), databaseProvider.get());
  }

  /**
   * Static entry point for callers that already hold both dependencies.
   */
  public static GroupListRepository providesGroupsListRepository(ApiServiceMoshi moshi,
      CaldaroDatabase database) {
    return i_2.d(GroupViewModelModule.INSTANCE.providesGroupsListRepository(moshi, database));
  }
}
