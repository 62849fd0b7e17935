/*
 * Produces a GroupListRepository by taking an ApiServiceMoshi and a CaldaroDatabase from its two
 * providers and passing them to GroupViewModelModule.INSTANCE.providesGroupsListRepository.
 */
package com.caldaro.android.azuki.group.viewmodel;

import com.caldaro.android.azuki.data.database.CaldaroDatabase;
import com.caldaro.android.azuki.group.model.GroupListRepository;
import com.caldaro.android.azuki.network.ApiServiceMoshi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class GroupViewModelModule_ProvidesGroupsListRepositoryFactory implements Factory<GroupListRepository> {
  private Provider<ApiServiceMoshi> moshiProvider;

  private Provider<CaldaroDatabase> databaseProvider;

  @Override
  public GroupListRepository get() {
    return create(moshiProvider.get(), databaseProvider.get());
  }

  public static GroupListRepository create(ApiServiceMoshi moshi,
      CaldaroDatabase database) {
    // checkNotNullFromProvides throws when the module method returns null, so a null list
    // repository stops here instead of spreading to later consumers.
    return Preconditions.checkNotNullFromProvides(GroupViewModelModule.INSTANCE.providesGroupsListRepository(moshi, database));
  }
}
