package com.caldaro.android.azuki.di;

import com.caldaro.android.azuki.data.database.CaldaroDatabase;
import com.caldaro.android.azuki.events.model.UpcomingEventDao;

import m9.Factory;
import m9.Preconditions;
import m9.Provider;

public final class DaoModule_ProvideUpcomingEventDaoFactory implements Factory<UpcomingEventDao> {
  private Provider<CaldaroDatabase> databaseProvider;

  /**
   * Each call fetches the database from the provider and asks DaoModule again; no DAO is cached in
   * this class.
   */
  @Override
  public UpcomingEventDao get() {
    return provideUpcomingEventDao(databaseProvider.get());
  }

  public static UpcomingEventDao provideUpcomingEventDao(CaldaroDatabase database) {
    return Preconditions.d(DaoModule.instance.provideUpcomingEventDao(database));
  }
}
