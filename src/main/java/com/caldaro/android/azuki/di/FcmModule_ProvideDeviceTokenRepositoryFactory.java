package com.caldaro.android.azuki.di;

import com.caldaro.android.azuki.fcm.model.DeviceTokenRepository;
import com.caldaro.android.azuki.network.ApiService2;

import m9.e_2;
import m9.i_2;
import m9.j_2;

/**
 * Supplies the DeviceTokenRepository that FcmModule builds from the ApiService2 held by
 * serviceProvider.
 */
public final class FcmModule_ProvideDeviceTokenRepositoryFactory implements e_2<DeviceTokenRepository> {
  private j_2<ApiService2> serviceProvider;

  public static DeviceTokenRepository provideDeviceTokenRepository(ApiService2 service) {
    return i_2.d(FcmModule.instance.provideDeviceTokenRepository(service));
  }

  @Override
  public DeviceTokenRepository get() {
    // serviceProvider is asked again on every get().
    return provideDeviceTokenRepository(serviceProvider.get());
  }
}
