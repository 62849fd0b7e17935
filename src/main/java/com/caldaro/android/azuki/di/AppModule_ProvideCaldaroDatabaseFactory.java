/*
 * Dagger factory for CaldaroDatabase. get obtains the Application from its provider and passes it
 * to AppModule.INSTANCE.provideCaldaroDatabase, which produces the database.
 */
package com.caldaro.android.azuki.di;

import android.app.Application;

import com.caldaro.android.azuki.data.database.CaldaroDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class AppModule_ProvideCaldaroDatabaseFactory implements Factory<CaldaroDatabase> {
  private Provider<Application> applicationProvider;

  @Override
  public CaldaroDatabase get() {
    return provideCaldaroDatabase(applicationProvider.get());
  }

  /**
   * The module's result passes through Dagger's null check, so a null database surfaces as a
   * NullPointerException at this point.
   */
  public static CaldaroDatabase provideCaldaroDatabase(Application application) {
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideCaldaroDatabase(application));
  }
}
