/*
 * Produces a GroupRepository by taking an ApiServiceMoshi and a CaldaroDatabase from its two
 * providers and passing them to GroupViewModelModule.INSTANCE.provideGroupRepository.
 */
package com.caldaro.android.azuki.group.viewmodel;

import com.caldaro.android.azuki.data.database.CaldaroDatabase;
import com.caldaro.android.azuki.group.model.GroupRepository;
import com.caldaro.android.azuki.network.ApiServiceMoshi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class GroupViewModelModule_ProvideGroupRepositoryFactory implements Factory<GroupRepository> {
  private Provider<ApiServiceMoshi> moshiProvider;

  private Provider<CaldaroDatabase> databaseProvider;

  @Override
  public GroupRepository get() {
    return create(moshiProvider.get(), databaseProvider.get());
  }

  public static GroupRepository create(ApiServiceMoshi moshi,
      CaldaroDatabase database) {
    // checkNotNullFromProvides throws if the module method returns null, so a null repository
    // fails here instead of reaching whatever consumes it.
    return Preconditions.checkNotNullFromProvides(GroupViewModelModule.INSTANCE.provideGroupRepository(moshi, database));
  }
}
