/*
 * Supplies the SettingsRepository by passing both services and the DAO to the module companion's
 * providesSettingsRepository. get reads each provider once per call. provideSettingsRepository
 * sends the result through checkNotNullFromProvides, so a null from the module fails here instead
 * of reaching callers.
 */
package com.caldaro.android.azuki.profile.settings.viewmodel;

import com.caldaro.android.azuki.network.ApiService;
import com.caldaro.android.azuki.network.ApiService2;
import com.caldaro.android.azuki.profile.settings.model.NotificationSettingsDao;
import com.caldaro.android.azuki.profile.settings.model.SettingsRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class SettingsViewModelModule_ProvidesSettingsRepositoryFactory implements Factory<SettingsRepository> {
  private Provider<ApiService> serviceProvider;

  private Provider<ApiService2> service2Provider;

  private Provider<NotificationSettingsDao> daoProvider;

  @Override
  public SettingsRepository get() {
    return provideSettingsRepository(
        serviceProvider.get(),
         service2Provider.get(),
         daoProvider.get());
  }

  public static SettingsRepository provideSettingsRepository(ApiService service,
      ApiService2 service2, NotificationSettingsDao dao) {
    return Preconditions.checkNotNullFromProvides(SettingsViewModelModule.Companion.providesSettingsRepository(service, service2, dao));
  }
}
