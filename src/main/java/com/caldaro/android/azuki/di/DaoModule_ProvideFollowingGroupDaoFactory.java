/*
 * Dagger factory for FollowingGroupDao. get fetches the CaldaroDatabase from its provider and
 * passes it to DaoModule.INSTANCE.provideFollowingGroupDao.
 */
package com.caldaro.android.azuki.di;

import com.caldaro.android.azuki.data.database.CaldaroDatabase;
import com.caldaro.android.azuki.group.model.FollowingGroupDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class DaoModule_ProvideFollowingGroupDaoFactory implements Factory<FollowingGroupDao> {
  private Provider<CaldaroDatabase> databaseProvider;

  @Override
  public FollowingGroupDao get() {
    return provideFollowingGroupDao(databaseProvider.get());
  }

  /**
   * checkNotNullFromProvides throws NullPointerException on a null module result. Otherwise it
   * returns that result as is.
   */
  public static FollowingGroupDao provideFollowingGroupDao(CaldaroDatabase database) {
    return Preconditions.checkNotNullFromProvides(DaoModule.INSTANCE.provideFollowingGroupDao(database));
  }
}
