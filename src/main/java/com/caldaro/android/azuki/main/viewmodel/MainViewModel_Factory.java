/*
 * Builds a MainViewModel for Dagger from a database, a DataStoreRepository, a
 * DeviceTokenRepository and a CoroutineDispatcher. create stores one provider per dependency. Each
 * get call resolves all four providers in field order and passes the values to newInstance, which
 * calls the MainViewModel constructor directly. The factory keeps no view model, so every get
 * yields a new instance.
 */
package com.caldaro.android.azuki.main.viewmodel;

import com.caldaro.android.azuki.data.database.CaldaroDatabase;
import com.caldaro.android.azuki.datastore.DataStoreRepository;
import com.caldaro.android.azuki.fcm.model.DeviceTokenRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class MainViewModel_Factory implements Factory<MainViewModel> {
  private Provider<CaldaroDatabase> databaseProvider;

  private Provider<DataStoreRepository> dataStoreRepositoryProvider;

  private Provider<DeviceTokenRepository> deviceTokenRepositoryProvider;

  private Provider<CoroutineDispatcher> dispatcherProvider;

  /**
   * Private, so instances come only from create; no null checks run here, so a null provider fails
   * only inside get.
   */
  private MainViewModel_Factory(Provider<CaldaroDatabase> databaseProvider,
      Provider<DataStoreRepository> dataStoreRepositoryProvider,
      Provider<DeviceTokenRepository> deviceTokenRepositoryProvider,
      Provider<CoroutineDispatcher> dispatcherProvider) {
    this.databaseProvider = databaseProvider;
    this.dataStoreRepositoryProvider = dataStoreRepositoryProvider;
    this.deviceTokenRepositoryProvider = deviceTokenRepositoryProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  public static MainViewModel_Factory create(Provider<CaldaroDatabase> databaseProvider,
      Provider<DataStoreRepository> dataStoreRepositoryProvider,
      Provider<DeviceTokenRepository> deviceTokenRepositoryProvider,
      Provider<CoroutineDispatcher> dispatcherProvider) {
    // Arguments are forwarded in declaration order; changing the constructor's parameter order
    // means changing this call to match.
    return new MainViewModel_Factory(databaseProvider, dataStoreRepositoryProvider, deviceTokenRepositoryProvider, dispatcherProvider);
  }

  @Override
  public MainViewModel get() {
    // Providers are called left to right, so one that throws stops the call before MainViewModel
    // is constructed.
    return newInstance(databaseProvider.get(), dataStoreRepositoryProvider.get(), deviceTokenRepositoryProvider.get(), dispatcherProvider.get());
  }

  public static MainViewModel newInstance(CaldaroDatabase database,
      DataStoreRepository dataStoreRepository, DeviceTokenRepository deviceTokenRepository,
      CoroutineDispatcher dispatcher) {
    // Static so callers holding the four values can build a view model without providers.
    return new MainViewModel(database, dataStoreRepository, deviceTokenRepository, dispatcher);
  }
}
