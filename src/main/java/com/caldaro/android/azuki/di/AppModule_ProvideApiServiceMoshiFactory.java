/*
 * Dagger factory for ApiServiceMoshi. Each get call asks the Retrofit provider for an instance and
 * passes it to AppModule.INSTANCE.provideApiServiceMoshi.
 */
package com.caldaro.android.azuki.di;

import retrofit2.Retrofit;

import com.caldaro.android.azuki.network.ApiServiceMoshi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class AppModule_ProvideApiServiceMoshiFactory implements Factory<ApiServiceMoshi> {
  private Provider<Retrofit> retrofitProvider;

  @Override
  public ApiServiceMoshi get() {
    return provideApiServiceMoshi(retrofitProvider.get());
  }

  /**
   * Dagger's checkNotNullFromProvides rejects a null result from the module with
   * NullPointerException instead of returning it.
   */
  public static ApiServiceMoshi provideApiServiceMoshi(Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideApiServiceMoshi(retrofit));
  }
}
