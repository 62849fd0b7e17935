/*
 * Builds a MaintenanceViewModel for Dagger: each get pulls a HomeRepository from the stored
 * provider and passes it to newInstance, which calls the constructor directly.
 */
package com.caldaro.android.azuki.maintenance.viewmodel;

import com.caldaro.android.azuki.home.model.HomeRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class MaintenanceViewModel_Factory implements Factory<MaintenanceViewModel> {
  private Provider<HomeRepository> repositoryProvider;

  /**
   * Public; create only forwards to this constructor.
   */
  public MaintenanceViewModel_Factory(Provider<HomeRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  public static MaintenanceViewModel_Factory create(Provider<HomeRepository> repositoryProvider) {
    return new MaintenanceViewModel_Factory(repositoryProvider);
  }

  @Override
  public MaintenanceViewModel get() {
    return newInstance(repositoryProvider.get());
  }

  public static MaintenanceViewModel newInstance(HomeRepository repository) {
    return new MaintenanceViewModel(repository);
  }
}
