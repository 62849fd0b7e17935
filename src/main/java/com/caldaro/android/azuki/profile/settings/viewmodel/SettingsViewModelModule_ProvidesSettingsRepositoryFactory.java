package com.caldaro.android.azuki.profile.settings.viewmodel;

import com.caldaro.android.azuki.network.ApiService;
import com.caldaro.android.azuki.network.ApiService2;
import com.caldaro.android.azuki.profile.settings.model.NotificationSettingsDao;
import com.caldaro.android.azuki.profile.settings.model.SettingsRepository;

import m9.e_2;
import m9.i_2;
import m9.j_2;

/**
 * Supplies SettingsRepository through the module companion rather than constructing an
 * implementation here.
 */
public final class SettingsViewModelModule_ProvidesSettingsRepositoryFactory implements e_2<SettingsRepository> {
  private j_2<ApiService> serviceProvider;

  private j_2<ApiService2> service2Provider;

  private j_2<NotificationSettingsDao> daoProvider;

  @Override
  public SettingsRepository get() {
    // Each get call asks all three providers again before building the repository.
    return provideSettingsRepository(
        serviceProvider.get(),
         service2Provider.get(),
         daoProvider.get());
  }

  public static SettingsRepository provideSettingsRepository(ApiService service,
      ApiService2 service2, NotificationSettingsDao dao) {
    return i_2.d(SettingsViewModelModule.Companion.providesSettingsRepository(service, service2, dao));
  }
}
