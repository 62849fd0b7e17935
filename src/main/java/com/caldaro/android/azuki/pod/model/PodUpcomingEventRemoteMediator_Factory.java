/*
 * Builds PodUpcomingEventRemoteMediator objects for dependency injection. get() resolves the pod
 * id, API service and database providers in that order and forwards them to the static
 * newPodUpcomingEventRemoteMediator. Code that has the values in hand can call that method
 * directly.
 */
package com.caldaro.android.azuki.pod.model;

import com.caldaro.android.azuki.data.database.CaldaroDatabase;
import com.caldaro.android.azuki.network.ApiService;

import dagger.internal.Provider;

import dagger.internal.Factory;

/**
 * Resolves the pod id, API service and database from their providers on each get() call, so
 * every call builds a new mediator.
 */
public final class PodUpcomingEventRemoteMediator_Factory implements Factory<PodUpcomingEventRemoteMediator> {
  private Provider<Integer> podIdProvider;

  private Provider<ApiService> apiServiceProvider;

  private Provider<CaldaroDatabase> databaseProvider;

  public PodUpcomingEventRemoteMediator_Factory(Provider<Integer> podIdProvider,
      Provider<ApiService> apiServiceProvider, Provider<CaldaroDatabase> databaseProvider) {
    this.podIdProvider = podIdProvider;
    this.apiServiceProvider = apiServiceProvider;
    this.databaseProvider = databaseProvider;
  }

  @Override
  public PodUpcomingEventRemoteMediator get() {
    // podIdProvider yields an Integer that is unboxed into an int, so a null value throws
    // NullPointerException before construction.
    return newPodUpcomingEventRemoteMediator(podIdProvider.get(), apiServiceProvider.get(), databaseProvider.get());
  }

  public static PodUpcomingEventRemoteMediator newPodUpcomingEventRemoteMediator(int podId,
      ApiService apiService, CaldaroDatabase database) {
    return new PodUpcomingEventRemoteMediator(podId, apiService, database);
  }
}
