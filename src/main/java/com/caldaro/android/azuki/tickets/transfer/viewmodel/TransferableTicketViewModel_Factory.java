/*
 * Creates a fresh TransferableTicketViewModel on every get(), pulling the repository from its
 * provider at that moment rather than at construction. newInstance holds the constructor call on
 * its own, so a caller that already has a repository can build the view model without a provider.
 */
package com.caldaro.android.azuki.tickets.transfer.viewmodel;

import com.caldaro.android.azuki.tickets.transfer.model.TransferableTicketRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class TransferableTicketViewModel_Factory implements Factory<TransferableTicketViewModel> {
  private final Provider<TransferableTicketRepository> repositoryProvider;

  public TransferableTicketViewModel_Factory(
      Provider<TransferableTicketRepository> repositoryProvider) {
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
