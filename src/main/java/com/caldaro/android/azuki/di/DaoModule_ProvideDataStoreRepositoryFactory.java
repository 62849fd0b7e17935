package com.caldaro.android.azuki.di;

import android.content.Context;

import com.caldaro.android.azuki.datastore.DataStoreRepository;

import m9.Factory;
import m9.Preconditions;
import m9.Provider;

public final class DaoModule_ProvideDataStoreRepositoryFactory implements Factory<DataStoreRepository> {
  private Provider<Context> contextProvider;

  /**
   * Yields the DataStoreRepository type through DaoModule, a separate path from
   * DataStoreRepositoryImpl_Factory's direct construction.
   */
  @Override
  public DataStoreRepository get() {
    return provideDataStoreRepository(contextProvider.get());
  }

  public static DataStoreRepository provideDataStoreRepository(Context context) {
    return Preconditions.d(DaoModule.instance.provideDataStoreRepository(context));
  }
}
