/*
 * Builds a new SettingsRepositoryImpl from the first service, the second service and the DAO. get
 * pulls one value from each provider in that order and passes them to newInstance, which can also
 * be called directly with other arguments.
 */
package com.caldaro.android.azuki.profile.settings.model;

import com.caldaro.android.azuki.network.ApiService;
import com.caldaro.android.azuki.network.ApiService2;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class SettingsRepositoryImpl_Factory implements Factory<SettingsRepositoryImpl> {
  private Provider<ApiService> serviceProvider;

  private Provider<ApiService2> service2Provider;

  private Provider<NotificationSettingsDao> daoProvider;

  @Override
  public SettingsRepositoryImpl get() {
    return newInstance(
        serviceProvider.get(),
         service2Provider.get(),
         daoProvider.get());
  }

  public static SettingsRepositoryImpl newInstance(
      ApiService service,
      ApiService2 service2,
      NotificationSettingsDao dao) {
    return new SettingsRepositoryImpl(service, service2, dao);
  }
}
