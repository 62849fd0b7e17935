package com.caldaro.android.azuki.fcm.model;

import com.caldaro.android.azuki.network.ApiService2;

import m9.e_2;
import m9.j_2;

/**
 * Every get() returns a new DeviceTokenRepositoryImpl built from the service the provider hands
 * back.
 */
public final class DeviceTokenRepositoryImpl_Factory implements e_2<DeviceTokenRepositoryImpl> {
  private j_2<ApiService2> serviceProvider;

  @Override
  public DeviceTokenRepositoryImpl get() {
    return newInstance(serviceProvider.get());
  }

  public static DeviceTokenRepositoryImpl newInstance(ApiService2 service) {
    return new DeviceTokenRepositoryImpl(service);
  }
}
