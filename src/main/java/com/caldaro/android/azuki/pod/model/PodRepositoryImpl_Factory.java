/*
 * Supplies PodRepositoryImpl objects to a Dagger graph. The graph passes in two providers when it
 * builds this factory, and get pulls a service and a database from them and hands both to the
 * static helper.
 */
package com.caldaro.android.azuki.pod.model;

import com.caldaro.android.azuki.data.database.CaldaroDatabase;
import com.caldaro.android.azuki.network.ApiService;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Builds a PodRepositoryImpl from an ApiService and a CaldaroDatabase, resolving both on each
 * get().
 */
public final class PodRepositoryImpl_Factory implements Factory<PodRepositoryImpl> {
  private Provider<ApiService> serviceProvider;

  private Provider<CaldaroDatabase> databaseProvider;

  public PodRepositoryImpl_Factory(
      Provider<ApiService> serviceProvider, Provider<CaldaroDatabase> databaseProvider) {
    this.serviceProvider = serviceProvider;
    this.databaseProvider = databaseProvider;
  }

  @Override
  public PodRepositoryImpl get() {
    // Nothing is cached here, so every call builds a new PodRepositoryImpl. The service is
    // resolved before the database.
    return newInstance(serviceProvider.get(), databaseProvider.get());
  }

  /**
   * Lets a caller that already holds both dependencies build the repository without going through
   * providers.
   */
  public static PodRepositoryImpl newInstance(ApiService service, CaldaroDatabase database) {
    return new PodRepositoryImpl(service, database);
  }
}
