/*
 * Dagger factory for the Retrofit that AppModule.INSTANCE.provideRetrofit builds. get supplies it
 * the Application taken from the provider.
 */
package com.caldaro.android.azuki.di;

import retrofit2.Retrofit;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class AppModule_ProvideRetrofitFactory implements Factory<Retrofit> {
  private Provider<Application> applicationProvider;

  @Override
  public Retrofit get() {
    return provideRetrofit(applicationProvider.get());
  }

  /**
   * Dagger's null check makes a null module result fail with NullPointerException rather than be
   * returned.
   */
  public static Retrofit provideRetrofit(Application application) {
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideRetrofit(application));
  }
}
