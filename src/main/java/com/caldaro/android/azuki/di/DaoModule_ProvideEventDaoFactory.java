package com.caldaro.android.azuki.di;

import com.caldaro.android.azuki.data.database.CaldaroDatabase;
import com.caldaro.android.azuki.events.model.EventDao;

import m9.Factory;
import m9.Preconditions;
import m9.Provider;

public final class DaoModule_ProvideEventDaoFactory implements Factory<EventDao> {
  private Provider<CaldaroDatabase> databaseProvider;

  /**
   * Each call fetches the database and asks DaoModule again; this class caches nothing.
   */
  @Override
  public EventDao get() {
    return provideEventDao(databaseProvider.get());
  }

  public static EventDao provideEventDao(CaldaroDatabase database) {
    return Preconditions.d(DaoModule.instance.provideEventDao(database));
  }
}
