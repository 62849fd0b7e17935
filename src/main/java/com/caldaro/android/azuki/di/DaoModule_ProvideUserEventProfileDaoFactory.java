/*
 * Dagger factory for UserEventProfileDao. get obtains the CaldaroDatabase from the provider and
 * delegates to DaoModule.INSTANCE.provideUserEventProfileDao every time it is called.
 */
package com.caldaro.android.azuki.di;

import com.caldaro.android.azuki.data.database.CaldaroDatabase;
import com.caldaro.android.azuki.events.model.UserEventProfileDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class DaoModule_ProvideUserEventProfileDaoFactory implements Factory<UserEventProfileDao> {
  private Provider<CaldaroDatabase> databaseProvider;

  @Override
  public UserEventProfileDao get() {
    return provideUserEventProfileDao(databaseProvider.get());
  }

  /**
   * A null from the module is rejected with NullPointerException by checkNotNullFromProvides, so
   * callers never receive null.
   */
  public static UserEventProfileDao provideUserEventProfileDao(CaldaroDatabase database) {
    return Preconditions.checkNotNullFromProvides(DaoModule.INSTANCE.provideUserEventProfileDao(database));
  }
}
