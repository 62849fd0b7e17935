/*
 * Dagger factory for UpcomingEventDao. get fetches the CaldaroDatabase from its provider and
 * passes it to DaoModule.INSTANCE.provideUpcomingEventDao on each call.
 */
package com.caldaro.android.azuki.di;

import com.caldaro.android.azuki.data.database.CaldaroDatabase;
import com.caldaro.android.azuki.events.model.UpcomingEventDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class DaoModule_ProvideUpcomingEventDaoFactory implements Factory<UpcomingEventDao> {
  private Provider<CaldaroDatabase> databaseProvider;

  @Override
  public UpcomingEventDao get() {
    return provideUpcomingEventDao(databaseProvider.get());
  }

  /**
   * checkNotNullFromProvides throws NullPointerException when the module returns null, so this
   * method never returns null.
   */
  public static UpcomingEventDao provideUpcomingEventDao(CaldaroDatabase database) {
    return Preconditions.checkNotNullFromProvides(DaoModule.INSTANCE.provideUpcomingEventDao(database));
  }
}
