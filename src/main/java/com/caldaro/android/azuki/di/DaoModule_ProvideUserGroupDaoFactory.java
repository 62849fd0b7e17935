/*
 * Dagger factory for UserGroupDao. get passes the CaldaroDatabase from its provider to
 * DaoModule.INSTANCE.provideUserGroupDao on each call.
 */
package com.caldaro.android.azuki.di;

import com.caldaro.android.azuki.data.database.CaldaroDatabase;
import com.caldaro.android.azuki.group.model.UserGroupDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class DaoModule_ProvideUserGroupDaoFactory implements Factory<UserGroupDao> {
  private Provider<CaldaroDatabase> databaseProvider;

  @Override
  public UserGroupDao get() {
    return provideUserGroupDao(databaseProvider.get());
  }

  /**
   * Dagger's null check throws NullPointerException when the module returns null for UserGroupDao.
   */
  public static UserGroupDao provideUserGroupDao(CaldaroDatabase database) {
    return Preconditions.checkNotNullFromProvides(DaoModule.INSTANCE.provideUserGroupDao(database));
  }
}
