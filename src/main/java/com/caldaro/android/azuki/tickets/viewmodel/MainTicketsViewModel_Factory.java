package com.caldaro.android.azuki.tickets.viewmodel;

import com.caldaro.android.azuki.events.model.EventRepository;

import m9.e_2;
import m9.j_2;

/**
 * Each get() creates a new MainTicketsViewModel with the EventRepository the provider holds at
 * that moment.
 */
public final class MainTicketsViewModel_Factory implements e_2<MainTicketsViewModel> {
  private final j_2<EventRepository> repositoryProvider;

  public MainTicketsViewModel_Factory(j_2<EventRepository> repositoryProvider) {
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
