package com.caldaro.android.azuki.di;

import com.caldaro.android.azuki.data.database.CaldaroDatabase;
import com.caldaro.android.azuki.events.model.UserEventProfileDao;

import m9.Factory;
import m9.Preconditions;
import m9.Provider;

public final class DaoModule_ProvideUserEventProfileDaoFactory implements Factory<UserEventProfileDao> {
  private Provider<CaldaroDatabase> databaseProvider;

  /**
   * Each call fetches the database from the provider and asks DaoModule again; no DAO instance is
   * cached in this class.
   */
  @Override
  public UserEventProfileDao get() {
    return provideUserEventProfileDao(databaseProvider.get());
  }

  public static UserEventProfileDao provideUserEventProfileDao(CaldaroDatabase database) {
    return Preconditions.d(DaoModule.instance.provideUserEventProfileDao(database));
  }
}
