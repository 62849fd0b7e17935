/*
 * Dagger factory for NotificationSettingsDao. get takes the CaldaroDatabase from its provider and
 * passes it to DaoModule.INSTANCE.provideUserDeviceDao, whose declared return type is
 * NotificationSettingsDao.
 */
package com.caldaro.android.azuki.di;

import com.caldaro.android.azuki.data.database.CaldaroDatabase;
import com.caldaro.android.azuki.profile.settings.model.NotificationSettingsDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class DaoModule_ProvideUserDeviceDaoFactory implements Factory<NotificationSettingsDao> {
  private Provider<CaldaroDatabase> databaseProvider;

  @Override
  public NotificationSettingsDao get() {
    return provideUserDeviceDao(databaseProvider.get());
  }

  /**
   * Dagger's checkNotNullFromProvides throws NullPointerException on a null module result and
   * otherwise returns it as is.
   */
  public static NotificationSettingsDao provideUserDeviceDao(CaldaroDatabase database) {
    return Preconditions.checkNotNullFromProvides(DaoModule.INSTANCE.provideUserDeviceDao(database));
  }
}
