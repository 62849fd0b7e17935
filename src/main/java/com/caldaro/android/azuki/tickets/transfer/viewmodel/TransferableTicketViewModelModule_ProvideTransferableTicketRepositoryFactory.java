/*
 * Supplies a TransferableTicketRepository on each get() by taking an ApiService from its provider
 * and passing it to the module's provideTransferableTicketRepository. The static method can also
 * be called directly with both arguments. Either way the module's result goes through
 * Preconditions.checkNotNullFromProvides, so a null from the module fails there and is never
 * handed to callers.
 */
package com.caldaro.android.azuki.tickets.transfer.viewmodel;

import com.caldaro.android.azuki.network.ApiService;
import com.caldaro.android.azuki.tickets.transfer.model.TransferableTicketRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class TransferableTicketViewModelModule_ProvideTransferableTicketRepositoryFactory implements Factory<TransferableTicketRepository> {
  private final TransferableTicketViewModelModule module;

  private final Provider<ApiService> apiServiceProvider;

  public TransferableTicketViewModelModule_ProvideTransferableTicketRepositoryFactory(
      TransferableTicketViewModelModule module, Provider<ApiService> apiServiceProvider) {
    this.module = module;
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public TransferableTicketRepository get() {
    return provideTransferableTicketRepository(module, apiServiceProvider.get());
  }

  public static TransferableTicketRepository provideTransferableTicketRepository(
      TransferableTicketViewModelModule instance, ApiService apiService) {
    return Preconditions.checkNotNullFromProvides(instance.provideTransferableTicketRepository(apiService));
  }
}
