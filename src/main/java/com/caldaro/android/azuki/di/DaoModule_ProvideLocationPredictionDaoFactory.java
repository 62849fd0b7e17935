/*
 * Dagger factory for LocationPredictionDao. get takes the CaldaroDatabase from its provider and
 * hands it to DaoModule.INSTANCE.provideLocationPredictionDao to build the result.
 */
package com.caldaro.android.azuki.di;

import com.caldaro.android.azuki.data.database.CaldaroDatabase;
import com.caldaro.android.azuki.search.model.LocationPredictionDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class DaoModule_ProvideLocationPredictionDaoFactory implements Factory<LocationPredictionDao> {
  private Provider<CaldaroDatabase> databaseProvider;

  @Override
  public LocationPredictionDao get() {
    return provideLocationPredictionDao(databaseProvider.get());
  }

  /**
   * checkNotNullFromProvides throws NullPointerException if the module produces null, so the value
   * returned here is never null.
   */
  public static LocationPredictionDao provideLocationPredictionDao(CaldaroDatabase database) {
    return Preconditions.checkNotNullFromProvides(DaoModule.INSTANCE.provideLocationPredictionDao(database));
  }
}
