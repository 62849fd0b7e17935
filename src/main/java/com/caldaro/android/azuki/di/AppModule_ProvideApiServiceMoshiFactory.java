package com.caldaro.android.azuki.di;

import Ea.Retrofit;

import com.caldaro.android.azuki.network.ApiServiceMoshi;

import m9.Factory;
import m9.Preconditions;
import m9.Provider;

public final class AppModule_ProvideApiServiceMoshiFactory implements Factory<ApiServiceMoshi> {
  private Provider<Retrofit> retrofitProvider;

  /**
   * Reads the Retrofit from the provider on every call; this class keeps no ApiServiceMoshi
   * instance.
   */
  @Override
  public ApiServiceMoshi get() {
    return provideApiServiceMoshi(retrofitProvider.get());
  }

  /**
   * Callable directly with any Retrofit, bypassing the provider.
   */
  public static ApiServiceMoshi provideApiServiceMoshi(Retrofit retrofit) {
    return Preconditions.d(AppModule.instance.provideApiServiceMoshi(retrofit));
  }
}
