/*
 * Dagger factory for RecentlyViewedEventDao. get obtains the CaldaroDatabase from its provider and
 * hands it to DaoModule.INSTANCE.provideRecentlyViewedEventDao on every call.
 */
package com.caldaro.android.azuki.di;

import com.caldaro.android.azuki.data.database.CaldaroDatabase;
import com.caldaro.android.azuki.home.model.RecentlyViewedEventDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class DaoModule_ProvideRecentlyViewedEventDaoFactory implements Factory<RecentlyViewedEventDao> {
  private Provider<CaldaroDatabase> databaseProvider;

  @Override
  public RecentlyViewedEventDao get() {
    return provideRecentlyViewedEventDao(databaseProvider.get());
  }

  /**
   * A null RecentlyViewedEventDao from the module is rejected by checkNotNullFromProvides with
   * NullPointerException, so callers never see null.
   */
  public static RecentlyViewedEventDao provideRecentlyViewedEventDao(CaldaroDatabase database) {
    return Preconditions.checkNotNullFromProvides(DaoModule.INSTANCE.provideRecentlyViewedEventDao(database));
  }
}
