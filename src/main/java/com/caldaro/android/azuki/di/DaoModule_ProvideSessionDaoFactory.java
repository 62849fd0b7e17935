package com.caldaro.android.azuki.di;

import com.caldaro.android.azuki.data.database.CaldaroDatabase;
import com.caldaro.android.azuki.events.model.SessionDao;

import m9.Factory;
import m9.Preconditions;
import m9.Provider;

public final class DaoModule_ProvideSessionDaoFactory implements Factory<SessionDao> {
  private Provider<CaldaroDatabase> databaseProvider;

  /**
   * Each call fetches the database from the provider and asks DaoModule again; this class caches
   * nothing.
   */
  @Override
  public SessionDao get() {
    return provideSessionDao(databaseProvider.get());
  }

  public static SessionDao provideSessionDao(CaldaroDatabase database) {
    return Preconditions.d(DaoModule.instance.provideSessionDao(database));
  }
}
