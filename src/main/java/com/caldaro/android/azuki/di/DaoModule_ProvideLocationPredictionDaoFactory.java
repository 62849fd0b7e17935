package com.caldaro.android.azuki.di;

import com.caldaro.android.azuki.data.database.CaldaroDatabase;
import com.caldaro.android.azuki.search.model.LocationPredictionDao;

import m9.Factory;
import m9.Preconditions;
import m9.Provider;

public final class DaoModule_ProvideLocationPredictionDaoFactory implements Factory<LocationPredictionDao> {
  private Provider<CaldaroDatabase> databaseProvider;

  /**
   * Each call fetches the database from the provider and asks DaoModule again; no DAO instance is
   * cached in this class.
   */
  @Override
  public LocationPredictionDao get() {
    return provideLocationPredictionDao(databaseProvider.get());
  }

  public static LocationPredictionDao provideLocationPredictionDao(CaldaroDatabase database) {
    return Preconditions.d(DaoModule.instance.provideLocationPredictionDao(database));
  }
}
