/*
 * Dagger factory for GroupDao. get hands the CaldaroDatabase from its provider to
 * DaoModule.INSTANCE.provideGroupDao each time it is called.
 */
package com.caldaro.android.azuki.di;

import com.caldaro.android.azuki.data.database.CaldaroDatabase;
import com.caldaro.android.azuki.group.model.GroupDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class DaoModule_ProvideGroupDaoFactory implements Factory<GroupDao> {
  private Provider<CaldaroDatabase> databaseProvider;

  @Override
  public GroupDao get() {
    return provideGroupDao(databaseProvider.get());
  }

  /**
   * A null GroupDao from the module fails here with NullPointerException via Dagger's
   * checkNotNullFromProvides.
   */
  public static GroupDao provideGroupDao(CaldaroDatabase database) {
    return Preconditions.checkNotNullFromProvides(DaoModule.INSTANCE.provideGroupDao(database));
  }
}
