/*
 * Dagger factory for UserPodProfileDao. Each get call takes the CaldaroDatabase from its provider
 * and passes it to DaoModule.INSTANCE.provideUserPodProfileDao.
 */
package com.caldaro.android.azuki.di;

import com.caldaro.android.azuki.data.database.CaldaroDatabase;
import com.caldaro.android.azuki.pod.model.UserPodProfileDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class DaoModule_ProvideUserPodProfileDaoFactory implements Factory<UserPodProfileDao> {
  private Provider<CaldaroDatabase> databaseProvider;

  @Override
  public UserPodProfileDao get() {
    return provideUserPodProfileDao(databaseProvider.get());
  }

  /**
   * checkNotNullFromProvides throws NullPointerException if the module yields null. Otherwise it
   * returns the DAO unchanged.
   */
  public static UserPodProfileDao provideUserPodProfileDao(CaldaroDatabase database) {
    return Preconditions.checkNotNullFromProvides(DaoModule.INSTANCE.provideUserPodProfileDao(database));
  }
}
