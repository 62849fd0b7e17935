/*
 * Dagger factory for DataStoreRepository. get takes a Context from the provider and passes it to
 * DaoModule.INSTANCE.provideDataStoreRepository, which returns the repository.
 */
package com.caldaro.android.azuki.di;

import android.content.Context;

import com.caldaro.android.azuki.datastore.DataStoreRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class DaoModule_ProvideDataStoreRepositoryFactory implements Factory<DataStoreRepository> {
  private Provider<Context> contextProvider;

  @Override
  public DataStoreRepository get() {
    return provideDataStoreRepository(contextProvider.get());
  }

  /**
   * checkNotNullFromProvides throws NullPointerException if the module yields null, so the factory
   * never hands out null.
   */
  public static DataStoreRepository provideDataStoreRepository(Context context) {
    return Preconditions.checkNotNullFromProvides(DaoModule.INSTANCE.provideDataStoreRepository(context));
  }
}
