package com.caldaro.android.azuki.di;

import com.caldaro.android.azuki.data.database.CaldaroDatabase;
import com.caldaro.android.azuki.home.model.RecentlyViewedEventDao;

import m9.Factory;
import m9.Preconditions;
import m9.Provider;

public final class DaoModule_ProvideRecentlyViewedEventDaoFactory implements Factory<RecentlyViewedEventDao> {
  private Provider<CaldaroDatabase> databaseProvider;

  /**
   * Each call fetches the database from the provider and asks DaoModule again; no DAO instance is
   * cached in this class.
   */
  @Override
  public RecentlyViewedEventDao get() {
    return provideRecentlyViewedEventDao(databaseProvider.get());
  }

  public static RecentlyViewedEventDao provideRecentlyViewedEventDao(CaldaroDatabase database) {
    return Preconditions.d(DaoModule.instance.provideRecentlyViewedEventDao(database));
  }
}
