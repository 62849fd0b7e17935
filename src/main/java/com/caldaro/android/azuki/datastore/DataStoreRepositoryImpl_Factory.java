/*
 * Dagger factory for DataStoreRepositoryImpl. get pulls a Context from the provider and passes it
 * to newInstance, which calls the constructor, so each call yields a new instance.
 */
package com.caldaro.android.azuki.datastore;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class DataStoreRepositoryImpl_Factory implements Factory<DataStoreRepositoryImpl> {
  private Provider<Context> contextProvider;

  @Override
  public DataStoreRepositoryImpl get() {
    return newInstance(contextProvider.get());
  }

  public static DataStoreRepositoryImpl newInstance(Context context) {
    return new DataStoreRepositoryImpl(context);
  }
}
