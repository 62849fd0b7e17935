package com.caldaro.android.azuki.pod.model;

import com.caldaro.android.azuki.data.database.CaldaroDatabase;
import com.caldaro.android.azuki.network.ApiService;

import dh.a_2;

import hg.e_2;

/**
 * Resolves the page size, API service and database from their providers on each get() call, so
 * every call builds a new mediator.
 */
public final class PodUpcomingEventRemoteMediator_Factory implements e_2<PodUpcomingEventRemoteMediator> {
  private a_2<Integer> pageSizeProvider;

  private a_2<ApiService> apiServiceProvider;

  private a_2<CaldaroDatabase> databaseProvider;

  public PodUpcomingEventRemoteMediator_Factory(a_2<Integer> pageSizeProvider,
      a_2<ApiService> apiServiceProvider, a_2<CaldaroDatabase> databaseProvider) {
    this.pageSizeProvider = pageSizeProvider;
    this.apiServiceProvider = apiServiceProvider;
    this.databaseProvider = databaseProvider;
  }

  @Override
  public PodUpcomingEventRemoteMediator get() {
    return newPodUpcomingEventRemoteMediator(pageSizeProvider.get(), apiServiceProvider.get(), databaseProvider.get());
  }

  /**
   * Builds a mediator from dependencies that are already resolved; it only forwards them to the
   * constructor.
   */
  public static PodUpcomingEventRemoteMediator newPodUpcomingEventRemoteMediator(int pageSize,
      ApiService apiService, CaldaroDatabase database) {
    return new PodUpcomingEventRemoteMediator(pageSize, apiService, database);
  }
}
