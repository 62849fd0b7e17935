/*
 * Dagger factory for HomeEventCardDao. get takes the CaldaroDatabase from the provider and passes
 * it to DaoModule.INSTANCE.provideHomeEventCardDao.
 */
package com.caldaro.android.azuki.di;

import com.caldaro.android.azuki.data.database.CaldaroDatabase;
import com.caldaro.android.azuki.home.model.HomeEventCardDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class DaoModule_ProvideHomeEventCardDaoFactory implements Factory<HomeEventCardDao> {
  private Provider<CaldaroDatabase> databaseProvider;

  @Override
  public HomeEventCardDao get() {
    return provideHomeEventCardDao(databaseProvider.get());
  }

  /**
   * Dagger's checkNotNullFromProvides throws NullPointerException when the module returns null
   * instead of a HomeEventCardDao.
   */
  public static HomeEventCardDao provideHomeEventCardDao(CaldaroDatabase database) {
    return Preconditions.checkNotNullFromProvides(DaoModule.INSTANCE.provideHomeEventCardDao(database));
  }
}
