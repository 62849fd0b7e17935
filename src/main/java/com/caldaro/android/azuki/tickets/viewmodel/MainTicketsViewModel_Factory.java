/*
 * Creates a new MainTicketsViewModel on every get(), handing it an EventRepository taken from the
 * provider at that call. The static newInstance performs the construction alone, so a caller that
 * holds a repository can skip the provider.
 */
package com.caldaro.android.azuki.tickets.viewmodel;

import com.caldaro.android.azuki.events.model.EventRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class MainTicketsViewModel_Factory implements Factory<MainTicketsViewModel> {
  private final Provider<EventRepository> repositoryProvider;

  public MainTicketsViewModel_Factory(Provider<EventRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public MainTicketsViewModel get() {
    return newInstance(repositoryProvider.get());
  }

  public static MainTicketsViewModel newInstance(EventRepository repository) {
    return new MainTicketsViewModel(repository);
  }
}
