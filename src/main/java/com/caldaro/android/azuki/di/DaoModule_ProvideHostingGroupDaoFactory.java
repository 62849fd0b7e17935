/*
 * Dagger factory for HostingGroupDao. Each get call obtains the CaldaroDatabase from its provider
 * and delegates to DaoModule.INSTANCE.provideHostingGroupDao.
 */
package com.caldaro.android.azuki.di;

import com.caldaro.android.azuki.data.database.CaldaroDatabase;
import com.caldaro.android.azuki.group.model.HostingGroupDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class DaoModule_ProvideHostingGroupDaoFactory implements Factory<HostingGroupDao> {
  private Provider<CaldaroDatabase> databaseProvider;

  @Override
  public HostingGroupDao get() {
    return provideHostingGroupDao(databaseProvider.get());
  }

  /**
   * The module's return value is checked by checkNotNullFromProvides, and a null causes
   * NullPointerException.
   */
  public static HostingGroupDao provideHostingGroupDao(CaldaroDatabase database) {
    return Preconditions.checkNotNullFromProvides(DaoModule.INSTANCE.provideHostingGroupDao(database));
  }
}
