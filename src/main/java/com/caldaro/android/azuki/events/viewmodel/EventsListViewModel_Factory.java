/*
 * Creates EventsListViewModel objects. get asks repositoryProvider for an EventListRepository on
 * each call and passes it to newInstance, which invokes the constructor.
 */
package com.caldaro.android.azuki.events.viewmodel;

import com.caldaro.android.azuki.events.model.EventListRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class EventsListViewModel_Factory implements Factory<EventsListViewModel> {
  private Provider<EventListRepository> repositoryProvider;

  @Override
  public EventsListViewModel get() {
    return newInstance(repositoryProvider.get());
  }

  public static EventsListViewModel newInstance(EventListRepository repository) {
    return new EventsListViewModel(repository);
  }
}
