/*
 * Dagger factory for RecentKeywordDao. Each get call takes the CaldaroDatabase from the provider
 * and passes it to DaoModule.INSTANCE.provideRecentKeywordDao.
 */
package com.caldaro.android.azuki.di;

import com.caldaro.android.azuki.data.database.CaldaroDatabase;
import com.caldaro.android.azuki.search.model.RecentKeywordDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class DaoModule_ProvideRecentKeywordDaoFactory implements Factory<RecentKeywordDao> {
  private Provider<CaldaroDatabase> databaseProvider;

  @Override
  public RecentKeywordDao get() {
    return provideRecentKeywordDao(databaseProvider.get());
  }

  /**
   * Dagger's checkNotNullFromProvides throws NullPointerException if the module returns null.
   * Otherwise it returns the DAO unchanged.
   */
  public static RecentKeywordDao provideRecentKeywordDao(CaldaroDatabase database) {
    return Preconditions.checkNotNullFromProvides(DaoModule.INSTANCE.provideRecentKeywordDao(database));
  }
}
