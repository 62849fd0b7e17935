package com.caldaro.android.azuki.group.viewmodel;

import com.caldaro.android.azuki.data.database.CaldaroDatabase;
import com.caldaro.android.azuki.group.model.GroupRepository;
import com.caldaro.android.azuki.network.ApiServiceMoshi;

import m9.e_2;
import m9.i_2;
import m9.j_2;

public final class GroupViewModelModule_ProvideGroupRepositoryFactory implements e_2<GroupRepository> {
  private j_2<ApiServiceMoshi> moshiProvider;

  private j_2<CaldaroDatabase> databaseProvider;

  @Override
  public GroupRepository get() {
    // Both providers are resolved on every call, moshi before database.
    return provideGroupRepository(moshiProvider.get(), databaseProvider.get());
  }

  /**
   * Static entry point for callers that already hold both dependencies.
   */
  public static GroupRepository provideGroupRepository(ApiServiceMoshi moshi,
      CaldaroDatabase database) {
    return i_2.d(GroupViewModelModule.INSTANCE.provideGroupRepository(moshi, database));
  }
}
