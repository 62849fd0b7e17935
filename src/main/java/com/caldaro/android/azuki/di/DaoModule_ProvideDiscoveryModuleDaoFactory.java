/*
 * Dagger factory for DiscoveryModuleDao. get obtains the CaldaroDatabase from its provider and
 * passes it to DaoModule.INSTANCE.provideDiscoveryModuleDao on each call.
 */
package com.caldaro.android.azuki.di;

import com.caldaro.android.azuki.data.database.CaldaroDatabase;
import com.caldaro.android.azuki.home.model.DiscoveryModuleDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class DaoModule_ProvideDiscoveryModuleDaoFactory implements Factory<DiscoveryModuleDao> {
  private Provider<CaldaroDatabase> databaseProvider;

  @Override
  public DiscoveryModuleDao get() {
    return provideDiscoveryModuleDao(databaseProvider.get());
  }

  /**
   * The module's result goes through Dagger's checkNotNullFromProvides, which throws
   * NullPointerException when it is null.
   */
  public static DiscoveryModuleDao provideDiscoveryModuleDao(CaldaroDatabase database) {
    return Preconditions.checkNotNullFromProvides(DaoModule.INSTANCE.provideDiscoveryModuleDao(database));
  }
}
