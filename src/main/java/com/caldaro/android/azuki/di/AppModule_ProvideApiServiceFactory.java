package com.caldaro.android.azuki.di;

import Ea.Retrofit;

import com.caldaro.android.azuki.network.ApiService;

import m9.Factory;
import m9.Preconditions;
import m9.Provider;

public final class AppModule_ProvideApiServiceFactory implements Factory<ApiService> {
  private Provider<Retrofit> retrofitProvider;

  /**
   * Reads the Retrofit from the provider on every call; this class caches no ApiService.
   */
  @Override
  public ApiService get() {
    return provideApiService(retrofitProvider.get());
  }

  /**
   * Callable without a provider; goes to the shared AppModule instance each time.
   */
  public static ApiService provideApiService(Retrofit retrofit) {
    return Preconditions.d(AppModule.instance.provideApiService(retrofit));
  }
}
