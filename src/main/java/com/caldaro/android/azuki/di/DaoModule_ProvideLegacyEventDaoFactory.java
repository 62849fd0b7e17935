package com.caldaro.android.azuki.di;

import com.caldaro.android.azuki.data.database.CaldaroDatabase;
import com.caldaro.android.azuki.events.model.LegacyEventDao;

import m9.Factory;
import m9.Preconditions;
import m9.Provider;

public final class DaoModule_ProvideLegacyEventDaoFactory implements Factory<LegacyEventDao> {
  private Provider<CaldaroDatabase> databaseProvider;

  /**
   * Each call fetches the database from the provider and asks DaoModule again; no DAO is cached in
   * this class.
   */
  @Override
  public LegacyEventDao get() {
    return provideLegacyEventDao(databaseProvider.get());
  }

  public static LegacyEventDao provideLegacyEventDao(CaldaroDatabase database) {
    return Preconditions.d(DaoModule.instance.provideLegacyEventDao(database));
  }
}
