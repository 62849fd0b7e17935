/*
 * Builds MainViewModel for dependency injection from two providers, one for the database and one
 * for the settings repository. get() resolves both providers on each call, and the static
 * newInstance lets callers pass ready dependencies.
 */
package com.caldaro.android.azuki.activity.viewmodel;

import dagger.internal.Factory;
import dagger.internal.Provider;

import com.caldaro.android.azuki.data.database.CaldaroDatabase;
import com.caldaro.android.azuki.datastore.DataStoreRepository;

@SuppressWarnings({"unchecked", "rawtypes"})
public final class MainViewModel_Factory implements Factory<MainViewModel> {
  private Provider<CaldaroDatabase> databaseProvider;

  private Provider<DataStoreRepository> repositoryProvider;

  public MainViewModel_Factory(Provider<CaldaroDatabase> databaseProvider,
      Provider<DataStoreRepository> repositoryProvider) {
    this.databaseProvider = databaseProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public MainViewModel get() {
    // The database is resolved before the repository, in constructor order, and each call yields a
    // new MainViewModel.
    return newInstance(databaseProvider.get(), repositoryProvider.get());
  }

  public static MainViewModel newInstance(CaldaroDatabase database,
      DataStoreRepository repository) {
    return new MainViewModel(database, repository);
  }
}
