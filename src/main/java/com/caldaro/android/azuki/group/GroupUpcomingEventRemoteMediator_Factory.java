package com.caldaro.android.azuki.group;

import com.caldaro.android.azuki.data.database.CaldaroDatabase;
import com.caldaro.android.azuki.network.ApiServiceMoshi;

import m9.e_2;
import m9.j_2;

public final class GroupUpcomingEventRemoteMediator_Factory implements e_2<GroupUpcomingEventRemoteMediator> {
  /**
   * The page size comes from a provider like the other dependencies. get() unboxes it into an int,
   * so a null value throws NullPointerException.
   */
  private j_2<Integer> pageSizeProvider;

  private j_2<ApiServiceMoshi> apiServiceMoshiProvider;

  private j_2<CaldaroDatabase> databaseProvider;

  @Override
  public GroupUpcomingEventRemoteMediator get() {
    return newInstance(pageSizeProvider.get(), apiServiceMoshiProvider.get(), databaseProvider.get());
  }

  /**
   * The values pass through unchanged, in constructor order: page size, API service, database.
   */
  public static GroupUpcomingEventRemoteMediator newInstance(int pageSize,
      ApiServiceMoshi apiServiceMoshi, CaldaroDatabase database) {
    return new GroupUpcomingEventRemoteMediator(pageSize, apiServiceMoshi, database);
  }
}
