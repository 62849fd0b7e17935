package com.caldaro.android.azuki.di;

import com.caldaro.android.azuki.data.database.CaldaroDatabase;
import com.caldaro.android.azuki.home.model.HomeEventCardDao;

import m9.Factory;
import m9.Preconditions;
import m9.Provider;

public final class DaoModule_ProvideHomeEventCardDaoFactory implements Factory<HomeEventCardDao> {
  private Provider<CaldaroDatabase> databaseProvider;

  /**
   * Each call fetches the database from the provider and asks DaoModule again; no DAO is cached in
   * this class.
   */
  @Override
  public HomeEventCardDao get() {
    return provideHomeEventCardDao(databaseProvider.get());
  }

  public static HomeEventCardDao provideHomeEventCardDao(CaldaroDatabase database) {
    return Preconditions.d(DaoModule.instance.provideHomeEventCardDao(database));
  }
}
