package com.caldaro.android.azuki.signin.model;

import com.caldaro.android.azuki.network.ApiService;

import m9.e_2;
import m9.j_2;

public final class SnsRepository_Factory implements e_2<SnsRepository> {
  private j_2<ApiService> apiServiceProvider;

  public static SnsRepository newInstance(ApiService apiService) {
    return new SnsRepository(apiService);
  }

  @Override
  public SnsRepository get() {
    // Builds a new repository on every call; whether ApiService is shared depends on the provider.
    return newInstance(apiServiceProvider.get());
  }
}
