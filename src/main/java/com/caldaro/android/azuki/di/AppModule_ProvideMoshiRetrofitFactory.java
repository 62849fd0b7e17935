package com.caldaro.android.azuki.di;

import Ea.Retrofit;

import I8.Moshi;

import android.app.Application;

import m9.Factory;
import m9.Preconditions;
import m9.Provider;

public final class AppModule_ProvideMoshiRetrofitFactory implements Factory<Retrofit> {
  private Provider<Application> applicationProvider;

  private Provider<Moshi> moshiProvider;

  /**
   * Both providers are queried on every call, application first and then moshi, matching the
   * static method's parameter order.
   */
  @Override
  public Retrofit get() {
    return provideMoshiRetrofit(applicationProvider.get(), moshiProvider.get());
  }

  public static Retrofit provideMoshiRetrofit(Application application, Moshi moshi) {
    return Preconditions.d(AppModule.instance.provideMoshiRetrofit(application, moshi));
  }
}
