package com.caldaro.android.azuki.tickets.transfer.viewmodel;

import com.caldaro.android.azuki.tickets.transfer.model.TransferableTicketRepository;

import m9.e_2;
import m9.j_2;

/**
 * Each get() creates a new view model with the repository the provider holds at that moment.
 */
public final class TransferableTicketViewModel_Factory implements e_2<TransferableTicketViewModel> {
  private final j_2<TransferableTicketRepository> repositoryProvider;

  public TransferableTicketViewModel_Factory(
      j_2<TransferableTicketRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public TransferableTicketViewModel get() {
    return newInstance(repositoryProvider.get());
  }

  public static TransferableTicketViewModel newInstance(TransferableTicketRepository repository) {
    return new TransferableTicketViewModel(repository);
  }
}
