/*
 * Dagger factory for ThreadDao. Every get call passes the CaldaroDatabase from the provider to
 * DaoModule.INSTANCE.provideThreadDao.
 */
package com.caldaro.android.azuki.di;

import com.caldaro.android.azuki.data.database.CaldaroDatabase;
import com.caldaro.android.azuki.profile.messages.model.ThreadDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class DaoModule_ProvideThreadDaoFactory implements Factory<ThreadDao> {
  private Provider<CaldaroDatabase> databaseProvider;

  @Override
  public ThreadDao get() {
    return provideThreadDao(databaseProvider.get());
  }

  /**
   * Dagger's null check makes a null ThreadDao from the module fail with NullPointerException.
   */
  public static ThreadDao provideThreadDao(CaldaroDatabase database) {
    return Preconditions.checkNotNullFromProvides(DaoModule.INSTANCE.provideThreadDao(database));
  }
}
