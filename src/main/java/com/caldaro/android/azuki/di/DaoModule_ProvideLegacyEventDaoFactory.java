/*
 * Dagger factory for LegacyEventDao. get passes the CaldaroDatabase from its provider to
 * DaoModule.INSTANCE.provideLegacyEventDao on every call.
 */
package com.caldaro.android.azuki.di;

import com.caldaro.android.azuki.data.database.CaldaroDatabase;
import com.caldaro.android.azuki.events.model.LegacyEventDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class DaoModule_ProvideLegacyEventDaoFactory implements Factory<LegacyEventDao> {
  private Provider<CaldaroDatabase> databaseProvider;

  @Override
  public LegacyEventDao get() {
    return provideLegacyEventDao(databaseProvider.get());
  }

  /**
   * Wraps the module call in Dagger's null check, so a null LegacyEventDao raises
   * NullPointerException.
   */
  public static LegacyEventDao provideLegacyEventDao(CaldaroDatabase database) {
    return Preconditions.checkNotNullFromProvides(DaoModule.INSTANCE.provideLegacyEventDao(database));
  }
}
