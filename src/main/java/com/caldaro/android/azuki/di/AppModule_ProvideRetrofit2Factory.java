package com.caldaro.android.azuki.di;

import Ea.Retrofit;

import android.app.Application;

import m9.Factory;
import m9.Preconditions;
import m9.Provider;

public final class AppModule_ProvideRetrofit2Factory implements Factory<Retrofit> {
  private Provider<Application> applicationProvider;

  /**
   * Produces the same Retrofit type as AppModule_ProvideRetrofitFactory; the two differ only in
   * which AppModule method they call.
   */
  @Override
  public Retrofit get() {
    return provideRetrofit2(applicationProvider.get());
  }

  public static Retrofit provideRetrofit2(Application application) {
    return Preconditions.d(AppModule.instance.provideRetrofit2(application));
  }
}
