package com.caldaro.android.azuki.di;

import Ea.Retrofit;

import com.caldaro.android.azuki.network.ApiService2;

import m9.Factory;
import m9.Preconditions;
import m9.Provider;

public final class AppModule_ProvideApiService2Factory implements Factory<ApiService2> {
  private Provider<Retrofit> retrofitProvider;

  /**
   * Reads the Retrofit from the provider on every call, then hands it to the static method.
   */
  @Override
  public ApiService2 get() {
    return provideApiService2(retrofitProvider.get());
  }

  /**
   * Callable without a provider; goes to the shared AppModule instance each time.
   */
  public static ApiService2 provideApiService2(Retrofit retrofit) {
    return Preconditions.d(AppModule.instance.provideApiService2(retrofit));
  }
}
