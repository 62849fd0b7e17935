/*
 * Supplies an EventListRepository on demand. Each get pulls an ApiService2 and a CaldaroDatabase
 * from its two providers and passes them to the static provideEventListRepository. That method
 * delegates to EventViewModelModule.INSTANCE.createEventListRepository and rejects a null result
 * through checkNotNullFromProvides. Nothing is cached here, so each get calls the module again.
 */
package com.caldaro.android.azuki.events.viewmodel;

import com.caldaro.android.azuki.data.database.CaldaroDatabase;
import com.caldaro.android.azuki.events.model.EventListRepository;
import com.caldaro.android.azuki.network.ApiService2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class EventViewModelModule_ProvidesEventListRepositoryFactory implements Factory<EventListRepository> {
  private Provider<ApiService2> serviceProvider;

  private Provider<CaldaroDatabase> databaseProvider;

  public EventViewModelModule_ProvidesEventListRepositoryFactory(
      Provider<ApiService2> serviceProvider, Provider<CaldaroDatabase> databaseProvider) {
    this.serviceProvider = serviceProvider;
    this.databaseProvider = databaseProvider;
  }

  @Override
  public EventListRepository get() {
    // The service provider is resolved before the database provider, following argument order.
    return provideEventListRepository(serviceProvider.get(), databaseProvider.get());
  }

  public static EventListRepository provideEventListRepository(ApiService2 service,
      CaldaroDatabase database) {
    return Preconditions.checkNotNullFromProvides(EventViewModelModule.INSTANCE.createEventListRepository(service, database));
  }
}
