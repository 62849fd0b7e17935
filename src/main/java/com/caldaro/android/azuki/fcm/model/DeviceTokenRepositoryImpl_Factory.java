/*
 * Builds a DeviceTokenRepositoryImpl: get() fetches an ApiService2 from the provider and passes it
 * to newInstance.
 */
package com.caldaro.android.azuki.fcm.model;

import com.caldaro.android.azuki.network.ApiService2;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class DeviceTokenRepositoryImpl_Factory implements Factory<DeviceTokenRepositoryImpl> {
  private Provider<ApiService2> serviceProvider;

  @Override
  public DeviceTokenRepositoryImpl get() {
    // Nothing is cached here, so each call yields a new repository.
    return newInstance(serviceProvider.get());
  }

  public static DeviceTokenRepositoryImpl newInstance(ApiService2 service) {
    return new DeviceTokenRepositoryImpl(service);
  }
}
