/*
 * Dagger factory for SessionDao. get takes the CaldaroDatabase from its provider and delegates to
 * DaoModule.INSTANCE.provideSessionDao each time.
 */
package com.caldaro.android.azuki.di;

import com.caldaro.android.azuki.data.database.CaldaroDatabase;
import com.caldaro.android.azuki.events.model.SessionDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class DaoModule_ProvideSessionDaoFactory implements Factory<SessionDao> {
  private Provider<CaldaroDatabase> databaseProvider;

  @Override
  public SessionDao get() {
    return provideSessionDao(databaseProvider.get());
  }

  /**
   * checkNotNullFromProvides throws NullPointerException when the module yields null instead of a
   * SessionDao.
   */
  public static SessionDao provideSessionDao(CaldaroDatabase database) {
    return Preconditions.checkNotNullFromProvides(DaoModule.INSTANCE.provideSessionDao(database));
  }
}
