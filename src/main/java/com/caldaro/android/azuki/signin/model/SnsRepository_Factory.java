package com.caldaro.android.azuki.signin.model;

import com.caldaro.android.azuki.network.ApiService;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class SnsRepository_Factory implements Factory<SnsRepository> {
  private Provider<ApiService> apiServiceProvider;

  public static SnsRepository newInstance(ApiService apiService) {
    return new SnsRepository(apiService);
  }

  @Override
  public SnsRepository get() {
    // Builds a new repository on every call; whether ApiService is shared depends on the provider.
    return newInstance(apiServiceProvider.get());
  }
}
