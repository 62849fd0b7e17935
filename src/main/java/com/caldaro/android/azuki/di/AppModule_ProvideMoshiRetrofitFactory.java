/*
 * Dagger factory for a Retrofit built from two inputs. get reads the Application provider first,
 * then the Moshi provider, and passes both to AppModule.INSTANCE.provideMoshiRetrofit.
 */
package com.caldaro.android.azuki.di;

import retrofit2.Retrofit;

import com.squareup.moshi.Moshi;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class AppModule_ProvideMoshiRetrofitFactory implements Factory<Retrofit> {
  private Provider<Application> applicationProvider;

  private Provider<Moshi> moshiProvider;

  @Override
  public Retrofit get() {
    return provideMoshiRetrofit(applicationProvider.get(), moshiProvider.get());
  }

  /**
   * Throws NullPointerException through checkNotNullFromProvides if the module returns null.
   * Otherwise it returns the module's Retrofit unchanged.
   */
  public static Retrofit provideMoshiRetrofit(Application application, Moshi moshi) {
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideMoshiRetrofit(application, moshi));
  }
}
