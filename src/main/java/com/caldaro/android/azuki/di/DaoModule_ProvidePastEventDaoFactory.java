/*
 * Dagger factory for PastEventDao. get supplies the CaldaroDatabase from its provider to
 * DaoModule.INSTANCE.providePastEventDao and returns what comes back.
 */
package com.caldaro.android.azuki.di;

import com.caldaro.android.azuki.data.database.CaldaroDatabase;
import com.caldaro.android.azuki.events.model.PastEventDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class DaoModule_ProvidePastEventDaoFactory implements Factory<PastEventDao> {
  private Provider<CaldaroDatabase> databaseProvider;

  @Override
  public PastEventDao get() {
    return providePastEventDao(databaseProvider.get());
  }

  /**
   * Dagger's null check throws NullPointerException when the module returns null for PastEventDao.
   */
  public static PastEventDao providePastEventDao(CaldaroDatabase database) {
    return Preconditions.checkNotNullFromProvides(DaoModule.INSTANCE.providePastEventDao(database));
  }
}
