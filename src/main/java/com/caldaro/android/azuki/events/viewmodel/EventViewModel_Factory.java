/*
 * Builds EventViewModel objects. get resolves an EventRepository from the stored provider on every
 * call and hands it to newInstance, which calls the constructor directly.
 */
package com.caldaro.android.azuki.events.viewmodel;

import com.caldaro.android.azuki.events.model.EventRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class EventViewModel_Factory implements Factory<EventViewModel> {
  private Provider<EventRepository> repositoryProvider;

  public EventViewModel_Factory(Provider<EventRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public EventViewModel get() {
    return newInstance(repositoryProvider.get());
  }

  public static EventViewModel newInstance(EventRepository repository) {
    return new EventViewModel(repository);
  }
}
