/*
 * Dagger factory for ApiService. get fetches a Retrofit from its provider and delegates to
 * AppModule.INSTANCE.provideApiService each time it is called.
 */
package com.caldaro.android.azuki.di;

import retrofit2.Retrofit;

import com.caldaro.android.azuki.network.ApiService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class AppModule_ProvideApiServiceFactory implements Factory<ApiService> {
  private Provider<Retrofit> retrofitProvider;

  @Override
  public ApiService get() {
    return provideApiService(retrofitProvider.get());
  }

  /**
   * Wraps the module result in Dagger's null check, so a null ApiService becomes a
   * NullPointerException.
   */
  public static ApiService provideApiService(Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideApiService(retrofit));
  }
}
