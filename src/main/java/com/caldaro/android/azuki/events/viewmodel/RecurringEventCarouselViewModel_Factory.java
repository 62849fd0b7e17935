/*
 * Produces RecurringEventCarouselViewModel objects. On every get, an EventRepository is fetched
 * from repositoryProvider and passed to newInstance, which calls the view model's constructor.
 */
package com.caldaro.android.azuki.events.viewmodel;

import com.caldaro.android.azuki.events.model.EventRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class RecurringEventCarouselViewModel_Factory implements Factory<RecurringEventCarouselViewModel> {
  private Provider<EventRepository> repositoryProvider;

  @Override
  public RecurringEventCarouselViewModel get() {
    return newInstance(repositoryProvider.get());
  }

  public static RecurringEventCarouselViewModel newInstance(EventRepository repository) {
    return new RecurringEventCarouselViewModel(repository);
  }
}
