/*
 * Dagger factory for the DeviceTokenRepository binding: get() takes an ApiService2 from
 * serviceProvider and passes it to the static method, which has FcmModule.INSTANCE build the
 * repository.
 */
package com.caldaro.android.azuki.di;

import com.caldaro.android.azuki.fcm.model.DeviceTokenRepository;
import com.caldaro.android.azuki.network.ApiService2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class FcmModule_ProvideDeviceTokenRepositoryFactory implements Factory<DeviceTokenRepository> {
  private Provider<ApiService2> serviceProvider;

  public static DeviceTokenRepository provideDeviceTokenRepository(ApiService2 service) {
    // checkNotNullFromProvides throws if the module method returns null, so this factory never
    // hands out a null repository.
    return Preconditions.checkNotNullFromProvides(FcmModule.INSTANCE.provideDeviceTokenRepository(service));
  }

  @Override
  public DeviceTokenRepository get() {
    return provideDeviceTokenRepository(serviceProvider.get());
  }
}
