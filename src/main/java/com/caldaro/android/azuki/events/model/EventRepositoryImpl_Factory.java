package com.caldaro.android.azuki.events.model;

import com.caldaro.android.azuki.data.database.CaldaroDatabase;
import com.caldaro.android.azuki.network.ApiService;
import com.caldaro.android.azuki.network.ApiService2;

import m9.e_2;
import m9.j_2;

/**
 * Each get() builds a new EventRepositoryImpl from both API services and the database.
 */
public final class EventRepositoryImpl_Factory implements e_2<EventRepositoryImpl> {
  private j_2<ApiService> apiServiceProvider;

  private j_2<ApiService2> apiService2Provider;

  private j_2<CaldaroDatabase> databaseProvider;

  /**
   * Arguments are passed in the order the constructor takes them: apiService, apiService2,
   * database.
   */
  public static EventRepositoryImpl newInstance(ApiService apiService, ApiService2 apiService2,
      CaldaroDatabase database) {
    return new EventRepositoryImpl(apiService, apiService2, database);
  }

  @Override
  public EventRepositoryImpl get() {
    return newInstance(apiServiceProvider.get(), apiService2Provider.get(), databaseProvider.get());
  }
}
