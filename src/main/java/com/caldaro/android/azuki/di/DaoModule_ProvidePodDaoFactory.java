/*
 * Dagger factory for PodDao. get passes the CaldaroDatabase from its provider to
 * DaoModule.INSTANCE.providePodDao every time it runs.
 */
package com.caldaro.android.azuki.di;

import com.caldaro.android.azuki.data.database.CaldaroDatabase;
import com.caldaro.android.azuki.pod.model.PodDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class DaoModule_ProvidePodDaoFactory implements Factory<PodDao> {
  private Provider<CaldaroDatabase> databaseProvider;

  @Override
  public PodDao get() {
    return providePodDao(databaseProvider.get());
  }

  /**
   * The module result is null-checked by Dagger, and a null throws NullPointerException.
   */
  public static PodDao providePodDao(CaldaroDatabase database) {
    return Preconditions.checkNotNullFromProvides(DaoModule.INSTANCE.providePodDao(database));
  }
}
