package com.caldaro.android.azuki.group;

import com.caldaro.android.azuki.data.database.CaldaroDatabase;
import com.caldaro.android.azuki.network.ApiServiceMoshi;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class GroupUpcomingEventRemoteMediator_Factory implements Factory<GroupUpcomingEventRemoteMediator> {
  /**
   * The group id comes from a provider like the other dependencies. get() unboxes it into an int,
   * so a null value throws NullPointerException.
   */
  private Provider<Integer> groupIdProvider;

  private Provider<ApiServiceMoshi> apiServiceMoshiProvider;

  private Provider<CaldaroDatabase> databaseProvider;

  @Override
  public GroupUpcomingEventRemoteMediator get() {
    return newInstance(groupIdProvider.get(), apiServiceMoshiProvider.get(), databaseProvider.get());
  }

  /**
   * The values pass through unchanged, in constructor order: group id, API service, database.
   */
  public static GroupUpcomingEventRemoteMediator newInstance(int groupId,
      ApiServiceMoshi apiServiceMoshi, CaldaroDatabase database) {
    return new GroupUpcomingEventRemoteMediator(groupId, apiServiceMoshi, database);
  }
}
