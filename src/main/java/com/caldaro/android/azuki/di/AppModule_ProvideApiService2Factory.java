/*
 * Dagger factory for ApiService2. On each get call it takes a Retrofit from the provider and hands
 * it to AppModule.INSTANCE.provideApiService2.
 */
package com.caldaro.android.azuki.di;

import retrofit2.Retrofit;

import com.caldaro.android.azuki.network.ApiService2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class AppModule_ProvideApiService2Factory implements Factory<ApiService2> {
  private Provider<Retrofit> retrofitProvider;

  @Override
  public ApiService2 get() {
    return provideApiService2(retrofitProvider.get());
  }

  /**
   * checkNotNullFromProvides throws NullPointerException if the module method returns null, so
   * callers never receive null.
   */
  public static ApiService2 provideApiService2(Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideApiService2(retrofit));
  }
}
