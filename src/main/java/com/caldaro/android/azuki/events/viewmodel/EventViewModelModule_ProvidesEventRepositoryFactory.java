/*
 * Supplies an EventRepository on demand. Each get resolves an ApiService, an ApiService2 and a
 * CaldaroDatabase from three separate providers and hands them to the static
 * provideEventRepository. That method forwards to
 * EventViewModelModule.INSTANCE.createEventRepository, and checkNotNullFromProvides turns a null
 * result into a failure.
 */
package com.caldaro.android.azuki.events.viewmodel;

import com.caldaro.android.azuki.data.database.CaldaroDatabase;
import com.caldaro.android.azuki.events.model.EventRepository;
import com.caldaro.android.azuki.network.ApiService;
import com.caldaro.android.azuki.network.ApiService2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class EventViewModelModule_ProvidesEventRepositoryFactory implements Factory<EventRepository> {
  private Provider<ApiService> apiServiceProvider;

  private Provider<ApiService2> apiService2Provider;

  private Provider<CaldaroDatabase> databaseProvider;

  public EventViewModelModule_ProvidesEventRepositoryFactory(Provider<ApiService> apiServiceProvider,
      Provider<ApiService2> apiService2Provider, Provider<CaldaroDatabase> databaseProvider) {
    this.apiServiceProvider = apiServiceProvider;
    this.apiService2Provider = apiService2Provider;
    this.databaseProvider = databaseProvider;
  }

  @Override
  public EventRepository get() {
    // No result is stored, so every call repeats all three lookups and the module call; the static
    // method can also be called directly with ready instances.
    return provideEventRepository(apiServiceProvider.get(), apiService2Provider.get(), databaseProvider.get());
  }

  public static EventRepository provideEventRepository(ApiService apiService,
      ApiService2 apiService2, CaldaroDatabase database) {
    return Preconditions.checkNotNullFromProvides(EventViewModelModule.INSTANCE.createEventRepository(apiService, apiService2, database));
  }
}
