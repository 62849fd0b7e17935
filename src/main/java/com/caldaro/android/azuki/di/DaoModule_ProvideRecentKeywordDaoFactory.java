package com.caldaro.android.azuki.di;

import com.caldaro.android.azuki.data.database.CaldaroDatabase;
import com.caldaro.android.azuki.search.model.RecentKeywordDao;

import m9.Factory;
import m9.Preconditions;
import m9.Provider;

public final class DaoModule_ProvideRecentKeywordDaoFactory implements Factory<RecentKeywordDao> {
  private Provider<CaldaroDatabase> databaseProvider;

  /**
   * Each call fetches the database from the provider and asks DaoModule again; no DAO is cached in
   * this class.
   */
  @Override
  public RecentKeywordDao get() {
    return provideRecentKeywordDao(databaseProvider.get());
  }

  public static RecentKeywordDao provideRecentKeywordDao(CaldaroDatabase database) {
    return Preconditions.d(DaoModule.instance.provideRecentKeywordDao(database));
  }
}
