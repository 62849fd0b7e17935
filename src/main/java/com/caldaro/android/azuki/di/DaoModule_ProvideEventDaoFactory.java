/*
 * Dagger factory for EventDao. Each get call takes the CaldaroDatabase from the provider and
 * delegates to DaoModule.INSTANCE.provideEventDao.
 */
package com.caldaro.android.azuki.di;

import com.caldaro.android.azuki.data.database.CaldaroDatabase;
import com.caldaro.android.azuki.events.model.EventDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class DaoModule_ProvideEventDaoFactory implements Factory<EventDao> {
  private Provider<CaldaroDatabase> databaseProvider;

  @Override
  public EventDao get() {
    return provideEventDao(databaseProvider.get());
  }

  /**
   * Dagger's null check converts a null EventDao from the module into a NullPointerException.
   */
  public static EventDao provideEventDao(CaldaroDatabase database) {
    return Preconditions.checkNotNullFromProvides(DaoModule.INSTANCE.provideEventDao(database));
  }
}
