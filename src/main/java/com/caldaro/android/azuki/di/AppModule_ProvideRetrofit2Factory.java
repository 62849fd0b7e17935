/*
 * Dagger factory for a Retrofit built by AppModule.INSTANCE.provideRetrofit2. Each get call takes
 * the Application from its provider and delegates.
 */
package com.caldaro.android.azuki.di;

import retrofit2.Retrofit;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class AppModule_ProvideRetrofit2Factory implements Factory<Retrofit> {
  private Provider<Application> applicationProvider;

  @Override
  public Retrofit get() {
    return provideRetrofit2(applicationProvider.get());
  }

  /**
   * A null from the module is turned into NullPointerException by Dagger's
   * checkNotNullFromProvides.
   */
  public static Retrofit provideRetrofit2(Application application) {
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideRetrofit2(application));
  }
}
